/*
 * Suspending withContext block that calls notifyItemChanged for the index the shared reference
 * holds at call time.
 */
package com.prinero.koreandictionary.ui.adapters

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class NotifyItemLambda(
    private val adapter: KoreaKoreaAdapter,
    private val i: Ref.IntRef
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        adapter.notifyItemChanged(i.element)
    }
}
