/*
 * Turns each incoming push message into a notification, after copying its photo owner and section
 * flag into the shared AppConfig. The message data also decides what a tap opens and whether
 * UpdateDataService starts, and both choices differ before and after Android 12.
 */
package com.velsalix.purplewallpaperhd.service

import androidx.core.app.NotificationCompat

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.velsalix.purplewallpaperhd.R
import com.velsalix.purplewallpaperhd.presentation.main.SplashActivity

import app.config.AppConfig

import java.util.Random

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {

        val messageData: Map<String, String?> = message.data
        // A missing key yields null, whose toString is the text null, so only the exact value yes
        // sets the flag.
        val isUpdate = messageData.getOrDefault("update", null).toString() == "yes"

        val username = messageData.getOrDefault("username", null)
        // Without a username the previous owner stays, whereas sectionMode is reset to false by
        // any message that lacks yes.
        AppConfig.photoOwner = username ?: AppConfig.photoOwner
        AppConfig.sectionMode = messageData.getOrDefault("is_section_mode", null).toString() == "yes"

        // A missing title or body becomes empty text.
        val title = messageData.getOrDefault("title", null).orEmpty()
        val body = messageData.getOrDefault("body", null).orEmpty()

        val appLinkDeepLink = messageData.getOrDefault("moreapp", "").toString()

        // Anything longer than two characters counts as a link: a three-character value opens a
        // VIEW intent, while an empty one falls back to the splash screen.
        val intent = if (appLinkDeepLink.length > 2) {
            Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(appLinkDeepLink) }
        } else {
            Intent(
                this@MyFirebaseMessagingService,
                SplashActivity::class.java
            ).apply {
                if (isUpdate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    putExtra("is_update", isUpdate)
            }
        }

        // Before Android 12 the update runs at once in UpdateDataService; from Android 12 on it is
        // only flagged for the splash screen.
        if (isUpdate && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val serviceIntent = Intent(
                this,
                UpdateDataService::class.java
            )
            // From Android 8 this must be startForegroundService, which UpdateDataService answers
            // by calling startForeground in onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.startForegroundService(serviceIntent)
            } else {
                startService(serviceIntent)
            }
        }

        // Android 12 requires an explicit mutability flag. With request code 0 and
        // FLAG_UPDATE_CURRENT, a later message rewrites the extras of an earlier pending intent
        // when the two intents match.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or
                        PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }


        val channelId =
            getString(R.string.app_notification_channel_id)
        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            this, channelId
        )
        notificationBuilder.setLargeIcon(
            BitmapFactory
                .decodeResource(resources, R.drawable.logo)
        )
        notificationBuilder.setSmallIcon(R.drawable.ic_bts_logo)

        notificationBuilder.setContentTitle(
            title)

        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(body)
        notificationBuilder.setStyle(bigTextStyle)
        notificationBuilder.setContentText(body)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSound(defaultSoundUri)

        notificationBuilder.setContentIntent(pendingIntent)


        val notificationManager =
            getSystemService(
                NOTIFICATION_SERVICE
            ) as NotificationManager

        // Channels exist only from Android 8, and creating one whose id already exists does not
        // duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                getString(R.string.app_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }
        // A random id below 60000 keeps notifications apart, though two equal draws replace the
        // older one.
        notificationManager.notify(
            Random()
                .nextInt(60000),
            notificationBuilder.build()
        )
    }
}
