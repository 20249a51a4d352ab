package com.prinero.koreandictionary.utils.google.ads

import android.content.Context
import android.widget.FrameLayout
import com.prinero.koreandictionary.base.BaseAppActivity
import com.prinero.koreandictionary.utils.PreferencesHelper

// The ad extensions called as plain functions, f(activity, args). They must stay in their own file:
// on the JVM each has the same signature as its extension.

fun loadBanner(activity: BaseAppActivity, layoutAds: FrameLayout) = activity.loadBanner(layoutAds)

fun loadRewardedAd(activity: BaseAppActivity, resultCallback: () -> Unit) = activity.loadRewardedAd(resultCallback)

fun requestNewInterstitial(activity: BaseAppActivity) = activity.requestNewInterstitial()

fun showIntervalAds(activity: BaseAppActivity) = activity.showIntervalAds()

fun isShowNativeSmall(context: Context?, preferencesHelper: PreferencesHelper): Boolean =
    context.isShowNativeSmall(preferencesHelper)
