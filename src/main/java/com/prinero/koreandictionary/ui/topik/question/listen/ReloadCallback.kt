/*
 * Shows the loading placeholder first, then reruns the fragment's initUI to rebuild its content.
 */
package com.prinero.koreandictionary.ui.topik.question.listen

import com.prinero.koreandictionary.utils.callback.VoidCallback

class ReloadCallback(private val fragment: ListenAndChooseTextAnswerFragment) :
    VoidCallback {
    override fun execute() {
        fragment.showPlaceLoading()
        fragment.initUI()
    }
}
