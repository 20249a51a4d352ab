/*
 * Runs suspend work on an IO-dispatcher scope and hands each result to an optional callback on the
 * main thread. Passing a LifecycleOwner registers the helper as an observer, so ON_DESTROY cancels
 * every running task; without an owner, cancelling is up to the caller.
 */
package com.prinero.koreandictionary.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CoroutineHelper(owner: LifecycleOwner?) : LifecycleObserver {
    var job: Job? = null
    var scope = CoroutineScope(Dispatchers.IO)

    init {
        owner?.lifecycle?.addObserver(this)
    }

    fun <T> execute(task: suspend () -> T, onDone: ((T) -> Unit)? = null) {
        scope.launch {
            // errors from the task or the callback are swallowed
            try {
                val result = task()

                // If the scope was cancelled first, this switch throws CancellationException,
                // which the catch below absorbs, so onDone is skipped.
                withContext(Dispatchers.Main) {
                    onDone?.invoke(result)
                }
            } catch (e: Throwable) {
            }

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onAppBackGround() {
        cancel()
    }

    fun clearJob() {
        scope.cancel()
        scope = CoroutineScope(Dispatchers.IO)
    }

    fun cancel() {
        // A cancelled scope starts no new coroutines, so a fresh one is created for later execute
        // calls.
        scope.cancel()
        scope = CoroutineScope(Dispatchers.IO)
    }
}
