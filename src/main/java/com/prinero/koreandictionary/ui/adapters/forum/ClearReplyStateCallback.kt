/*
 * Clears the adapter's pending reply target, both the comment id and the position, and then calls
 * the adapter's openCommentCallback.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import com.prinero.koreandictionary.utils.callback.VoidCallback

class ClearReplyStateCallback(private val adapter: ReplyPostAdapter) : VoidCallback {
    override fun execute() {
        adapter.commentId = null
        adapter.replyPosition = null
        adapter.openCommentCallback.invoke()
    }
}
