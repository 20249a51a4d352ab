/*
 * Opens the adapter's popup for a parent comment with its id and position - 2, which turns the
 * adapter position into its commentList index.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import android.view.View
import com.prinero.koreandictionary.data.forum.model.CommentData.ParentComment
import com.prinero.koreandictionary.utils.callback.VoidCallback

class ShowParentCommentPopupCallback(
    private val adapter: ReplyPostAdapter,
    private val view: View,
    private val parentComment: ParentComment,
    private val position: Int
) : VoidCallback {
    override fun execute() {
        adapter.showPopupWindow(view, parentComment.id, position - 2)
    }
}
