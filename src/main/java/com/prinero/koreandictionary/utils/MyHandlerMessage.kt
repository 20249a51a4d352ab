/*
 * Handler bound to the main looper that hands every delivered Message to the given
 * MessageCallback, so the callback runs on the UI thread.
 */
package com.prinero.koreandictionary.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.prinero.koreandictionary.utils.callback.MessageCallback

class MyHandlerMessage(
    private val messageCallback: MessageCallback
) :
   Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        messageCallback.execute(msg)
    }
}
