/*
 * Adds helpers to View, ImageView, EditText and number types, each acting only on its receiver
 * with no shared state. Visibility and keyboard helpers change the view directly; the keyboard
 * ones go through InputMethodManager. Unit conversion uses the display metrics, and the animation
 * helpers use the view's ViewPropertyAnimator. The showcase helpers build a TapTarget without
 * showing it. Image loading goes through Glide. textChanges wraps a TextWatcher in a Flow that
 * lives only while it is collected.
 */
package com.prinero.koreandictionary.exts

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.Target
import com.getkeepsafe.taptargetview.TapTarget
import com.google.android.material.snackbar.Snackbar
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.view.AnimationTouchView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Sets VISIBLE and returns nothing; it does not test the view's state.
 */
fun View.isVisible() {
    visibility = View.VISIBLE
}

fun View.isGone() {
    visibility = View.GONE
}

/**
 * Unlike GONE, INVISIBLE keeps the view's space in the layout.
 */
fun View.isInVisible() {
    visibility = View.INVISIBLE
}

/**
 * Only the window token is used, so any attached view in the same window as the focused field can
 * close the keyboard.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showKeyboard() {
    // The view must hold focus for showSoftInput to target it. SHOW_IMPLICIT is only a request,
    // and the system may still not show the keyboard.
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.getString(@StringRes resId: Int): String = context.getString(resId)

/**
 * A long snackbar with one action button, e.g. "not logged in" + "Login".
 */
fun View.showSnackBar(@StringRes message: Int, @StringRes action: Int, onAction: (View) -> Unit) {
    // The action lambda receives the clicked action button, which is passed on to onAction.
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).setAction(action) { onAction(it) }.show()
}

/**
 * toInt truncates: 1.5 dp at density 2.625 is 3.9375 px, which becomes 3.
 */
fun Float.dp2Px(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics).toInt()

fun Int.dp2Px(context: Context): Int = toFloat().dp2Px(context)

/**
 * COMPLEX_UNIT_SP follows the user's font scale, so the result can differ from dp2Px for the same
 * number.
 */
fun Float.spToPx(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, context.resources.displayMetrics).toInt()

/**
 * The view shrinks while pressed and springs back on release; a click (a tap, or performClick)
 * calls onClick with the view and the release event.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.setOnCustomTouchViewScale(onClick: (View, MotionEvent) -> Unit) {
    setOnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start()
            // CANCEL also restores the scale, so a finger that slides off the view does not leave
            // it shrunk.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                v.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
        }
        // not consumed, so the view's own click handling still runs
        false
    }
    // A click listener gets no touch event, so one is made up: an ACTION_UP at the view's center,
    // e.g. (100, 40) on a 200×80 view. It is recycled once onClick returns, so onClick must not
    // keep it.
    setOnClickListener { v ->
        val time = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, v.width / 2f, v.height / 2f, 0)
        onClick(v, event)
        event.recycle()
    }
}

/**
 * Adapts the listener interface to the lambda form, with the same scale and click behavior.
 */
fun View.setOnCustomClickView(listener: AnimationTouchView.Companion.OnCustomAnimOnClick) {
    setOnCustomTouchViewScale { v, event -> listener.onCustomClick(v, event) }
}

/**
 * Turns the view one full circle in durationMs.
 */
fun View.startRotateAnim(durationMs: Long) {
    // Starting from 0 every time makes each call a full turn. The end action turns 360 back into
    // 0, which looks the same.
    rotation = 0f
    animate().rotation(360f).setDuration(durationMs).setInterpolator(LinearInterpolator())
        .withEndAction { rotation = 0f }.start()
}

fun View.startTranslateAnimX(x: Float, onEnd: (() -> Unit)? = null) {
    // The target is an absolute translationX, not an offset. withEndAction does not run if the
    // animation is canceled, so onEnd is skipped in that case.
    animate().translationX(x).setDuration(300).withEndAction { onEnd?.invoke() }.start()
}

/**
 * A tap target for the first-run tour; radius is in dp (44 when null) and cancelable defaults to
 * false.
 */
fun View.forShowCaseView(title: String, description: String, radius: Int?, cancelable: Boolean?): TapTarget =
    showCaseTarget(this, title, description, radius, cancelable, R.color.colorPrimary)

fun View.forShowCaseViewBlue(title: String, description: String, radius: Int?, cancelable: Boolean?): TapTarget =
    showCaseTarget(this, title, description, radius, cancelable, R.color.colorBlue)

/**
 * The colors are passed as R.color resource ids, not resolved ARGB values. A null radius becomes
 * 44 and a null cancelable becomes false.
 */
private fun showCaseTarget(
    view: View, title: String, description: String, radius: Int?, cancelable: Boolean?, outerColor: Int
): TapTarget = TapTarget.forView(view, title, description)
    .outerCircleColor(outerColor)
    .targetCircleColor(R.color.colorWhite)
    .titleTextColor(R.color.colorWhite)
    .descriptionTextColor(R.color.colorWhite)
    .drawShadow(true)
    .transparentTarget(true)
    .targetRadius(radius ?: 44)
    .cancelable(cancelable ?: false)

/**
 * Loads a url or a local path; radius is in dp (0 for square corners). isOrigin keeps the image's
 * own size instead of cropping it to the view.
 */
fun ImageView.setImageUrl(url: String?, radius: Int, isOrigin: Boolean) {
    var request = Glide.with(this).load(url)
    // The branches exclude each other: when isOrigin is true, radius is ignored. For example,
    // radius 8 at density 3 becomes 24 px of corner.
    request = if (isOrigin) {
        request.override(Target.SIZE_ORIGINAL)
    } else if (radius > 0) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap and
        // line up with the view's edges.
        request.transform(CenterCrop(), RoundedCorners(radius.dp2Px(context)))
    } else {
        request.centerCrop()
    }
    request.into(this)
}

fun ImageView.setImageRes(@DrawableRes resId: Int) {
    setImageResource(resId)
}

/**
 * Emits the text on every change.
 */
fun EditText.textChanges(): Flow<CharSequence?> = callbackFlow {
    // Nothing is emitted until the text first changes; the current text is not sent on collection.
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // trySend is used because the watcher runs outside a coroutine; it drops a value
            // rather than wait when the channel cannot take it.
            trySend(s)
        }

        override fun afterTextChanged(s: Editable?) {}
    }
    addTextChangedListener(watcher)
    // Keeps the flow open until the collector cancels, then removes the watcher so the EditText
    // holds no reference to the channel.
    awaitClose { removeTextChangedListener(watcher) }
}
