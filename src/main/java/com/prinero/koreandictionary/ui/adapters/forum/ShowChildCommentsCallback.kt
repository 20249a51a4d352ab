/*
 * Inserts a parent comment's children into commentList right after the parent, scrolls to the
 * first child and rebinds the whole list.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import com.prinero.koreandictionary.data.forum.model.CommentData.ParentComment
import com.prinero.koreandictionary.utils.callback.VoidCallback

class ShowChildCommentsCallback(
    private val position: Int,
    private val parentComment: ParentComment,
    private val adapter: ReplyPostAdapter
) : VoidCallback {
    override fun execute() {
        val parentComPosition = position - 2
        if (parentComment.child_comment.isNotEmpty()) {
            // Index 2 in a list of 5 inserts the children at 3; when the parent is the last item,
            // they are appended.
            if (parentComPosition < adapter.commentList.size - 1) adapter.commentList.addAll(
                parentComPosition + 1,
                parentComment.child_comment
            )
            else adapter.commentList.addAll(parentComment.child_comment)
            adapter.rvComment.smoothScrollToPosition(position + 1)
            adapter.notifyDataSetChanged()
        }
        // The parent is recorded as expanded even when it has no children to insert.
        adapter.wasShowChildComment[parentComment] = true
    }
}
