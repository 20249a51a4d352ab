/*
 * On execute, calls showPlaceLoading on the held fragment first and then reruns its initUI, in
 * that order.
 */
package com.prinero.koreandictionary.ui.topik.question.listen

import com.prinero.koreandictionary.utils.callback.VoidCallback

class ListenChooseMultiTextReloadCallback internal constructor(private val fragment: ListenChooseMultiTextFragment) :
    VoidCallback {
    override fun execute() {
        fragment.showPlaceLoading()
        fragment.initUI()
    }
}
