package com.prinero.koreandictionary.exts

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * The device's ANDROID_ID. Use this rather than getDeviceId() or deviceId: from API 34 Context has
 * a member getDeviceId(): Int (the virtual device id), and members win over extensions.
 */
val Context.androidId: String
    @SuppressLint("HardwareIds")
    get() = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
