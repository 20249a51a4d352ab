// Stand-in for FirebaseAnalytics: a logged event goes to logcat (tag FA), as the SDK's debug logging shows it.
package com.google.firebase.analytics

import android.os.Bundle

class FirebaseAnalytics internal constructor() {
    fun logEvent(name: String, params: Bundle?) {
        // No analytics backend: the event is only written to the log.
        android.util.Log.i("FA", "Logging event: name=$name, params=$params")
    }

    internal companion object {
        val instance: FirebaseAnalytics by lazy { FirebaseAnalytics() }
    }
}
