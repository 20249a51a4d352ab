/*
 * Opens the adapter's popup for a child comment, passing its id and position - 2, which is the
 * row's index in commentList rather than its adapter position.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import android.view.View
import com.prinero.koreandictionary.data.forum.model.CommentData.Comment
import com.prinero.koreandictionary.utils.callback.VoidCallback

class ShowChildCommentPopupCallback(
    private val adapter: ReplyPostAdapter,
    private val view: View,
    private val comment: Comment,
    private val position: Int
) : VoidCallback{
    override fun execute() {
        adapter.showPopupWindow(view, comment.id, position - 2)
    }

}
