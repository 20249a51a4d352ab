// Stand-in for FirebaseRemoteConfig: a fetch reads the values the stand-in server holds (GET /remote-config, set
// there as on the console through POST /test/remote-config) where koreandictionary.server is set; an unset key reads
// as its empty default.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import java.net.URL
import kotlin.concurrent.thread

class FirebaseRemoteConfig internal constructor() {
    private var settings: FirebaseRemoteConfigSettings? = null
    private var values: Map<String, Any?> = emptyMap()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult<Void>(null)
    }

    /** Fetches and activates the server's values on a worker thread (the caller waits at most 10 s); true if any were found. */
    fun fetchAndActivate(): Task<Boolean> {
        val server = System.getProperty("koreandictionary.server") ?: return Tasks.forResult(false)
        thread {
            runCatching { values = Gson().fromJson(URL(server.trimEnd('/') + "/remote-config").readText(), Map::class.java) as Map<String, Any?> }
        }.join(10_000)
        return Tasks.forResult(values.isNotEmpty())
    }

    fun getString(key: String): String = values[key]?.toString() ?: ""

    internal companion object {
        val instance: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig() }
    }
}
