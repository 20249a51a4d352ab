// Stand-in for FirebaseRemoteConfig: there is no server, so a fetch succeeds without activating
// anything and every key reads as its empty default.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig internal constructor() {
    private var settings: FirebaseRemoteConfigSettings? = null

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult<Void>(null)
    }

    /** Completes successfully with false: no new values were activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    /** No value is ever set, so every key gives the empty string. */
    fun getString(key: String): String = ""

    internal companion object {
        val instance: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig() }
    }
}
