/*
 * Closes the comment's popup menu and opens the forum report dialog. The value chosen there is
 * sent, together with the stored id, to the adapter's onCallbackReport.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import android.widget.PopupWindow
import com.prinero.koreandictionary.data.forum.model.CommentData
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.callback.VoidCallback
import kotlin.jvm.internal.Ref

/**
 * Action executed when the report button is clicked for a comment.
 */
internal class ReportCommentAction(
  private val window: PopupWindow,
  private val adapter: ReplyPostAdapter,
  private val commentEntry: Ref.ObjectRef<Any?>,
  private val id: Int,
) : VoidCallback {

  override fun execute() {
    window.dismiss()
    AlertMaterialHelper.showForumReporter(adapter.context) {
      // The report only goes through while the shared entry holds a CommentData.Comment. Any other
      // value, or null, turns the callback into a no-op.
      if (commentEntry.element is CommentData.Comment) {
        adapter.onCallbackReport(it, id)
      }
    }
  }
}
