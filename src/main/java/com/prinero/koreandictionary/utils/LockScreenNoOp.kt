/*
 * A dialog setup that does nothing, for dialogs needing no wiring.
 */
package com.prinero.koreandictionary.utils

import androidx.appcompat.app.AlertDialog

internal object LockScreenNoOp : (AlertDialog) -> Unit {
    override fun invoke(alertDialog: AlertDialog) = Unit
}
