/*
 * Closes the comment's popup menu and shows a yes/no confirmation. Only agreeing passes the stored
 * id and position to the adapter's onDeleteComment, and cancelling leaves the comment untouched.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import android.widget.PopupWindow
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.callback.VoidCallback

/**
 * Action executed when the delete button is clicked for a comment.
 */
internal class DeleteCommentAction(
  private val window: PopupWindow,
  private val adapter: ReplyPostAdapter,
  private val id: Int,
  private val position: Int,
) : VoidCallback {

  override fun execute() {
    // The popup is closed before the dialog opens, so neither answer leaves the menu showing.
    window.dismiss()
    AlertMaterialHelper.showYesNoAlert(
      context = adapter.context,
      R.drawable.ic_notification,
      adapter.context.getString(R.string.delete),
      adapter.context.getString(R.string.confirm_delete_comment),
      onAgree = { adapter.onDeleteComment(id, position) },
      onCancel = { /*no op*/ }
    )
  }
}
