// Stand-in for the sliding root navigation UI library (com.yarolegovich.slidingrootnav), written
// for this project. Told the open fraction (0 closed .. 1 open) on every movement.
package com.yarolegovich.slidingrootnav.callback;

public interface DragListener {

    void onDrag(float progress);
}
