package com.prinero.koreandictionary.ui.chathead.hover;

import android.graphics.Point;

/**
 * Contract for an interface that produces drag events.
 * <p>
 * It also produces tap events, which is basically the lack of drag events.
 * <p>
 * A {@code Dragger} must be {@link #activate(DragListener, android.graphics.Point) activated} before it begins producing
 * events, and it must be {@link #deactivate() deactivated} after its use has ended.
 */
public interface Dragger {

    /**
     * Contract used to report any drag and press events to a listener.
     */
    interface DragListener {

        /**
         * A press event has occurred at the given (x,y) coordinates.
         */
        void onPress(final float xPx, final float yPx);

        /**
         * A drag has begun at the given (x,y) coordinates.
         */
        void onDragStart(final float xPx, final float yPx);

        /**
         * A drag is continuing, and is now at the given (x,y) coordinates.
         */
        void onDragTo(final float xPx, final float yPx);

        /**
         * A drag has ended, and it ended at the given (x,y) coordinates.
         */
        void onReleasedAt(final float xPx, final float yPx);

        /**
         * Listener invoked when a tap gesture is recognized.
         */
        void onTap();
    }

    /**
     * Configures this dragger to send drag or tap events to the given {@code listener} when
     * appropriate, until deactivated.
     */
    void activate(final DragListener listener, final Point maxDragAreaCoords);

    /**
     * Disables this dragger from reporting drag and/or tap events.
     */
    void deactivate();

    /**
     * If set to {@code true}, this {@code Dragger} enables some debug features.
     */
    void enableDebugMode(final boolean enable);
}
