/*
 * Turns incoming push messages into a notification that opens the app when tapped.
 * onMessageReceived reacts only to messages that carry a notification payload, so a message with
 * only data produces nothing here. makeNotification gets an intent to SplashActivity from
 * dataIntent, with the message's data as extras. It then makes sure the channel exists, wraps the
 * intent in a PendingIntent and posts the notification.
 */
package com.prinero.koreandictionary.utils.google.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.ui.splash.SplashActivity

class FBMessagingService : FirebaseMessagingService() {
    private val CHANNEL_ID = "FIREBASE_CHANNEL_ID"
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        remoteMessage.notification?.let { remoteNoti ->
            makeNotification(remoteNoti.title ?: "", remoteNoti.body ?: "", remoteMessage)
        }
    }

    private fun makeNotification(title: String, bodyText: String, remoteMessage: RemoteMessage) {
        dataIntent(remoteMessage){ notifyIntent ->
            val notification: Notification
            channelNotification()
            // NEW_TASK together with CLEAR_TASK wipes any existing task, so a tap always restarts
            // the app from the splash screen.
            notifyIntent.run { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }
            // Because the request code is fixed and FLAG_UPDATE_CURRENT is set, each new message
            // overwrites the extras of the same PendingIntent. FLAG_IMMUTABLE is mandatory from
            // Android 12 on.
            val pendingIntent = PendingIntent.getActivity(applicationContext, 69, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
                .setOngoing(false)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_icon_app)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(bodyText)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build()
            val notificationManager = NotificationManagerCompat.from(applicationContext)
            // The id is constant, so each new notification replaces the previous one instead of
            // stacking.
            notificationManager.notify(96, notification)
        }

    }

    private fun dataIntent(remoteMessage: RemoteMessage, callback: (Intent) -> Unit){
        // The message's data rides along as extras; the splash screen forwards them to MainActivity.
        callback(Intent(applicationContext, SplashActivity::class.java).apply {
            remoteMessage.data.forEach { (key, value) -> putExtra(key, value) }
        })
    }

    private fun channelNotification() {
        // Channels exist only from Android 8. Creating a channel that already exists leaves it in
        // place, which is why this runs for every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "FIREBASE_NOTIFICATION_CHANNEL_NAME",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "FIREBASE_NOTIFICATION_CHANNEL_DESCRIPTION"
            val notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.createNotificationChannel(channel)
        }
    }
}
