/*
 * Extension helpers on Context for toasts, connectivity checks, running-service lookup, keyboard
 * hiding, the device identifier and relative-time text. Each function stands alone and reads only
 * the system services it asks for, with no shared state or required call order. Only the time
 * formatter reads app string resources.
 */
package com.prinero.koreandictionary.exts

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.prinero.koreandictionary.R
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Date

fun Context.toast(mes: String) {
    Toast.makeText(this, mes, Toast.LENGTH_SHORT).show()
}

/**
 * A null receiver, no active network or no capabilities all give false. From API 23 (M), only
 * Wi-Fi, cellular or Ethernet transports count. Older versions rely on the deprecated
 * activeNetworkInfo.isConnected.
 */
fun Context?.isNetWork(): Boolean {
    this?.let {
        val connectivityManager =
            it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.activeNetwork?.let { connectivityCurrent ->
                connectivityManager.getNetworkCapabilities(connectivityCurrent)?.let { networkCurrent ->
                    return networkCurrent.hasTransport(TRANSPORT_WIFI) ||
                            networkCurrent.hasTransport(TRANSPORT_CELLULAR) ||
                            networkCurrent.hasTransport(
                                TRANSPORT_ETHERNET
                            )
                } ?: return false
            } ?: return false
        } else {
            connectivityManager.activeNetworkInfo?.let {
                return it.isConnected
            } ?: return false
        }
    } ?: return false
}

/**
 * Does a blocking DNS lookup of a fixed host. Any exception from the lookup yields false.
 */
private fun isInternetAvailable(): Boolean {
    return try {
        val addr = InetAddress.getByName("google.com")
        !addr.equals("")
    } catch (e: Exception) {
        false
    }
}

fun Context.isServiceRunning(className: String): Boolean {
    val manager =
        getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    var check = false
    // The loop has no early exit, so check stays true once any running service's class name
    // matches.
    for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
        if (className == service.service.className) {
            check = true
        }
    }
    return check
}

@SuppressLint("ClickableViewAccessibility")
fun Context.hideKeyBoarsWhenScrollRcv(view: View) {
    // The keyboard is hidden on every touch event, not only on scroll starts.
    view.setOnTouchListener { v, event ->
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
        // Returning false leaves the event unconsumed, so the view still scrolls and handles it as
        // usual.
        return@setOnTouchListener false
    }
}

@SuppressLint("HardwareIds")
fun Context.getDeviceId(): String {
    return Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
}

/**
 * second is Unix time in seconds. Example: now is 1000 and second is 820, so the age is 180, which
 * is 3 with the minute suffix. Negative ages from future times fall into just_now.
 */
fun Context.secondToTimeAgo(second: Long): String {
    val currentTime = System.currentTimeMillis()
    val seconds = (currentTime / 1000 - second)
    if (seconds < 30) return getString(R.string.just_now)
    if (seconds < 60) return "$seconds ${getString(R.string.second_ago)}"
    if (seconds < 60 * 60) return "${seconds / 60} ${getString(R.string.minute_ago)}"
    if (seconds < 60 * 60 * 24) return "${seconds / 3600} ${getString(R.string.hour_ago)}"
    if (seconds < 60 * 60 * 24 * 30) return "${seconds / (3600 * 24)} ${getString(R.string.day_ago)}"
    // Ages of 30 days or more show an absolute date in the device's default time zone.
    return SimpleDateFormat("dd/MM/yyyy - HH:mm").format(Date(second * 1000)).toString()
}
