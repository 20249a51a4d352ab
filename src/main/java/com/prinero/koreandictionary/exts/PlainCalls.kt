/*
 * Each function forwards to the extension of the same name, with its first parameter as the
 * receiver, and returns that extension's result. None adds logic, checks or state of its own, so
 * each behaves exactly as its extension does. Only the parameter order and the defaults in
 * highlight and hightLightClickable belong to these wrappers.
 */
package com.prinero.koreandictionary.exts

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.view.MotionEvent
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.prinero.koreandictionary.utils.callback.StringCallback

// The extensions of this package called as plain functions, f(receiver, args). They must stay in
// their own file: on the JVM each has the same signature as its extension.

fun toast(context: Context, mes: String) = context.toast(mes)

fun toast(fragment: Fragment, mes: String) = fragment.toast(mes)

/**
 * Takes a nullable Context and passes null straight through; handling null is left to the
 * extension on Context?.
 */
fun isNetWork(context: Context?): Boolean = context.isNetWork()

fun isServiceRunning(context: Context, className: String): Boolean = context.isServiceRunning(className)

/**
 * Forwards to androidId, which returns an empty string when the setting is absent.
 */
fun getDeviceId(context: Context): String = context.androidId

fun hideSystemUI(activity: Activity) = activity.hideSystemUI()

fun isVisible(view: View) = view.isVisible()

fun isGone(view: View) = view.isGone()

fun isInVisible(view: View) = view.isInVisible()

fun hideKeyboard(view: View) = view.hideKeyboard()

fun showKeyboard(view: View) = view.showKeyboard()

fun showSnackBar(view: View, @StringRes message: Int, @StringRes action: Int, onAction: (View) -> Unit) =
    view.showSnackBar(message, action, onAction)

/**
 * The value comes first and the context second, the reverse of how the extension reads as
 * dp.dp2Px(context).
 */
fun dp2Px(dp: Float, context: Context): Int = dp.dp2Px(context)

fun setOnCustomTouchViewScale(view: View, onClick: (View, MotionEvent) -> Unit) =
    view.setOnCustomTouchViewScale(onClick)

fun startRotateAnim(view: View, durationMs: Long) = view.startRotateAnim(durationMs)

fun convertLongToTime(time: Long): String = time.convertLongToTime()

/**
 * Omitted arguments take this wrapper's own defaults, Color.RED and no callback, before the
 * extension is called.
 */
fun highlight(text: String?, highlightText: String, color: Int = Color.RED, stringCallback: StringCallback? = null): SpannableString =
    text.highlight(highlightText, color, stringCallback)

fun upperFirstCase(text: String?): String? = text.upperFirstCase()

fun toNormalLowerText(text: String?): String = text.toNormalLowerText()

fun hasKorean(text: CharSequence): Boolean = text.hasKorean()

/**
 * highlightText moves to the end here so it can default to an empty string, while the callback
 * stays required.
 */
fun hightLightClickable(text: String, stringCallback: StringCallback?, highlightText: String = ""): SpannableString =
    text.hightLightClickable(stringCallback, highlightText)

fun replaceEscapeCharacter(text: String): String = text.replaceEscapeCharacter()

fun replaceLtGt(text: String): String = text.replaceLtGt()

fun isMatch(text: String?, string2: String?): Boolean = text.isMatch(string2)
