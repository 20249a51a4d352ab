// Stand-in for the ViewAnimator UI library (com.github.florent37.viewanimator), written for this
// project. Collects property animations for the views given to ViewAnimator.animate(...).
// A property call with one value animates from the current value to it; with several, through
// them. Values are pixels (degrees for rotation); dp() marks the values of the next property call
// as dp to be converted to pixels. Values accept any Number, so Int and Float both fit.
package com.github.florent37.viewanimator

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.Property
import android.view.View

class AnimationBuilder internal constructor(private val views: List<View>) {

    private val animators = mutableListOf<Animator>()
    private var duration = 300L
    private var nextValuesInDp = false

    private fun add(property: Property<View, Float>, values: Array<out Number>): AnimationBuilder {
        if (values.isEmpty()) return this
        val inDp = nextValuesInDp
        nextValuesInDp = false
        for (view in views) {
            val density = view.resources.displayMetrics.density
            val floats = FloatArray(values.size) { i ->
                values[i].toFloat() * (if (inDp) density else 1f)
            }
            animators += ObjectAnimator.ofFloat(view, property, *floats)
        }
        return this
    }

    fun translationX(vararg x: Number): AnimationBuilder = add(View.TRANSLATION_X, x)

    fun rotation(vararg degrees: Number): AnimationBuilder = add(View.ROTATION, degrees)

    fun dp(): AnimationBuilder {
        nextValuesInDp = true
        return this
    }

    fun duration(millis: Long): AnimationBuilder {
        duration = millis
        return this
    }

    fun start(): ViewAnimator {
        val set = AnimatorSet()
        set.playTogether(animators)
        set.duration = duration
        val animator = ViewAnimator(set)
        set.start()
        return animator
    }
}
