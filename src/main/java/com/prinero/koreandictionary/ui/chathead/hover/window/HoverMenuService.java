package com.prinero.koreandictionary.ui.chathead.hover.window;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.prinero.koreandictionary.ui.chathead.hover.HoverView;
import com.prinero.koreandictionary.utils.event.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A foreground service that shows one {@link HoverView} over other apps. The first start creates
 * the view and hands it to {@link #onHoverMenuLaunched(Intent, HoverView)}; stopping the service
 * removes it. Dragging the chat head onto the exit target stops the service. An
 * {@code ON_BACK_CHAT_HEAD} event collapses the menu.
 */
public abstract class HoverMenuService extends Service {

    private static HoverView sHoverView;

    /** The view of the running service, or null when none runs. */
    public static HoverView getHoverView() {
        return sHoverView;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForeground(getForegroundNotificationId(), getForegroundNotification());
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (sHoverView == null) {
            sHoverView = new HoverView(getContextForHoverMenu(), (WindowManager) getSystemService(Context.WINDOW_SERVICE));
            sHoverView.setOnExitListener(this::onHoverMenuExitingByUserRequest);
            onHoverMenuLaunched(intent, sHoverView);
        }
        // Not restarted after being killed: the app starts it again when it goes to the background.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (sHoverView != null) {
            sHoverView.close();
            sHoverView = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stopForeground(true);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHoverEvent(Event event) {
        if (event.getState() == Event.StateChange.ON_BACK_CHAT_HEAD && sHoverView != null) {
            sHoverView.collapse();
        }
    }

    /** The context the menu's views are made with. */
    protected Context getContextForHoverMenu() {
        return this;
    }

    /** The user dropped the chat head on the exit target. */
    protected void onHoverMenuExitingByUserRequest() {
        stopSelf();
    }

    protected abstract Notification getForegroundNotification();

    protected abstract int getForegroundNotificationId();

    /** Called once, when the view exists: set its menu and show it. */
    protected abstract void onHoverMenuLaunched(Intent intent, HoverView hoverView);
}
