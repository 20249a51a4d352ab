package com.prinero.koreandictionary.exts

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * The device's ANDROID_ID. Use this rather than getDeviceId(): from API 34 Context has a member
 * getDeviceId(): Int (the virtual device), and a member call wins over the extension.
 */
val Context.deviceId: String
    @SuppressLint("HardwareIds")
    get() = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
