package com.prinero.koreandictionary.ui.chathead.hover;

import android.view.View;

/**
 * The body shown for one section. The open-app section in ChatHeadHoverMenu has no body, so its
 * Content is null.
 */
public interface Content {

    /**
     * Returns the android {@code View} that is being rendered.
     */
    View getView();

    /**
     * Returns true if the content wants the full screen area for display, false otherwise.
     */
    boolean isFullscreen();

    /**
     * The associated {@code HoverMenu} has gained focus, and is now visible to the user.
     */
    void onShown();

    /**
     * The associated {@code HoverMenu} no longer has focus.
     */
    void onHidden();
}
