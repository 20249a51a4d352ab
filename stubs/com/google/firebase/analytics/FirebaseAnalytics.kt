// Stand-in for FirebaseAnalytics: logged events go nowhere.
package com.google.firebase.analytics

import android.os.Bundle

class FirebaseAnalytics internal constructor() {
    fun logEvent(name: String, params: Bundle?) {
        // No analytics backend: the event is dropped.
    }

    internal companion object {
        val instance: FirebaseAnalytics by lazy { FirebaseAnalytics() }
    }
}
