/*
 * Reports a loaded, possibly null, native ad, and separately a click on it.
 */
package com.prinero.koreandictionary.utils.callback

import com.google.android.gms.ads.nativead.NativeAd

interface NativeAdsCallback {
    fun onLoaded(unifiedNativeAd: NativeAd?)
    fun onClickAds()
}
