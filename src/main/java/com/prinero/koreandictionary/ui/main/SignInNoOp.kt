/*
 * Callback that does nothing, for sign-in steps that need no action.
 */
package com.prinero.koreandictionary.ui.main

internal object SignInNoOp : () -> Unit{
    override fun invoke() {
    }
}
