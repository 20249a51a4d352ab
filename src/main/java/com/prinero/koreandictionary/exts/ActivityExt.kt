/*
 * Extension helpers for activities: a long toast, reading the first clipboard item as text,
 * switching the window to immersive fullscreen, and loading a rewarded ad into a BaseAppActivity.
 * Clipboard reads take one of two paths by API level. Below 29 the text is read at once; from 29
 * on, the read is posted to the decor view and the result arrives later through the callback. On
 * either path, a failure ends as an empty string rather than an exception.
 */
package com.prinero.koreandictionary.exts

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.prinero.koreandictionary.base.BaseAppActivity

fun Activity.toast(mes: String) {
    Toast.makeText(this, mes, Toast.LENGTH_LONG).show()
}

/**
 * The callback may run before this returns (below API 29) or later on the main thread (API 29 and
 * up), so callers must not rely on either timing.
 */
fun Activity.getClipBoardText(f: (String) -> Unit) {
    if (Build.VERSION.SDK_INT >= 29) {
        getTextFromClipFroAndroidQ(f)
    } else {
        f(getTextFromClip())
    }
}

/**
 * Below API 19 only the layout flags are set, so content lays out behind the bars but the bars
 * stay visible.
 */
fun Activity.hideSystemUI() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    } else {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
    }
}

fun Context.getTextFromClip(): String {
    try {
        val clipboard = this
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        if (clipboard?.hasPrimaryClip() != true) return ""
        val clip = clipboard.primaryClip
        // A null clip counts as zero items, so this also returns empty.
        if (clip?.itemCount ?: 0 < 1) return ""
        val item: ClipData.Item? = clip?.getItemAt(0)
        // coerceToText also turns a URI or intent item into text, unlike the API 29 path, which
        // reads only item.text.
        val text = item?.coerceToText(this) ?: return ""
        if (!TextUtils.isEmpty(text)) return "$text"
    } catch (e: Exception) {

    }
    return ""
}

// From Android Q the clipboard can only be read once the window has focus,
// so the read is posted to the decor view.
private fun Activity.getTextFromClipFroAndroidQ(f: (String) -> Unit) {
    val runnable = Runnable {
        try {
            val clipboard = this
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            if (clipboard?.hasPrimaryClip() == true) {
                val clip = clipboard.primaryClip
                if (clip?.itemCount ?: 0 >= 1) {
                    val item: ClipData.Item? = clip?.getItemAt(0)
                    val text = item?.text ?: ""
                    f("$text")
                } else {
                    f("")
                }
            } else {
                f("")
            }
        } catch (e: Exception) {
            f("")
        }
    }
    // Removes the pending read when the activity is destroyed, so the runnable does not run and f
    // is not called afterwards.
    val callback = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityDestroyed(activity: Activity) {
            activity.window?.decorView?.removeCallbacks(runnable)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityResumed(activity: Activity) {}
    }
    registerActivityLifecycleCallbacks(callback)
    // A missing window or decor view delivers an empty string immediately.
    window?.decorView?.post(runnable) ?: f("")
}

/**
 * The ad unit id comes from preferencesHelper.idUnity. The loaded ad, or null on failure, goes to
 * mRewardedAd, and resultCallback runs in both cases, so callers must check mRewardedAd.
 */
private fun BaseAppActivity.loadRewardedAd(resultCallback: () -> Unit) {
    val adRequest = AdRequest.Builder().build()
    val unitId = preferencesHelper.idUnity
    RewardedAd.load(this, unitId, adRequest, object : RewardedAdLoadCallback() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            mRewardedAd = null
            resultCallback()
        }

        override fun onAdLoaded(rewardedAd: RewardedAd) {
            mRewardedAd = rewardedAd
            resultCallback()
        }
    })
}
