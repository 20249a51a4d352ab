package com.prinero.koreandictionary.ui.premium

/**
 * A stateless singleton; invoking it does nothing.
 */
private data object PurchaseItemAction2 : () -> Unit {
    override fun invoke() {
    }
}
