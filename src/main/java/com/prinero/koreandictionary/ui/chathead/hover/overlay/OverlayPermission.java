package com.prinero.koreandictionary.ui.chathead.hover.overlay;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Whether the app may draw over other apps. Before API 23 the manifest permission is enough.
 */
public class OverlayPermission {

    private OverlayPermission() {
    }

    public static boolean hasRuntimePermissionToDrawOverlay(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
