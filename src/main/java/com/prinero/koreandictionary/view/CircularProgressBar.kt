/*
 * Draws a ring-shaped progress indicator: a full background circle, a foreground arc whose length
 * follows the progress, and an optional percentage in the centre. setProgress animates mSweepAngle
 * with a ValueAnimator. Each update picks one of three colors by angle and calls invalidate.
 * onDraw then reads the current size and draws the background ring, the progress arc and the text
 * in that order, so later layers paint over earlier ones. A single Paint is shared and
 * reconfigured by each drawing step.
 */
package com.prinero.koreandictionary.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.prinero.koreandictionary.R

class CircularProgressBar : View {
    private var mViewWidth = 0
    private var mViewHeight = 0
    /**
     * -90 degrees puts the arc start at the top, because Android measures 0 degrees at three
     * o'clock and sweeps clockwise.
     */
    private var mStartAngle = -90f

    private var mSweepAngle = 0f
    private val mMaxSweepAngle = 360f
    private var mStrokeWidth = 20

    private val mMaxProgress = 100
    private var mDrawText = true
    private var mRoundedCorners = true

    private var mProgressColor1 = Color.BLACK
    private var mProgressColor2 = Color.BLACK
    private var mProgressColor3 = Color.BLACK
    /**
     * This is the color actually drawn; it is chosen from the three colors above on each animation
     * update, so it stays black until setProgress runs.
     */
    private var mProgressColor = Color.BLACK
    private var mTextColor = Color.BLACK

    private var mProgressBgColor = Color.BLACK
    /**
     * One Paint is shared by every drawing step, and each step resets color, stroke width and
     * style before drawing.
     */
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mAnimator: ValueAnimator? = null

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        mProgressBgColor = context?.let { ContextCompat.getColor(it, R.color.colorGray3) }!!
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The size is read on every draw, so the ring follows layout changes; the background is
        // drawn first so the arc and text paint over it.
        initMeasurments()
        drawInlineArc(canvas)
        drawOutlineArc(canvas)
        if (mDrawText) drawText(canvas)
    }

    private fun initMeasurments() {
        mViewWidth = width
        mViewHeight = height
    }

    private fun drawInlineArc(canvas: Canvas) {
        // The ring fits the smaller side, inset by half the stroke so the stroke stays inside the
        // view: a 200 px side with a 20 px stroke gives an oval from 10 to 190.
        val diameter = Math.min(mViewWidth, mViewHeight)
        val pad = mStrokeWidth / 2.0
        val outer = diameter - pad
        val rectF = RectF(pad.toFloat(), pad.toFloat(), outer.toFloat(), outer.toFloat())
        mPaint.color = mProgressBgColor
        mPaint.strokeWidth = mStrokeWidth.toFloat()
        mPaint.isAntiAlias = true
        mPaint.strokeCap = if (mRoundedCorners) Paint.Cap.ROUND else Paint.Cap.BUTT
        mPaint.style = Paint.Style.STROKE
        canvas.drawArc(rectF, mStartAngle, mMaxSweepAngle, false, mPaint)
    }

    private fun drawOutlineArc(canvas: Canvas) {
        val diameter = Math.min(mViewWidth, mViewHeight)
        val pad = mStrokeWidth / 2.0
        val outer = diameter - pad
        val rectF = RectF(pad.toFloat(), pad.toFloat(), outer.toFloat(), outer.toFloat())
        mPaint.color = mProgressColor
        mPaint.strokeWidth = mStrokeWidth.toFloat()
        mPaint.isAntiAlias = true
        mPaint.strokeCap = if (mRoundedCorners) Paint.Cap.ROUND else Paint.Cap.BUTT
        mPaint.style = Paint.Style.STROKE
        // Only the swept part is drawn, from mStartAngle clockwise for mSweepAngle degrees.
        canvas.drawArc(rectF, mStartAngle, mSweepAngle, false, mPaint)
    }

    private fun drawText(canvas: Canvas) {
        mPaint.textSize = Math.min(mViewWidth, mViewHeight) / 3f
        mPaint.typeface = Typeface.create("Arial", Typeface.BOLD)
        mPaint.textAlign = Paint.Align.CENTER
        mPaint.strokeWidth = 0f
        mPaint.color = mTextColor
        val xPos = canvas.width / 2
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // and centres the glyphs vertically.
        val yPos = (canvas.height / 2 - (mPaint.descent() + mPaint.ascent()) / 2).toInt()
        // The percentage is recomputed from the current angle, so it counts along with the
        // animation.
        val text = calcProgressFromSweepAngle(mSweepAngle).toString() + "%"
        canvas.drawText(text, xPos.toFloat(), yPos.toFloat(), mPaint)
    }

    private fun calcSweepAngleFromProgress(progress: Int): Float {
        // For example, 75 gives 360 / 100 * 75 = 270 degrees.
        return mMaxSweepAngle / mMaxProgress * progress
    }

    private fun calcProgressFromSweepAngle(sweepAngle: Float): Int {
        // The conversion truncates: 179 degrees gives 49.7, shown as 49.
        return (sweepAngle * mMaxProgress / mMaxSweepAngle).toInt()
    }

    fun setProgress(progress: Int, isAnimation: Boolean) {
        // Larger targets animate longer: above 79 takes 1500 ms, 50 to 79 takes 1000 ms, and lower
        // values take 500 ms. Without animation the duration is 0, but the animator still runs, so
        // the listener still sets the angle and color.
        val duration = if (!isAnimation) 0 else if (progress > 79) 1500 else if (progress > 49) 1000 else 500

        mAnimator?.cancel()
        // Cancelling the running animator and starting from the current mSweepAngle lets a new
        // value continue from wherever the arc is instead of jumping.
        val animator = ValueAnimator.ofFloat(mSweepAngle, calcSweepAngleFromProgress(progress))
        mAnimator = animator
        animator.interpolator = DecelerateInterpolator()
        animator.duration = duration.toLong()
        animator.addUpdateListener { valueAnimator ->
            mSweepAngle = valueAnimator.animatedValue as Float
            // 285 and 177 degrees are about 79% and 49%, which lines up with the duration
            // thresholds; for example, 270 degrees (75%) uses the second color.
            mProgressColor = if (mSweepAngle > 285f) mProgressColor3 else if (mSweepAngle > 177f) mProgressColor2 else mProgressColor1
            invalidate()
        }
        animator.start()
    }

    fun setProgressColor(color1: Int, color2: Int, color3: Int) {
        mProgressColor1 = color1
        mProgressColor2 = color2
        mProgressColor3 = color3
        invalidate()
    }

    fun setProgressWidth(width: Int) {
        mStrokeWidth = width
        invalidate()
    }

    fun setStartAngle(angle: Float) {
        mStartAngle = angle
    }

    fun setTextColor(color: Int) {
        mTextColor = color
        invalidate()
    }

    fun showProgressText(show: Boolean) {
        mDrawText = show
        invalidate()
    }

    fun setProgressBackgroundColor(color: Int) {
        mProgressBgColor = color
    }

    fun useRoundedCorners(roundedCorners: Boolean) {
        mRoundedCorners = roundedCorners
        invalidate()
    }

}
