/*
 * A no-argument function object whose call does nothing.
 */
package com.prinero.koreandictionary.ui.premium

private object ChoosePaymentDialogAction : () -> Unit {
    override fun invoke() = Unit
}
