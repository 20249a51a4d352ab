/*
 * Decides whether native ads may be shown and fills a NativeAdView from a loaded NativeAd. Both
 * gate functions apply the same checks in order: a non-null context, no premium, a random draw
 * against probNative, and a cooldown of adpress measured from the time stored when an ad was last
 * opened. populateNativeAdView binds the ad's assets and hides views whose asset is missing. It
 * then registers the ad and, unless told not to, asks AdNativeMediumLoader to refresh.
 */
package com.prinero.koreandictionary.utils.google.ads

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.prinero.koreandictionary.utils.PreferencesHelper
import java.util.Random

/**
 * Returns 1 for any receiver, including null, so the probabilities from preferences are used
 * unscaled.
 */
fun Context?.getPercent(): Float {
    return 1f
}

fun Context?.isShowNative(preferencesHelper: PreferencesHelper): Boolean {
    if (this == null) return false
    if (preferencesHelper.isPremium) return false


    // The draw passes when it is at or below probNative: with probNative 0.4, a draw of 0.25
    // proceeds and a draw of 0.6 does not.
    val prob = preferencesHelper.probNative * getPercent()
    val randProb = Random().nextFloat()
    val turnFetch: Boolean = prob >= randProb

    if (!turnFetch) return false

    val timeShowAds = preferencesHelper.time
    val adPress = preferencesHelper.adpress


    // Cooldown check: with time 10,000 ms and adpress 30,000, ads are allowed from 40,000 ms on.
    val canLoadTime: Boolean = System.currentTimeMillis() >= timeShowAds + adPress
    return canLoadTime
}

/**
 * Runs the same sequence of checks as isShowNative, with the same preferences.
 */
fun Context?.isShowNativeSmall(preferencesHelper: PreferencesHelper): Boolean {
    if (this == null) return false
    if (preferencesHelper.isPremium) return false
    val prob = preferencesHelper.probNative * getPercent()
    val randProb = Random().nextFloat()
    val turnFetch: Boolean = prob >= randProb

    if (!turnFetch) return false

    val timeShowAds = preferencesHelper.time
    val adPress = preferencesHelper.adpress


    val canLoadTime: Boolean = System.currentTimeMillis() >= timeShowAds + adPress
    return canLoadTime
}

fun NativeAdView.populateNativeAdView(
    nativeAd: NativeAd?,
    isRefresh: Boolean = true
) {
    // A null ad leaves the view untouched. The headline, body and call-to-action views are cast
    // without checks, so they must already be bound as TextView, TextView and Button.
    if (nativeAd == null) return

    // Set other ad assets.
    (headlineView as TextView).text = nativeAd.headline
    (bodyView as TextView).text = nativeAd.body
    (callToActionView as Button).text = nativeAd.callToAction
    val icon = nativeAd.icon
    if (icon == null) {
        // A missing optional asset makes its view INVISIBLE rather than GONE, so its layout space
        // stays reserved.
        iconView?.visibility = View.INVISIBLE
    } else {
        (iconView as? ImageView)?.setImageDrawable(icon.drawable)
        iconView?.visibility = View.VISIBLE
    }
    if (nativeAd.price == null) {
        priceView?.visibility = View.INVISIBLE
    } else {
        priceView?.visibility = View.VISIBLE
        (priceView as? TextView)?.text = nativeAd.price
    }
    if (nativeAd.store == null) {
        storeView?.visibility = View.INVISIBLE
    } else {
        storeView?.visibility = View.VISIBLE
        (storeView as? TextView)?.text = nativeAd.store
    }
    // starRating is read again after the null check, so it is non-null inside the else branch.
    if (nativeAd.starRating == null) {
        starRatingView?.visibility = View.INVISIBLE
    } else {
        (starRatingView as? RatingBar)?.rating =
            nativeAd.starRating!!.toFloat()
        starRatingView?.visibility = View.VISIBLE
    }
    if (nativeAd.advertiser == null) {
        advertiserView?.visibility = View.INVISIBLE
    } else {
        (advertiserView as? TextView)?.text = nativeAd.advertiser
        advertiserView?.visibility = View.VISIBLE
    }

    // This method tells the Google Mobile Ads SDK that you have finished populating your
    // native ad view with this native ad.
    setNativeAd(nativeAd)
    // With isRefresh true, the ad is registered first and refreshAd is called after it; passing
    // false only binds the ad.
    if (isRefresh) AdNativeMediumLoader.refreshAd()
}
