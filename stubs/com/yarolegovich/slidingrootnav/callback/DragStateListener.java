// Stand-in for the sliding root navigation UI library (com.yarolegovich.slidingrootnav), written
// for this project. Told when the content starts moving from rest and when it settles.
package com.yarolegovich.slidingrootnav.callback;

public interface DragStateListener {

    void onDragStart();

    void onDragEnd(boolean isMenuOpened);
}
