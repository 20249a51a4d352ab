/*
 * Callback that hands an Android Message object to its implementing receiver.
 */
package com.prinero.koreandictionary.utils.callback

import android.os.Message

interface MessageCallback {
    fun execute(m: Message)
}
