/*
 * Routes a tap on option 3: in showTime mode it passes the first content item's qCorrect to
 * handleClickShowTime, otherwise it calls handleClick(3).
 */
package com.prinero.koreandictionary.ui.topik.question.listen

import com.prinero.koreandictionary.utils.callback.VoidCallback

class AnswerOption3Callback(private val fragment: ListenAndChooseTextAnswerFragment) :
    VoidCallback {
    override fun execute() {
        if (fragment.showTime) {
            fragment.handleClickShowTime(3, fragment.questionObject!!.content!![0].qCorrect!!)
        } else {
            fragment.handleClick(3)
        }
    }
}
