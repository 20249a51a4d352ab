/*
 * Binds the footer under a comment list, where the user writes a new comment or edits their own.
 * `bindView` stores the adapter callbacks in fields, shows the input or a login prompt based on
 * the token and the network, and, for a `Word` that is not a `isGGTrans` entry, wires the send
 * button to build a `CommentRequest`. The send helpers pass the request to `onSendComment` and
 * wait for its success flag. On success they report back through `onCommentUpdated`: an add sends
 * a locally built `Datum` with a null position, and an edit sends the new text with the owner's
 * position.
 */
package com.prinero.koreandictionary.ui.adapters.hodels

import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.CommentRequest
import com.prinero.koreandictionary.data.models.OpenDict
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.databinding.ItemCommentFooterBinding
import com.prinero.koreandictionary.exts.highlight
import com.prinero.koreandictionary.exts.hideKeyboard
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.login.LoginActivity
import com.prinero.koreandictionary.utils.callback.StringCallback

class CommentFooterViewHolder(
    private val binding: ItemCommentFooterBinding
) :
    BaseViewHolder(binding.root) {
    /**
     * The first argument is an `OpenDict.Datum` after an add and the sent `String` after an edit.
     */
    private var onCommentUpdated: ((Any, positionOwner: Int?) -> Unit)? = null
    private var onSendComment: ((CommentRequest, (Boolean) -> Unit) -> Unit)? = null

    fun bindView(
        data: Any,
        positionOwner: Int?,
        userCommentId: Int?,
        onCommentUpdated: ((Any, Int?) -> Unit)?,
        onSendComment: ((CommentRequest, (Boolean) -> Unit) -> Unit)?
    ) {
        this.onCommentUpdated = onCommentUpdated
        this.onSendComment = onSendComment
        checkIfLogin(preferenceHelper.minderToken.isNotEmpty())

        // A null `positionOwner` means add mode; any value means the user's own comment at that
        // position is being edited.
        binding.etComment.hint =
            context.getString(
                if (positionOwner == null) R.string.hint_add_comment else R.string.hint_edit_commet
            )

        // For data that is not a `Word`, no click listeners are set here.
        if (data is Word) {
            // Returns before the click listeners below are set; send's earlier one is cleared.
            if (data.isGGTrans) {
                binding.btnSend.setOnClickListener(null)
                return
            }
            // One request is made per bind, and its `mean` is overwritten with the current text on
            // each click.
            val request = CommentRequest(data.id, "", data.word ?: "")
            binding.btnSend.setOnClickListener {
                val mean = binding.etComment.text.toString()
                request.mean = mean
                // Empty text sends nothing.
                if (mean.isEmpty()) return@setOnClickListener
                if (positionOwner == null) sendAddComment(request)
                else {
                    // In edit mode, a missing comment id means nothing is sent.
                    if (userCommentId == null) return@setOnClickListener
                    request.id = userCommentId
                    sendUpdateComment(positionOwner, request)
                }
            }
            binding.tvLogin.setOnClickListener {
                val context = itemView.context
                context.startActivity(Intent(context, LoginActivity::class.java))
            }
        }
    }

    /**
     * The network is checked only when this runs. Example: a user who is logged in but offline
     * sees no input, no send button and no login prompt.
     */
    private fun checkIfLogin(isLogin: Boolean) {
        binding.etComment.visibility = if (isLogin && itemView.context.isNetWork()) VISIBLE else GONE
        binding.btnSend.visibility = if (isLogin && itemView.context.isNetWork()) VISIBLE else GONE
        binding.tvLogin.visibility = if (isLogin) GONE else VISIBLE
        binding.tvLogin.text = context.getString(R.string.login_to_comment).highlight(
            itemView.context.getString(R.string.login_to_comment),
            ContextCompat.getColor(context, R.color.colorTextBlue),
            object : StringCallback {
                // This callback does nothing; the login screen is opened by the `tvLogin` click
                // listener set in `bindView`.
                override fun execute(str: String) {
                }
            }
        )
        // Lets the link spans inside the prompt text receive taps.
        binding.tvLogin.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * On failure, a toast is shown only when there is no network; other failures give no message
     * and keep the typed text.
     */
    private fun sendAddComment(request: CommentRequest) {
        val sentMean = binding.etComment.text.toString()
        onSendComment?.invoke(request) {
            if (it) {
                // Builds the new comment from the stored profile values, because only a success
                // flag comes back. The null position tells the callback that this is an add.
                val comment = OpenDict.Datum()
                comment.id = preferenceHelper.userId
                comment.image = preferenceHelper.imageProfile
                comment.username = preferenceHelper.userName
                // The text that was sent, read when the request was made.
                comment.mean = sentMean
                onCommentUpdated?.invoke(comment, null)
                binding.etComment.setText("")
                binding.etComment.hideKeyboard()
            } else if (!itemView.context.isNetWork()) {
                itemView.context.toast(itemView.context.getString(R.string.txt_no_internet))
            }
        }
    }

    /**
     * On success, passes the new text and the owner's position so the existing row can be changed,
     * then clears the input and hides the keyboard.
     */
    private fun sendUpdateComment(positionOwner: Int?, request: CommentRequest) {
        val sentMean = binding.etComment.text.toString()
        onSendComment?.invoke(request) {
            if (it) {
                onCommentUpdated?.invoke(sentMean, positionOwner)
                binding.etComment.setText("")
                binding.etComment.hideKeyboard()
            } else if (!itemView.context.isNetWork()) {
                itemView.context.toast(itemView.context.getString(R.string.txt_no_internet))
            }
        }
    }
}
