// Stand-in for the ViewAnimator UI library (com.github.florent37.viewanimator), written for this
// project. ViewAnimator.animate(views) returns an AnimationBuilder; its start() plays the collected
// property animations together on a real AnimatorSet and returns this ViewAnimator, on which
// onStop { } registers a block run when the animations end (also if registered after start()).
package com.github.florent37.viewanimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View

class ViewAnimator internal constructor(private val animatorSet: AnimatorSet) {

    private var stopListener: (() -> Unit)? = null
    private var ended = false

    init {
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                ended = true
                stopListener?.invoke()
            }
        })
    }

    /** Runs [listener] when the animations end; at once if they already have. */
    fun onStop(listener: () -> Unit): ViewAnimator {
        stopListener = listener
        if (ended) listener()
        return this
    }

    fun cancel() {
        animatorSet.cancel()
    }

    companion object {
        @JvmStatic
        fun animate(vararg views: View): AnimationBuilder = AnimationBuilder(views.toList())
    }
}
