/*
 * Runs an optional callback when an animation ends and ignores the start, cancel and repeat
 * events.
 */
package com.prinero.koreandictionary.ui.premium

import android.animation.Animator

class StartScaleAnimListener(private val onFinishAnim: (() -> Unit)?) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // Android also calls this after a cancel, so the callback runs then too.
        onFinishAnim?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
