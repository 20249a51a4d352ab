/*
 * Supplies a callback that does nothing wherever a no-argument action is required.
 */
package com.prinero.koreandictionary.ui.main

object CheckUpdateVersionDatabaseNoOp : () -> Unit {
    override fun invoke() {}
}
