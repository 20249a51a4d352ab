/*
 * Calls startCamera on the home fragment only when all permissions in PERMISSIONS_CAMERA are
 * already granted; otherwise it does nothing.
 */
package com.prinero.koreandictionary.ui.home

import com.prinero.koreandictionary.utils.Constants

internal class CameraPermissionAction(private val fragment: HomeFragment) :
        Function0<Unit> {
    override fun invoke() {
        if (fragment.permissionsHelper.hasPermissions(*Constants.PERMISSIONS_CAMERA)) {
            fragment.startCamera()
        }
    }
}
