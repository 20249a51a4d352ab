package com.prinero.koreandictionary.ui.lockscreen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import com.prinero.koreandictionary.data.database.PrineroDb
import com.prinero.koreandictionary.data.models.ItemLookScreen
import com.prinero.koreandictionary.exts.hideSystemUI
import com.prinero.koreandictionary.utils.PreferencesHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ScreenOnOffReceiver : BroadcastReceiver() {
    /**
     * Set by USER_PRESENT and cleared by SCREEN_OFF; startLockScreen checks it so a list load that
     * finishes after the user unlocks does not launch the lock screen.
     */
    private var isUnlock = false
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == null || context == null) return
        // While a call is ringing or active, every event is ignored so the lock screen never
        // appears over the call.
        if (isCall(context)) return
        when (intent.action) {
            Intent.ACTION_USER_PRESENT -> {
                isUnlock = true
                if (LockScreenActivity.isUnlock) return
                if (LockScreenActivity.instance != null && !LockScreenActivity.instance!!.isFinishing) {
                    LockScreenActivity.instance!!.finishAffinity()
                } else {
                    try {
                        val lockIntent = Intent(context, LockScreenActivity::class.java)
                        // NEW_TASK is required because a receiver context is not an Activity.
                        lockIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        lockIntent.putExtra("KEEP", false)
                        context.startActivity(lockIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            Intent.ACTION_SCREEN_OFF -> {
                isUnlock = false
                val preferencesHelper = PreferencesHelper(context)
                // -1 means unset, so the first screen-off starts the 24-hour window (86400000 ms).
                if (LockScreenService.timeStart == -1L) LockScreenService.timeStart = System.currentTimeMillis()
                // Without premium the lock screen is turned off 24 hours after it was started
                if (!preferencesHelper.isPremium && System.currentTimeMillis() >= LockScreenService.timeStart + 86400000L) {
                    preferencesHelper.isLockScreen = false
                    LockScreenService.STATE = 0
                    context.stopService(
                        Intent(
                            context,
                            LockScreenService::class.java
                        )
                    )
                    LockScreenService.STATE = -1
                } else {
                    // Launching only when no instance exists avoids stacking a second lock screen.
                    if (LockScreenActivity.instance == null) {
                        val type = preferencesHelper.folderNotification
                        // A negative type skips loading, so listData keeps whatever the previous
                        // load stored.
                        if (type >= 0) {
                            loadEntry(
                                context,
                                type
                            ) {
                                listData = it
                                startLockScreen(context)
                            }
                        } else {
                            startLockScreen(context)
                        }
                    }
                }

            }

            Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_SCREEN_ON -> {
                if (LockScreenActivity.instance != null) {
                    LockScreenActivity.instance!!.hideSystemUI()
                }
            }
        }
    }

    private fun startLockScreen(context: Context) {
        if (isUnlock) return
        try {
            val lockIntent = Intent(context, LockScreenActivity::class.java)
            lockIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(lockIntent)
        } catch (e: Exception) {
            // If the launch fails, the state is marked unlocked so the next USER_PRESENT returns
            // early instead of finishing or relaunching.
            LockScreenActivity.isUnlock = true
            e.printStackTrace()
        }
    }

    private fun loadEntry(context: Context, type: Int, success: (List<ItemLookScreen>) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            val listData: MutableList<ItemLookScreen> = mutableListOf()
            try {
                when (type) {
                    0 -> GlobalScope.launch(Dispatchers.Main) {
                        PrineroDb.getInstance(context).getListHistory("SEARCH", 100).forEach {
                            listData.add(ItemLookScreen(it.idWord, it.word, it.mean))
                        }
                        success.invoke(listData)
                    }

                    1 -> {
                        PrineroDb.getInstance(context).getListEntry().forEach {
                            listData.add(ItemLookScreen(it.idWord, it.word, it.mean))
                        }
                        success.invoke(listData)
                    }

                    3 -> {
                        PrineroDb.getInstance(context).getListWordNote().forEach {
                            listData.add(ItemLookScreen(1, it.idText, it.textNote))
                        }
                        success.invoke(listData)
                    }
                }
            } catch (e: Throwable) {
                // On any failure an empty list is delivered, so the lock screen still starts, just
                // with no entries.
                success.invoke(arrayListOf())
            }
        }
    }


    private fun isCall(context: Context): Boolean {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Any state other than idle, whether ringing or off-hook, counts as a call. From API 31 the
        // state needs READ_PHONE_STATE, which the app never asks for: without it, no call is known.
        return try {
            telephonyManager.callState != TelephonyManager.CALL_STATE_IDLE
        } catch (e: SecurityException) {
            false
        }
    }

    companion object {
        var listData: List<ItemLookScreen>? = null
    }
}
