/*
 * Turns each incoming push message into a system notification whose tap sends a broadcast to
 * NotificationClickReceiver. A message with a data payload takes the first path: its id comes from
 * the itemId entry, every data entry is copied onto the intent, and the method returns after
 * posting. Only a message without data but with a notification part reaches the second path, which
 * uses a time-derived id and an intent without extras. On API 26 and later, both paths create one
 * channel per notification id.
 */
package com.ai.voa.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import com.ai.voa.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FcmService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("FcmService", "onMessageReceived: looper = ${Looper.myLooper()}")
        if (remoteMessage.data.isNotEmpty()) {
            Log.d("FcmService", "Message data payload: " + remoteMessage.data)
        }
        if (remoteMessage.notification != null) {
            Log.d("FcmService", "Message Notification Body: " + remoteMessage.notification!!.body)
        }

        if (remoteMessage.data != null) {
            val data = remoteMessage.data
            if (!data.isEmpty()) {
                var itemId = -1
                try {
                    // A missing or non-numeric value gives -1, so "42" yields 42 and "abc" yields
                    // -1; every message of the second kind then shares id -1.
                    itemId = remoteMessage.data["itemId"]?.toIntOrNull() ?: -1
                } catch (e: Exception) {
                    try {
                        itemId = System.currentTimeMillis().toInt()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        return
                    }
                }
                try {
                    // Without a notification part, the data path takes the same default title
                    // and body as the notification-only path.
                    val title = remoteMessage.notification?.title ?: "Sample"
                    val message = remoteMessage.notification?.body ?: "Sample Learning Center"
                    // The defaults cover only a missing title or body; an empty string sent in the
                    // payload means nothing is posted.
                    if (title != null && title.isNotEmpty() && message != null && message.isNotEmpty()) {
                        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                        val intent = Intent(this, NotificationClickReceiver::class.java)
                        // Each data entry becomes a string extra under its own key, so the
                        // receiver reads the payload as it was sent.
                        for (key in remoteMessage.data.keys) {
                            if (key != null) {
                                intent.putExtra(key, remoteMessage.data[key])
                            }
                        }

                        // itemId is the request code, which separates the pending intents of
                        // different items; FLAG_ONE_SHOT lets this one be sent once.
                        val resultPendingIntent = PendingIntent.getBroadcast(this, itemId, intent, PendingIntent.FLAG_ONE_SHOT)
                        // Channels exist only from API 26 on; the channel id is the notification
                        // id as text, and the title is the channel name users see.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val channel = NotificationChannel(itemId.toString(), title, NotificationManager.IMPORTANCE_HIGH)
                            notificationManager.createNotificationChannel(channel)
                        }
                        // The builder names the same channel id that was just created, so the two
                        // must stay in step.
                        val mBuilder = NotificationCompat.Builder(this, itemId.toString())
                        mBuilder.setSmallIcon(R.drawable.ic_stat_name)
                        mBuilder.setContentTitle(title)
                        mBuilder.setContentText(message)
                        val style = NotificationCompat.BigTextStyle()
                        style.bigText(message)
                        mBuilder.setStyle(style)
                        // Blue light, on for 500 ms and off for 2000 ms.
                        mBuilder.setLights(Color.BLUE, 500, 2000)
                        // Durations in milliseconds, alternating between a pause and a vibration
                        // and starting with the pause.
                        val pattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                        mBuilder.setVibrate(pattern)
                        mBuilder.setSound(
                            RingtoneManager.getDefaultUri(
                                RingtoneManager.TYPE_NOTIFICATION
                            )
                        )
                        // A priority of 1 equals NotificationCompat.PRIORITY_HIGH.
                        mBuilder.priority = 1
                        mBuilder.setDefaults(Notification.DEFAULT_ALL)
                        mBuilder.setContentIntent(resultPendingIntent)
                        mBuilder.setAutoCancel(true)
                        // Posting again under an id that is still shown replaces that notification
                        // rather than adding another.
                        notificationManager.notify(itemId, mBuilder.build())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Returning here stops the notification-only path from posting a second
                // notification for the same message.
                return
            }
        }
        if (remoteMessage.notification != null) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // toInt keeps only the low 32 bits of the millisecond clock, so the id can be
            // negative, but messages arriving in different milliseconds get separate ids and
            // channels.
            val itemId = System.currentTimeMillis().toInt()
            // This intent carries no extras, so the receiver gets no item data from this path.
            val resultPendingIntent = PendingIntent.getBroadcast(this, itemId, Intent(this, NotificationClickReceiver::class.java), PendingIntent.FLAG_ONE_SHOT)

            val title = remoteMessage.notification?.title ?: "Sample"
            val message = remoteMessage.notification?.body ?: "Sample Learning Center"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(itemId.toString(), title, NotificationManager.IMPORTANCE_HIGH)
                notificationManager.createNotificationChannel(channel)
            }
            val mBuilder = NotificationCompat.Builder(this, itemId.toString())
            mBuilder.setSmallIcon(R.drawable.ic_stat_name)
            mBuilder.setContentTitle(title)
            mBuilder.setContentText(message)
            val style = NotificationCompat.BigTextStyle()
            style.bigText(message)
            mBuilder.setStyle(style)
            mBuilder.setLights(Color.BLUE, 500, 2000)
            val pattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            mBuilder.setVibrate(pattern)
            mBuilder.setSound(
                RingtoneManager.getDefaultUri(
                    RingtoneManager.TYPE_NOTIFICATION
                )
            )
            mBuilder.priority = 1
            mBuilder.setDefaults(Notification.DEFAULT_ALL)
            mBuilder.setContentIntent(resultPendingIntent)
            mBuilder.setAutoCancel(true)
            notificationManager.notify(itemId, mBuilder.build())
        }
    }

    override fun onNewToken(token: String) {
        Log.e("FcmIdService", "New token received")
    }
}
