/*
 * Passes a child comment's author to userPostBSDF.showArticleOfUser. The fragment manager comes
 * from the adapter's context cast to AppCompatActivity, so any other context type makes the cast
 * throw.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import androidx.appcompat.app.AppCompatActivity
import com.prinero.koreandictionary.data.forum.model.CommentData.Comment
import com.prinero.koreandictionary.utils.callback.VoidCallback

class ShowCommentAuthorCallback(private val adapter: ReplyPostAdapter, private val comment: Comment) : VoidCallback {
    override fun execute() {
        adapter.userPostBSDF.showArticleOfUser(
            (adapter.context as AppCompatActivity).supportFragmentManager,
            comment.author
        )
    }

}
