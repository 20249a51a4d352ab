/*
 * Passes a parent comment's author to userPostBSDF.showArticleOfUser. The adapter's context must
 * be an AppCompatActivity, since its supportFragmentManager is taken by a cast.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import androidx.appcompat.app.AppCompatActivity
import com.prinero.koreandictionary.data.forum.model.CommentData.ParentComment
import com.prinero.koreandictionary.utils.callback.VoidCallback

class ShowParentAuthorCallback(
    private val adapter: ReplyPostAdapter,
    private val parentComment: ParentComment
) : VoidCallback {
    override fun execute() {
        adapter.userPostBSDF.showArticleOfUser(
            (adapter.context as AppCompatActivity).supportFragmentManager,
            parentComment.author
        )
    }

}
