/*
 * Starts the camera only when permissionsHelper reports the camera permission set as granted.
 * Otherwise the call does nothing.
 */
package com.prinero.koreandictionary.ui.translate

import com.prinero.koreandictionary.utils.Constants

internal class RequestCameraCallback(
    private val activity: TranslateActivity
) : Function0<Unit> {
    override fun invoke() {
        if (activity.permissionsHelper.hasPermissions(*Constants.PERMISSIONS_CAMERA)) {
            activity.startCamera()
        }
    }
}
