/*
 * Suspending withContext block that notifies the row whose index the shared reference holds when
 * it runs.
 */
package com.prinero.koreandictionary.ui.adapters

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class NotifyItemAfterUpdateLambda(
    private val adapter: KoreaKoreaAdapter,
    private val i: Ref.IntRef
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        adapter.notifyItemChanged(i.element)
    }
}
