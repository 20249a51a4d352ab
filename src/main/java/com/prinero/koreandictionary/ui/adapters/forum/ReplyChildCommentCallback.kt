/*
 * Forwards a child comment to the adapter's onReplyChildComment handler only when getParentComment
 * finds a non-null parent for it; otherwise nothing happens.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import com.prinero.koreandictionary.data.forum.model.CommentData.Comment
import com.prinero.koreandictionary.utils.callback.VoidCallback

class ReplyChildCommentCallback(private val adapter: ReplyPostAdapter, private val comment: Comment) : VoidCallback{
    override fun execute() {
        adapter.getParentComment(comment)?.let {
            adapter.onReplyChildComment.invoke(comment)
        }
    }

}
