/*
 * Handler for child comments that accepts any comment and does nothing.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import com.prinero.koreandictionary.data.forum.model.CommentData.Comment

object ChildCommentNoOpHandler : (Comment) -> Unit {
    override fun invoke(comment: Comment) = Unit
}
