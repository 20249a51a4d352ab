/*
 * Invoking this no-argument function object has no effect at all.
 */
package com.prinero.koreandictionary.ui.premium

private object PurchaseItemAction3 : () -> Unit {
    override fun invoke() = Unit
}
