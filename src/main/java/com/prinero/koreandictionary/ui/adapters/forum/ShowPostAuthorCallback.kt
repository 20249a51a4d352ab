/*
 * Passes the post's author to userPostBSDF.showArticleOfUser, using the fragment manager of the
 * adapter's context cast to AppCompatActivity.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import androidx.appcompat.app.AppCompatActivity
import com.prinero.koreandictionary.utils.callback.VoidCallback

class ShowPostAuthorCallback(private val adapter: ReplyPostAdapter) : VoidCallback{
    override fun execute() {
        adapter.userPostBSDF.showArticleOfUser(
            (adapter.context as AppCompatActivity).supportFragmentManager,
            adapter.post.author
        )
    }

}
