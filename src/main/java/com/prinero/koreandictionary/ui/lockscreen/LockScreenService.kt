/*
 * Keeps a foreground service running with an ongoing notification and a ScreenOnOffReceiver
 * registered for screen on, screen off, user present and user unlocked broadcasts. onCreate posts
 * the notification and sets STATE to 1. Each onStartCommand either registers the receiver once or,
 * for the notification's stop action while STATE is 1, turns the lock-screen preference off, posts
 * STOP_LOCK_SCREEN on EventBus and stops itself. onDestroy clears the preference, sets STATE back
 * to -1 and unregisters the receiver.
 */
package com.prinero.koreandictionary.ui.lockscreen

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.ui.splash.SplashActivity
import com.prinero.koreandictionary.utils.PreferencesHelper
import com.prinero.koreandictionary.utils.event.Event
import org.greenrobot.eventbus.EventBus

class LockScreenService : Service() {

    private var screenOnOffReceiver: ScreenOnOffReceiver? = null
    /**
     * Action carried by the notification's switch button; onStartCommand matches incoming intents
     * against it.
     */
    private val ACTION_STOP_SERVICE = "stop_service"
    private val preferencesHelper: PreferencesHelper by lazy {
        PreferencesHelper(this)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        showNotification()
        // Set on every creation and not reset in onDestroy, so it keeps the last start time.
        timeStart = System.currentTimeMillis()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The stop action is honored only while STATE is 1, as set by showNotification.
        if (intent != null
            && intent.action == ACTION_STOP_SERVICE
            && STATE == 1
        ) {
            preferencesHelper.isLockScreen = false
            EventBus.getDefault().post(Event(Event.StateChange.STOP_LOCK_SCREEN)
            )
            stopSelf()
        } else {
            registerScreenOnOffListener()
        }
        // START_STICKY lets the system restart the service with a null intent, which takes the
        // else branch and re-registers the receiver.
        return Service.START_STICKY
    }

    private fun showNotification() {
        // The channel id is the text of a string resource, so the channel is keyed by that text.
        val mChannelID = applicationContext.getString(R.string.txt_premium)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_LOW
            val mChannel = NotificationChannel(
                mChannelID,
                "Notification Dictionary",
                importance
            )
            mChannel.description = "Lock screen notification"
            val mNotificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // VISIBILITY_SECRET keeps this channel's notifications off the lock screen.
            mChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            mNotificationManager.createNotificationChannel(mChannel)
        }

        val view =
            RemoteViews(packageName, R.layout.layout_notification_lockscreen)
        val switchIntent = Intent(this, LockScreenService::class.java)
        switchIntent.action = ACTION_STOP_SERVICE
        // Tapping switchLockScr delivers ACTION_STOP_SERVICE back to this service through
        // onStartCommand.
        val pendingSwitchIntent =
            PendingIntent.getService(this, 0, switchIntent, PendingIntent.FLAG_IMMUTABLE)
        view.setOnClickPendingIntent(R.id.switchLockScr, pendingSwitchIntent)

        val mBuilder = NotificationCompat.Builder(applicationContext, mChannelID)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setSmallIcon(R.drawable.ic_icon_app)
            .setColor(ContextCompat.getColor(applicationContext, R.color.colorOrange))
            .setCustomContentView(view)
            .setOngoing(true)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        val resultIntent = Intent(applicationContext, SplashActivity::class.java)

        val resultPendingIntent =
            PendingIntent.getActivity(
                applicationContext,
                0,
                resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        mBuilder.setContentIntent(resultPendingIntent)
        // STATE becomes 1 just before startForeground posts the notification under id 99.
        STATE = 1
        startForeground(99, mBuilder.build())
    }


    private fun registerScreenOnOffListener() {
        // The null check keeps repeated start commands from registering a second receiver.
        if (screenOnOffReceiver == null) {
            val filter = IntentFilter(Intent.ACTION_SCREEN_ON)
            filter.addAction(Intent.ACTION_SCREEN_OFF)
            filter.addAction(Intent.ACTION_USER_PRESENT)
            filter.addAction(Intent.ACTION_USER_UNLOCKED)
            screenOnOffReceiver = ScreenOnOffReceiver()
            registerReceiver(screenOnOffReceiver, filter)
        }
    }

    override fun onDestroy() {
        preferencesHelper.isLockScreen = false
        stopForeground(true)
        STATE = -1
        super.onDestroy()
        // Unregisters only when a receiver was registered, after super.onDestroy has run.
        if (screenOnOffReceiver != null) unregisterReceiver(screenOnOffReceiver)
    }

    companion object {
        var STATE = -1
        var timeStart: Long = -1
    }
}
