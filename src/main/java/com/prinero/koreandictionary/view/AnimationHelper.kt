/*
 * Collects view animation helpers built on ViewCompat, ObjectAnimator, ValueAnimator and XML
 * animations. The two scaleAnimation overloads play a press pulse: they disable the view, shrink
 * and restore it, then re-enable it and run a callback. They differ only in the callback type.
 * startAnimScale and shakeAnimation start right away, while moveView, scaleView, rotateView,
 * alphaAnimation and increaseHeightAnimation return unstarted animators for the caller to start or
 * combine.
 */
package com.prinero.koreandictionary.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.utils.callback.VoidCallback
import kotlin.math.sin

object AnimationHelper {
    /**
     * This is the fallback target scale, used when the caller passes 0.
     */
    private const val SCALE = 0.95f
    private const val DURATION = 180L
    fun scaleAnimation(
        view: View?,
        animationListener: VoidCallback,
        scale: Float
    ) {
        // The !! throws on a null view before anything is animated.
        ViewCompat.animate(view!!)
            .setDuration(DURATION)
            .scaleX(if (scale != 0f) scale else SCALE)
            .scaleY(if (scale != 0f) scale else SCALE)
            .setInterpolator(CycleInterpolator())
            .setListener(object : ViewPropertyAnimatorListener {
                override fun onAnimationStart(v: View) {
                    // Disabling the view during the pulse makes it ignore repeated taps until the
                    // pulse ends.
                    v.isClickable = false
                    v.isEnabled = false
                }

                override fun onAnimationEnd(view: View) {
                    view.isClickable = true
                    view.isEnabled = true
                    animationListener.execute()
                }

                override fun onAnimationCancel(view: View) {
                    //empty
                }
            })
            .withLayer()
            .start()
    }

    fun scaleAnimation(
        view: View?,
        animationListener: () -> Unit,
        scale: Float
    ) {
        // This plays the same pulse as the overload above, for a Kotlin lambda callback.
        ViewCompat.animate(view!!)
            .setDuration(DURATION)
            .scaleX(if (scale != 0f) scale else SCALE)
            .scaleY(if (scale != 0f) scale else SCALE)
            .setInterpolator(CycleInterpolator())
            .setListener(object : ViewPropertyAnimatorListener {
                override fun onAnimationStart(v: View) {
                    v.isClickable = false
                    v.isEnabled = false
                }

                override fun onAnimationEnd(view: View) {
                    view.isClickable = true
                    view.isEnabled = true
                    animationListener.invoke()
                }

                override fun onAnimationCancel(view: View) {
                    //empty
                }
            })
            .withLayer()
            .start()
    }

    private class CycleInterpolator : Interpolator {
        private val mCycles = 0.5f
        override fun getInterpolation(input: Float): Float {
            // sin(pi*t) rises from 0 to 1 at t = 0.5 and falls back to 0 at t = 1. So the
            // animator's target is reached halfway through, and the end value equals the start.
            return sin(2.0 * mCycles * Math.PI * input.toDouble()).toFloat()
        }
    }

    fun startAnimScale(
        view: View,
        scaleX: Float,
        scaleY: Float,
        animDuration: Int,
        startDelay: Int
    ) {
        // Only end values are given, so each animator starts from the view's current scale.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", scaleX)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", scaleY)
        val animSetXY = AnimatorSet()
        scaleX.duration = animDuration.toLong()
        scaleX.interpolator = AccelerateDecelerateInterpolator()
        scaleY.duration = animDuration.toLong()
        scaleY.interpolator = AccelerateDecelerateInterpolator()
        animSetXY.playTogether(scaleX, scaleY)
        // The delay applies to the set as a whole, and both axes then run together.
        animSetXY.startDelay = startDelay.toLong()
        animSetXY.start()
    }

    fun moveView(view: View, valueX: Float, valueY: Float, duration: Long = 200): AnimatorSet {
        val translateXAnimator = ObjectAnimator.ofFloat(view, "translationX", valueX)
        val translateYAnimator = ObjectAnimator.ofFloat(view, "translationY", valueY)
        translateXAnimator.duration = duration
        translateYAnimator.duration = duration
        val animatorSet = AnimatorSet()
        // play(...).with(...) runs both translations in parallel once the caller starts the set.
        animatorSet.play(translateXAnimator).with(translateYAnimator)
        return animatorSet
    }

    fun scaleView(view: View, value: Float): AnimatorSet {
        // ObjectAnimator capitalises the first letter when it builds the setter name, so "ScaleX"
        // resolves to setScaleX just as "scaleX" does.
        val scaleAnimatorX = ObjectAnimator.ofFloat(view, "ScaleX", value)
        val scaleAnimatorY = ObjectAnimator.ofFloat(view, "ScaleY", value)
        scaleAnimatorX.duration = 200
        scaleAnimatorY.duration = 200
        val animatorSet = AnimatorSet()
        animatorSet.play(scaleAnimatorX).with(scaleAnimatorY)
        return animatorSet
    }

    fun rotateView(view: View, value: Float): ObjectAnimator {
        val rotationScreenAnimator = ObjectAnimator.ofFloat(view, "Rotation", value)
        rotationScreenAnimator.duration = 200
        return rotationScreenAnimator
    }

    fun alphaAnimation(view: View, value: Float, duration: Long = 200): ObjectAnimator {
        val alphaAnimation = ObjectAnimator.ofFloat(view, "Alpha", value)
        alphaAnimation.duration = duration
        return alphaAnimation
    }

    fun increaseHeightAnimation( view: View, value: Int): ValueAnimator {
        // The animation starts from the view's current height, which is 0 before the first layout.
        // A smaller value shrinks the view.
        val valueAnimator = ValueAnimator.ofInt(
            view.height,
            value
        )
        // Each frame writes the new height into the layout params and reassigns them, which
        // requests a relayout.
        valueAnimator.addUpdateListener {
            val valueAnimSet = valueAnimator.animatedValue as Int
            val params: ViewGroup.LayoutParams = view.layoutParams
            params.height = valueAnimSet
            view.layoutParams = params
        }
        valueAnimator.duration = 200

        return valueAnimator
    }

    fun shakeAnimation(
        context: Context?, view: View,
        animationListener: VoidCallback?
    ) {
        val shake: Animation
        // This is a view (tween) animation, so it moves only the drawing, not the view's real
        // position.
        shake = AnimationUtils.loadAnimation(context, R.anim.shake_3)
        shake.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // The listener is optional, and null skips the end notification.
                animationListener?.execute()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(shake)
    }
}
