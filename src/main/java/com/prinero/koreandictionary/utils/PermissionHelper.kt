/*
 * Turns the result of a multi-permission request into either a success callback or a dialog that
 * leads to the app's system settings page. requestPermission clears the two flags and launches the
 * request. The caller then passes the returned map to resultPermission, which sets the flags from
 * it. The flags stay set until the next requestPermission, so each result must follow its own
 * request.
 */
package com.prinero.koreandictionary.utils

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity

class PermissionHelper(private val context: FragmentActivity) {
    private var mIsNotGranted = false
    private var mShowSetting = false

    /**
     * Calls onDone only when every entry is granted. If some entry is denied but the system would
     * still show its rationale, neither onDone nor the dialog runs.
     */
    fun resultPermission(
            title: String,
            content: String,
            permissions: Map<String, Boolean>,
            resultLauncher: ActivityResultLauncher<Intent>,
            onDone: () -> Unit
    ) {
        val entryResult = permissions.entries.iterator()
        while (entryResult.hasNext()) {
            val entry = entryResult.next()
            if (!entry.value) {
                mIsNotGranted = true
                // A denied permission for which no rationale should be shown means the system
                // prompt will not appear again, so the settings route is chosen; one such entry is
                // enough.
                if (entry.key != null && !ActivityCompat.shouldShowRequestPermissionRationale(context, entry.key!!) && !mShowSetting) {
                    mShowSetting = true
                }
            }
        }
        if (!mIsNotGranted) {
            onDone()
        } else if (mShowSetting) {
            AlertMaterialHelper.showNotifPermission(context, title, content, {
                gotoDetailSettings(resultLauncher)
            }) {

            }
        }
    }

    /**
     * Opens this package's details screen in system settings; a failure to launch is ignored.
     */
    private fun gotoDetailSettings(resultLauncher: ActivityResultLauncher<Intent>) {
        try {
            Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", context.packageName, null)
            }.let {
                resultLauncher.launch(it)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * With no arguments this returns true, since all() over an empty array is true.
     */
    fun hasPermissions(vararg permissions: String) = permissions.all {
        ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermission(activityResultContract: ActivityResultLauncher<Array<String>>, vararg permissions: String) {
        // Both flags are reset here because resultPermission only ever sets them to true.
        mIsNotGranted = false
        mShowSetting = false
        activityResultContract.launch(arrayOf(*permissions))
    }
}
