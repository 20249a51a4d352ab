/*
 * A function object taking nothing, whose call simply returns Unit.
 */
package com.prinero.koreandictionary.ui.premium

private object PurchaseItemAction4 : () -> Unit {
    override fun invoke() = Unit
}
