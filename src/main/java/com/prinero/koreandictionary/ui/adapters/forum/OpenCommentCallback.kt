package com.prinero.koreandictionary.ui.adapters.forum

/**
 * Default open-comment callback that does nothing.
 */
internal object OpenCommentCallback : () -> Unit {
  /**
   * Empty body: invoking it has no effect and returns immediately.
   */
  override fun invoke() {}
}
