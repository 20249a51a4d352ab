package com.prinero.koreandictionary.ui.premium

import android.animation.Animator

private class StartScaleAnimListener(
    private val onFinishAnim: (() -> Unit)?,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    /**
     * A cancelled Animator also calls onAnimationEnd, so the callback runs then as well.
     */
    override fun onAnimationEnd(animation: Animator) {
        onFinishAnim?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
