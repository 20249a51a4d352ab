/*
 * Posts a reminder notification that opens MainActivity with the sale flag set, after first
 * registering its channel on API 26 and above. Every call uses the same notification ID, so a new
 * reminder replaces one that is still showing.
 */
package com.prinero.koreandictionary.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.ui.main.MainActivity

class NotificationHelper(val context: Context) {

    private val CHANNEL_ID = "reminder_start_sale"
    private val NOTIFICATION_ID = 1111

    fun createNotification(title: String, message: String) {
        createNotificationChannel()

        val intent = Intent(context, MainActivity::class.java).apply {
            // NEW_TASK combined with CLEAR_TASK discards any existing task, so MainActivity starts
            // as the only activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // a sale reminder: MainActivity opens the premium offer
            putExtra(Constants.SALE_FOR_USER, true)
        }
        // API 31+ requires a mutability flag
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        val builder =
            NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_icon_app)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        with(
            NotificationManagerCompat.from(context)
        ) {
            notify(NOTIFICATION_ID, builder.build())
        }
    }


    private fun createNotificationChannel() {

        // Channels exist only from API 26, and Android accepts registering an existing channel ID
        // again, which is why this runs before every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel ID also serves as the channel name that users see.
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_ID,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // Register the channel with the system
            channel.description = "Notification to reminder sale off start"
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
