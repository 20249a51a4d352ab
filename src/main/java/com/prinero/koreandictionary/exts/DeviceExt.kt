package com.prinero.koreandictionary.exts

import android.content.Context

// Kept apart from ContextExt.kt: on the JVM this getter has the same signature as getDeviceId().
val Context.deviceId: String
    get() = getDeviceId()
