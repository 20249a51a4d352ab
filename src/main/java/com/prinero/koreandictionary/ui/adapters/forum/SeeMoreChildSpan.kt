/*
 * Clickable span that expands a reply comment. A click replaces the holder's shortened text with
 * the full content and flags the holder as expanded. The holder must be a ReplyCommentHolder.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SeeMoreChildSpan(private val holder: RecyclerView.ViewHolder, private val fullContentValue: CharSequence) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        (holder as ReplyPostAdapter.ReplyCommentHolder).tvCommentContent.text = SpannableString(fullContentValue)
        holder.isSeeMoreBody = true
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
