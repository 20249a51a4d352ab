/*
 * Closes the comment's popup menu and opens a one-field edit dialog, prefilled with the text held
 * in the shared commentEntry reference. The edited text is passed, together with the stored id and
 * position, to the adapter's onCallbackEdit.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import android.widget.PopupWindow
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.callback.VoidCallback
import kotlin.jvm.internal.Ref

/**
 * Action executed when the edit button is clicked for a comment.
 */
internal class EditCommentAction(
  private val window: PopupWindow,
  private val adapter: ReplyPostAdapter,
  private val commentEntry: Ref.ObjectRef<Any?>,
  private val id: Int,
  private val position: Int,
) : VoidCallback {

  override fun execute() {
    window.dismiss()
    // If the reference holds null, the field starts empty. The confirm lambda forwards the text
    // and then always returns true.
    AlertMaterialHelper.showSimpleEditTextDF(
      context = adapter.context,
      title = adapter.context.getString(R.string.edit_comment),
      hint = adapter.context.getString(R.string.hint_add_comment),
      oldText = commentEntry.element ?: "",
      actionOnYesEditText = {
        adapter.onCallbackEdit(it, id, position)
        true
      }
    )
  }
}
