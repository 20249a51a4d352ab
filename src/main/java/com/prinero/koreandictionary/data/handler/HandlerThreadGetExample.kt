/*
 * Resolves a target's example-id string into Example rows from the database on a background thread
 * and hands the result back through the response handler. queueGetExample stores the newest ids
 * per target in a concurrent map and posts a message. This thread's handler parses the ids and
 * queries MyDatabase. The result is then posted to mResponseHandler, which delivers it only if the
 * map still holds the same ids for that target. Calls made before onLooperPrepared only record ids
 * and send no message.
 */
package com.prinero.koreandictionary.data.handler

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.Example
import com.prinero.koreandictionary.utils.MyHandlerMessage
import com.prinero.koreandictionary.utils.callback.MessageCallback
import java.util.concurrent.ConcurrentHashMap

class HandlerThreadGetExample<T>(
    private val mResponseHandler: Handler,
    val context: Context
) :
    HandlerThread(
        "HandlerThreadExample"
    ) {
    /**
     * Set by the caller and cleared in release, so no callback reaches it after release.
     */
    var mHandlerListener: HandlerExampleListener<T>? = null
    private val MESSAGE_EXAMPLE = 4
    /**
     * Read and written from both this thread and the response thread; a later queue call for the
     * same target overwrites its ids, so only the newest request can be delivered.
     */
    private val mRequestMap = ConcurrentHashMap<T, String>()
    private var mRequestHandler: Handler? = null
    /**
     * Runs on this thread once its looper exists; until then mRequestHandler is null.
     */
    override fun onLooperPrepared() {
        mRequestHandler = MyHandlerMessage(
            object : MessageCallback {
                override fun execute(message: Message) {
                    if (message.what == MESSAGE_EXAMPLE) {
                        val target = message.obj as T?
                        handleRequest(target)
                    }
                }
            }
        )
    }

    fun queueGetExample(target: T, ids: String?) {
        // Null ids cancel any pending delivery, because handleRequest and the posted check both
        // find no entry for the target.
        if (ids == null) {
            mRequestMap.remove(target)
        } else {
            mRequestMap[target] = ids
            if (mRequestHandler != null) {
                mRequestHandler!!.obtainMessage(MESSAGE_EXAMPLE, target)
                    .sendToTarget()
            }
        }
    }

    fun clearQueue() {
        if (mRequestHandler != null) {
            // Drops pending messages but leaves map entries in place.
            mRequestHandler!!.removeMessages(MESSAGE_EXAMPLE)
        }
    }

    fun release() {
        if (mRequestHandler != null) {
            mRequestHandler!!.removeMessages(MESSAGE_EXAMPLE)
        }
        mHandlerListener = null
        quit()
    }

    private fun handleRequest(t: T?) {
        if (t == null) return
        val ids = mRequestMap[t] ?: return
        // An empty string leaves the entry in the map, and nothing is delivered.
        if (ids.isNotEmpty()) {
            try {
                var mIds = ids
                // Quotes are stripped so string ids parse as numbers, e.g. ["12","5"] becomes
                // [12,5].
                if (mIds.contains("\"")) mIds = mIds.replace("\"", "")
                val listData: List<Int>? =
                    Gson().fromJson(mIds, object : TypeToken<List<Int>?>() {}.type)
                if (listData != null) {
                    val listExample =
                        MyDatabase.getInstance(context).getExampleSearch(listData)
                    // The query runs on this thread; only the delivery runs on the response
                    // handler's thread.
                    mResponseHandler.post {
                        // Deliver only if the target still waits for the same ids
                        val currentData = mRequestMap[t]
                        val finallyData = currentData?.replace("\"", "")
                        // The current entry is stripped the same way so it can equal mIds; if the
                        // target was requeued with other ids or removed, this result is dropped.
                        if (currentData != null && finallyData == mIds) {
                            mRequestMap.remove(t)
                            mHandlerListener?.onGetExampleSuccess(t, listExample, mIds)
                        }
                    }
                } else {
                    // Ids that parse to null are forgotten so they are not retried.
                    mRequestMap.remove(t)
                }

            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                // Unparseable ids are removed so a stale entry cannot match a later delivery
                // check.
                mRequestMap.remove(t)
            }
        }
    }

    interface HandlerExampleListener<T> {
        fun onGetExampleSuccess(target: T, examples: List<Example?>?, ids: String?)
    }

}
