package com.zalbetec.comics.util.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.zalbetec.comics.R

/**
 * The app's push service: each message is shown as a notification whose tap opens the main
 * screen with the extras "type" (a number, e.g. 3 store page, 8 a tab given by "reference"),
 * "content" and "reference" from the message's data, which BaseActivity.handleNotificationExtras
 * reads.
 */
class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        val title = remoteMessage.notification?.title ?: data["title"] ?: getString(R.string.app_name)
        val body = remoteMessage.notification?.body ?: data["body"] ?: data["content"] ?: ""

        val tap = Intent().setClassName(this, MAIN_SCREEN)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("type", data["type"]?.toIntOrNull() ?: 0)
            .putExtra("content", data["content"])
            .putExtra("reference", data["reference"])
            // What MainActivity reads to open a comic (comicShort: straight to the reader) or the Plus genre.
            .putExtra("comicAlias", data["comicAlias"])
            .putExtra("comicTitle", data["comicTitle"])
            .putExtra("comicShort", data["comicShort"]?.toBoolean() ?: false)
            .putExtra("comicExclusive", data["comicExclusive"])
        val requestCode = System.currentTimeMillis().toInt()
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        val contentIntent = PendingIntent.getActivity(this, requestCode, tap, flags)

        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_white)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        manager.notify(requestCode, notification)
    }

    companion object {
        /** Action of the referral banner and of pushes that open the referral page. */
        const val REFERRAL_INFO = "referral_info"

        private const val CHANNEL_ID = "notifications"
        private const val MAIN_SCREEN = "com.zalbetec.comics.presentation.main.MainActivity"
    }
}
