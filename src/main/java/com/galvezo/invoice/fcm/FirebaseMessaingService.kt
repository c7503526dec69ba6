/*
 * Turns Firebase Cloud Messaging data messages into system notifications and stores each new
 * registration token in preferences. onMessageReceived picks a path from the data map. A payload
 * typed notification that has a title, body and image goes to showImageNotification, which opens
 * DefaultNotification. Any other non-empty payload with a title and body goes to
 * showTextNotification, which opens SplashActivity. Both paths share configureSmallIcon and the
 * CHAT_CHENAL_STR channel, register that channel on Android O and later, and post under id 4, so a
 * new message replaces the one already shown.
 */
package com.galvezo.invoice.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.galvezo.invoice.R
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.PreferenceCache
import com.galvezo.invoice.notifications.activity.DefaultNotification
import com.galvezo.invoice.splash.activity.SplashActivity

class FirebaseMessaingService : FirebaseMessagingService() {

    /**
     * Serves as both the builder's channel id and the id of the registered channel. The two must
     * match for the notification to appear on Android O and later.
     */
    val CHAT_CHENAL_STR = "my_chat_chenal"

    /**
     * On Lollipop and later it sets the accent color on the builder as a side effect; every branch
     * returns the same drawable.
     */
    private fun configureSmallIcon(notification: NotificationCompat.Builder): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notification.color = ContextCompat.getColor(applicationContext, R.color.main_bg_color)
            return R.drawable.ic_logo_splash
        } else {
            return R.drawable.ic_logo_splash
        }
    }

    private fun showImageNotification(title: String, messageBody: String, imageUrl: String) {
        val intent = Intent(applicationContext, DefaultNotification::class.java)
        intent.putExtra("title", title)
        intent.putExtra("messageBody", messageBody)
        intent.putExtra("imageUrl", imageUrl)
        // NEW_TASK is required to start an activity from a service context, and combined with
        // CLEAR_TASK it makes the target the root of a fresh task.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Request code 0 with FLAG_UPDATE_CURRENT means an existing PendingIntent for the same
        // activity gets its extras replaced by this message's. FLAG_IMMUTABLE is required when
        // targeting Android 12 and later.
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // The channel passed here is overwritten by setChannelId further down, so CHAT_CHENAL_STR
        // is the channel actually used.
        val notification = NotificationCompat.Builder(this, "PUSH")
        val inboxStyle = NotificationCompat.InboxStyle().addLine(messageBody)
        val time = System.currentTimeMillis()
        notification.setSmallIcon(R.drawable.ic_logo_splash)
        notification.setTicker(getString(R.string.app_name))
        notification.setWhen(time)
        notification.setContentTitle(title)
        notification.setContentIntent(pendingIntent)
        notification.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
        // BigTextStyle lets the expanded notification show the whole body. The image URL is not
        // drawn in the notification and reaches DefaultNotification only as an intent extra.
        val bigText1 = NotificationCompat.BigTextStyle()
        bigText1.bigText(messageBody)
        notification.setStyle(bigText1)
        notification.setWhen(time)
        notification.setAutoCancel(true)
        notification.setSmallIcon(configureSmallIcon(notification))
        notification.setContentText(messageBody)
        notification.setChannelId(CHAT_CHENAL_STR)
        notification.setDefaults(Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)
        val myNotification = notification.build()
        val notificationManager = applicationContext
            .getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose id already exists leaves a single channel with that id, so this
        // runs on each message without making duplicates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel =
                NotificationChannel(CHAT_CHENAL_STR, "Chat message ", importance)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // Id 4 is shared with showTextNotification, so each post replaces any notification from
        // this service that is still showing.
        notificationManager.notify(4, myNotification)
    }

    private fun showTextNotification(title: String, messageBody: String) {
        // Uses the same builder setup as showImageNotification, but the tap opens SplashActivity
        // and the intent carries no image extra.
        val intent = Intent(applicationContext, SplashActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("messageBody", messageBody)
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(this, "PUSH")
        val inboxStyle = NotificationCompat.InboxStyle().addLine(messageBody)
        val time = System.currentTimeMillis()
        notification.setSmallIcon(R.drawable.ic_logo_splash)
        notification.setTicker(getString(R.string.app_name))
        notification.setWhen(time)
        notification.setContentTitle(title)
        notification.setContentIntent(pendingIntent)
        notification.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
        val bigText1 = NotificationCompat.BigTextStyle()
        bigText1.bigText(messageBody)
        notification.setStyle(bigText1)
        notification.setWhen(time)
        notification.setAutoCancel(true)
        notification.setSmallIcon(configureSmallIcon(notification))
        notification.setContentText(messageBody)
        notification.setChannelId(CHAT_CHENAL_STR)
        notification.setDefaults(Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)
        val myNotification = notification.build()
        val notificationManager = applicationContext
            .getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel =
                NotificationChannel(CHAT_CHENAL_STR, "Chat message ", importance)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        notificationManager.notify(4, myNotification)
    }


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // equals on the nullable lookup returns false when type is missing, so a missing type
        // raises no exception. For example, a payload with type notification, a title and a body
        // but no image falls through to the text branch.
        if (remoteMessage.data["type"].equals("notification")
            && remoteMessage.data["title"] != null && remoteMessage.data["body"] != null
            && remoteMessage.data["image"] != null
        ) {
            val title: String = remoteMessage.data["title"]!!
            val messageBody: String = remoteMessage.data["body"]!!
            val imageUrl: String = remoteMessage.data["image"]!!
            showImageNotification(title, messageBody, imageUrl)
        } else if (remoteMessage.data.size > 0) {
            // A non-empty payload that lacks a title or body returns without showing anything. An
            // empty data map, as in a notification-only payload, skips both branches.
            val title: String = remoteMessage.data["title"] ?: return
            val messageBody: String = remoteMessage.data["body"] ?: return
            showTextNotification(title, messageBody)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Each token refresh overwrites the stored FCM token.
        PreferenceCache.helper.putString(this ,PrefKeys.fcmTokenKey , token )
    }
}
