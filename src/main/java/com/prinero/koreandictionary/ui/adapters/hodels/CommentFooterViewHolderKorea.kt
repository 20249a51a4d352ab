/*
 * Binds the comment input footer shown under a word, letting a signed-in user add a new comment or
 * edit their own. bindView stores the two callbacks in fields, picks add or edit mode from
 * positionOwner, and attaches a send listener that fills a CommentRequest from the typed text. The
 * send helpers pass that request to onSendComment together with a status callback. On success they
 * report back through onCommentUpdated, clear the field and hide the keyboard. A tap only works
 * after bindView has run, since the helpers read the stored callbacks.
 */
package com.prinero.koreandictionary.ui.adapters.hodels

import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.CommentRequest
import com.prinero.koreandictionary.data.models.OpenDict
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.databinding.ItemCommentFooterBinding
import com.prinero.koreandictionary.exts.highlight
import com.prinero.koreandictionary.exts.hideKeyboard
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.utils.callback.StringCallback

class CommentFooterViewHolderKorea(private val binding: ItemCommentFooterBinding
) : BaseViewHolder(binding.root) {
    /**
     * Rebinding replaces this, so results go to the callbacks of the most recent bind. It receives
     * an OpenDict.Datum with a null position after an add, or the sent text String with the owner
     * position after an edit.
     */
    private var onCommentUpdated: ((data: Any, positionOwner: Int?) -> Unit)? = null
    /**
     * The caller receives the request and a status callback, and must invoke that callback with
     * the outcome; nothing on the success path runs until it does.
     */
    private var onSendComment: ((request: CommentRequest, onStatus: (isSuccess: Boolean) -> Unit) -> Unit)? =
        null
    /**
     * A null positionOwner means adding a new comment. A non-null one means editing the comment at
     * that position, which also needs userCommentId. Only Word data gets a send listener here.
     */
    fun bindView(
        data: Any,
        positionOwner: Int?,
        userCommentId: Int?,
        onCommentUpdated: ((data: Any, positionOwner: Int?) -> Unit)?,
        onSendComment: ((request: CommentRequest, onStatus: (isSuccess: Boolean) -> Unit) -> Unit)?
    ) {
        this.onCommentUpdated = onCommentUpdated
        this.onSendComment = onSendComment
        binding.apply {
            // A non-empty stored minderToken is what counts as being logged in.
            checkIfLogin(preferenceHelper.minderToken.isNotEmpty())
            etComment.hint = context.getString(
                if (positionOwner == null) R.string.hint_add_comment
                else R.string.hint_edit_commet
            )
            if (data is Word) {
                // Words flagged isGGTrans get no send action: the listener is cleared and the
                // method returns before a new one is attached.
                if (data.isGGTrans) {
                    btnSend.setOnClickListener(null)
                    return
                }
                // One request is built per bind and its mean (and id when editing) is overwritten
                // on every tap, so the same object is reused across sends.
                val request = CommentRequest(data.id, "", data.word ?: "")
                btnSend.setOnClickListener {
                    request.mean = etComment.text.toString()
                    // Only truly empty text is skipped; whitespace such as " " still gets sent.
                    if (request.mean.isEmpty()) return@setOnClickListener
                    if (positionOwner == null) {
                        sendAddComment(request)
                    } else {
                      // In edit mode without a userCommentId, a tap does nothing.
                      userCommentId?:return@setOnClickListener
                            request.id = userCommentId
                            sendUpdateComment(positionOwner, request)
                    }
                }
            }
        }
    }

    /**
     * Visibility is decided once at bind time. For example, a logged-in user who is offline sees
     * no input, no send button and no login text, because tvLogin shows only when logged out.
     */
    private fun checkIfLogin(isLogin: Boolean) {
        binding.apply {
            etComment.isVisible = isLogin && itemView.context.isNetWork()
            btnSend.isVisible = isLogin && itemView.context.isNetWork()
            tvLogin.isVisible = !isLogin
            tvLogin
                .text = context.getString(R.string.login_to_comment).highlight(
                itemView.context.getString(R.string.login_to_comment),
                ContextCompat.getColor(context, R.color.colorTextBlue),
                object : StringCallback {
                    override fun execute(str: String) {
                    }
                }
            )
            // Without this movement method, the clickable span set by highlight would not react to
            // taps in the TextView.
            tvLogin.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun sendAddComment(request: CommentRequest) {
        binding.apply {
            val sentMean = request.mean
            onSendComment?.invoke(request) { isSuccess ->
                if (isSuccess) {
                    // The comment text is the one captured when sending, and the field is cleared
                    // after this entry is built.
                    val dataJson = OpenDict.Datum(
                        id = preferenceHelper.userId,
                        image = preferenceHelper.imageProfile,
                        username = preferenceHelper.userName,
                        mean = sentMean
                    )
                    onCommentUpdated?.invoke(dataJson, null)
                    etComment.setText("")
                    etComment.hideKeyboard()
                } else {
                    // On failure, a toast appears only if the network check now fails; other
                    // failures show nothing and leave the typed text in place.
                    if (!itemView.context.isNetWork()) {
                        itemView.context.toast(itemView.context
                                .getString(R.string.txt_no_internet)
                        )
                    }
                }
            }
        }
    }

    /**
     * Unlike the add path, this reports only the new text and its position, so the owner must
     * patch the existing entry itself.
     */
    private fun sendUpdateComment(positionOwner: Int?, request: CommentRequest) {
        binding.apply {
            // The text is captured before the call, so the success callback reports what was
            // actually sent even if the field changed meanwhile.
            val sentMean = request.mean
            onSendComment?.invoke(request) { isSuccess ->
                if (isSuccess) {
                    onCommentUpdated?.invoke(sentMean, positionOwner)
                    etComment.setText("")
                    etComment.hideKeyboard()
                } else {
                    if (!itemView.context.isNetWork()) {
                        itemView.context.toast(itemView.context
                                .getString(R.string.txt_no_internet)
                        )
                    }
                }
            }
        }
    }
}
