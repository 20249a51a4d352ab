package com.prinero.koreandictionary.ui.premium

/**
 * A stateless singleton; invoking it does nothing.
 */
internal data object ChoosePaymentDialogAction : () -> Unit {
    override fun invoke() {

    }
}
