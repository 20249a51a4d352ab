/*
 * Clickable span that expands a parent comment in a CommentHolder to its full body and flags the
 * holder as expanded.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.data.forum.model.CommentData.ParentComment

class SeeMoreParentSpan(private val parentComment: ParentComment, private val holder: RecyclerView.ViewHolder) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        // A body under 70 characters is left as shown, and a click on it does nothing.
        if (parentComment.body.length < 70) return
        (holder as ReplyPostAdapter.CommentHolder).tvCommentContent.text = parentComment.body
        holder.isSeeMoreBody = true
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The span keeps the default link styling but drops the underline.
        ds.isUnderlineText = false
    }
}
