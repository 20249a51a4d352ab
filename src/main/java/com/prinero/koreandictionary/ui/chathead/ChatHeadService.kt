/*
 * Runs the floating quick-search chat head as a service built on HoverMenuService. onCreate sets
 * the running flag and creates the SpeakTextHelper. When the hover menu launches, a menu is built
 * from that helper and an IO coroutine scope, then shown collapsed. getForegroundNotification
 * builds the notification handed to the base class, creating its channel first on Android O and
 * later. onDestroy clears the flag and releases the helper and the scope. The companion object
 * lets other code start or stop the service, collapse the hover view and check whether the service
 * is running.
 */
package com.prinero.koreandictionary.ui.chathead

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.ui.chathead.hover.HoverMenu
import com.prinero.koreandictionary.ui.chathead.hover.HoverView
import com.prinero.koreandictionary.ui.chathead.hover.window.HoverMenuService
import com.prinero.koreandictionary.ui.splash.SplashActivity
import com.prinero.koreandictionary.utils.CoroutineHelper
import com.prinero.koreandictionary.utils.SpeakTextHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus

class ChatHeadService : HoverMenuService() {

    private var mChatHeadHoverMenu: ChatHeadHoverMenu? = null
    private var mWindowManager: WindowManager? = null

    private var speakTextHelper: SpeakTextHelper? = null
    var coroutineHelper = CoroutineHelper(null)
    /**
     * Passed to the hover menu and cancelled in onDestroy, so coroutines the menu started in it
     * stop with the service.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        // Shared through the companion so callers can tell whether the service is alive; it is
        // cleared again in onDestroy.
        isRunning = true
        mWindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val mInflater: LayoutInflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        speakTextHelper = SpeakTextHelper(this)
    }

    override fun getForegroundNotification(): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            val channelName = "Quick_Search"
            val channel = NotificationChannel(
                CHANNEL_ID,
                channelName,
                NotificationManager.IMPORTANCE_LOW
            )
            channel.description = "Jeamy_Dict_Quick_Search"
            channel.enableLights(true)
            channel.lightColor = Color.BLUE
            // Creating a channel whose id already exists does not add a second one, so running
            // this on every build leaves one channel.
            notificationManager!!.createNotificationChannel(channel)
        }
        val intent = Intent(applicationContext, SplashActivity::class.java)
        // NEW_TASK together with CLEAR_TASK makes a tap on the notification open SplashActivity in
        // a fresh task instead of going back to an existing one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val mPendingIntent: PendingIntent =
            PendingIntent.getActivity(
                applicationContext,
                1,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentIntent(mPendingIntent)
            .setSmallIcon(R.drawable.ic_icon_app)
            .setContentTitle("Prinero")
            .setContentText(getString(R.string.no_notification))
            .build()
    }

    override fun getForegroundNotificationId(): Int {
        return NOTIFICATION_ID
    }

    override fun onHoverMenuLaunched(intent: Intent, hoverView: HoverView) {
        hoverView.setMenu(this.createHoverMenu())
        // The chat head starts in its collapsed state.
        hoverView.collapse()
    }

    private fun createHoverMenu(): HoverMenu? {
        // Stored in a field so that onDestroy can tell whether a menu was ever built.
        mChatHeadHoverMenu =
            HoverMenuFactory().createChatHeadHoverMenuFromCode(
                this.contextForHoverMenu,
                speakTextHelper,
                scope
            )
        return mChatHeadHoverMenu
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
        if (mChatHeadHoverMenu != null) {
            EventBus.getDefault().unregister(this)
            coroutineHelper.cancel()
        }
        speakTextHelper?.shutdown()
        scope.cancel()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        private const val NOTIFICATION_ID = 1000
        private const val CHANNEL_ID = "chat_head_chanel_id"
        var isRunning = false

        fun collapsedHoverView() {
            getHoverView().collapse()
        }

        fun showHoverView() {
            getHoverView().collapse()
        }

        fun showQuickSearch(context: Context) {
            // startService can throw IllegalStateException when the app is in the background on
            // Android O and later, and SecurityException; both are caught and ignored, so in those
            // cases the call does nothing.
            try {
                context.startService(Intent(context, ChatHeadService::class.java))
            } catch (e: IllegalStateException) {
            } catch (e: SecurityException) {
            }
        }

        fun closeQuickSearch(context: Context) {
            // Stopping the service runs onDestroy, which resets isRunning and cancels the scope.
            context.stopService(Intent(context, ChatHeadService::class.java))
        }
    }
}
