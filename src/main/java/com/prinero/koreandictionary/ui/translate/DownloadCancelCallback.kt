/*
 * A callback object that does nothing, used where cancelling a download needs no work.
 */
package com.prinero.koreandictionary.ui.translate

internal object DownloadCancelCallback : Function0<Unit> {
    override fun invoke() {}
}
