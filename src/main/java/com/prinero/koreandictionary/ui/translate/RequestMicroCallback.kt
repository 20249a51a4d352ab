/*
 * Starts the microphone only when permissionsHelper reports the microphone permission set as
 * granted. Otherwise the call does nothing.
 */
package com.prinero.koreandictionary.ui.translate

import com.prinero.koreandictionary.utils.Constants

internal class RequestMicroCallback(
    private val activity: TranslateActivity
) : Function0<Unit> {
    override fun invoke() {
        if (activity.permissionsHelper.hasPermissions(*Constants.PERMISSIONS_MICRO)) {
            activity.startMicro()
        }
    }
}
