// Stand-in for the sliding root navigation UI library (com.yarolegovich.slidingrootnav), written
// for this project. The handle returned by SlidingRootNavBuilder.inject().
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {

    /** True once the menu has settled fully open, until it settles closed again. */
    boolean isMenuOpened();

    /** Slides the activity content aside to show the menu (animated). */
    void openMenu();

    /** Slides the activity content back over the menu (animated). */
    void closeMenu();

    /** The layout holding the menu and the activity content. */
    SlidingRootNavLayout getLayout();
}
