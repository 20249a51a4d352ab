/*
 * Makes a parent comment the adapter's reply target after notifying onReplyParentComment.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import com.prinero.koreandictionary.data.forum.model.CommentData.ParentComment
import com.prinero.koreandictionary.utils.callback.VoidCallback

class ReplyParentCommentCallback(
    private val adapter: ReplyPostAdapter,
    private val parentComment: ParentComment,
    private val position: Int
) : VoidCallback {
    override fun execute() {
        adapter.onReplyParentComment.invoke(parentComment)
        adapter.commentId = parentComment.id
        // Position 5 with 3 children gives replyPosition 6 and parentPosition 3, which is the
        // parent's list index plus its child count.
        adapter.replyPosition = position + parentComment.child_count - 2
        adapter.parentPosition = position - 2
    }
}
