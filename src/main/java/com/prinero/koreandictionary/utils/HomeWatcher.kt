/*
 * Watches for the Home and Recents keys through the ACTION_CLOSE_SYSTEM_DIALOGS broadcast.
 * startWatch registers the receiver and stopWatch removes it, with isWatching keeping the two in
 * step. The reason extra decides which listener method runs, and other reasons are ignored.
 */
package com.prinero.koreandictionary.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/**
 * Reports presses of the Home and Recents keys, which close the system dialogs with a reason.
 */
class HomeWatcher(private val context: Context) {

    interface OnHomePressedListener {
        fun onHomePressed()
        fun onHomeLongPressed()
    }

    private var listener: OnHomePressedListener? = null
    /**
     * Guards both ways. It stops a second registration, and it stops unregisterReceiver on a
     * receiver that was never registered, which throws IllegalArgumentException.
     */
    private var isWatching = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A press only reaches the listener set at that moment. With no listener set, presses
            // are dropped.
            when (intent.getStringExtra("reason")) {
                "homekey" -> listener?.onHomePressed()
                "recentapps" -> listener?.onHomeLongPressed()
            }
        }
    }

    fun setOnHomePressedListener(listener: OnHomePressedListener) {
        this.listener = listener
    }

    fun startWatch() {
        if (isWatching) return
        @Suppress("DEPRECATION")
        ContextCompat.registerReceiver(
            context, receiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), ContextCompat.RECEIVER_EXPORTED
        )
        isWatching = true
    }

    fun stopWatch() {
        if (!isWatching) return
        context.unregisterReceiver(receiver)
        isWatching = false
    }
}
