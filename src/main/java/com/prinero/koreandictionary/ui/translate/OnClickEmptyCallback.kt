/*
 * A callback object that does nothing, for clicks that need no action.
 */
package com.prinero.koreandictionary.ui.translate

internal object OnClickEmptyCallback : Function0<Unit> {
    override fun invoke() {}
}
