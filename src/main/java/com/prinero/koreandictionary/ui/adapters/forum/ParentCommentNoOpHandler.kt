/*
 * Handler for parent comments that accepts any comment and does nothing.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import com.prinero.koreandictionary.data.forum.model.CommentData.ParentComment

object ParentCommentNoOpHandler : (ParentComment) -> Unit {
    override fun invoke(comment: ParentComment) = Unit
}
