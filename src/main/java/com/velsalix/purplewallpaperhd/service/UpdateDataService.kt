/*
 * Runs as a foreground service that refreshes every configured album. onCreate posts the
 * notification that keeps the service in the foreground. onHandleIntent then reads each album's
 * cached photos and decides which numbered page to request next through loadPhotos. All Rx
 * subscriptions go into one shared container, which onDestroy clears.
 */
package com.velsalix.purplewallpaperhd.service

import androidx.core.app.NotificationCompat

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.IBinder

import com.velsalix.purplewallpaperhd.R
import com.velsalix.purplewallpaperhd.domain.Photo
import com.velsalix.purplewallpaperhd.presentation.main.SplashActivity

import app.config.AppConfig

import java.util.Locale
import java.util.Random

import io.reactivex.disposables.CompositeDisposable

class UpdateDataService : IntentService("UpdateDataService") {
    /**
     * Holds every subscription made by onHandleIntent and loadPhotos so that onDestroy can dispose
     * of them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Resolved on first use, which is the first onHandleIntent call, not at construction.
     */
    private val photoRepository by lazy {
        PhotoRepositoryProvider(this).invoke()
    }

    companion object {
        /**
         * Requests one album page for the current photoOwner. Both results and errors are
         * discarded, so callers learn nothing of the outcome.
         */
        fun loadPhotos(service: UpdateDataService, album: String) {
            val photoRequest = service.photoRepository.getPhoto(
                AppConfig.photoOwner,
                album,
                true
            )
            service.disposables.add(photoRequest.subscribe({ }, { }))
        }
    }

    override fun onBind(intent: Intent): IBinder {
        throw UnsupportedOperationException("Not yet implemented")
    }

    /**
     * startForeground must run soon after startForegroundService, so the notification is posted at
     * creation, before any intent is handled.
     */
    override fun onCreate() {
        super.onCreate()
        val intent = Intent(
            this,
            SplashActivity::class.java
        )

        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or
                        PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        val channelId = getString(
            R.string.update_notification_channel_id
        )
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder = NotificationCompat.Builder(this, channelId)

        notificationBuilder.setSmallIcon(R.drawable.logo)

        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.logo))

        notificationBuilder.setContentTitle(getString(R.string.app_name))
        notificationBuilder.setContentText(getString(R.string.update_photo))

        // Tapping opens the splash screen without dismissing the notification.
        notificationBuilder.setAutoCancel(false)
        notificationBuilder.setSound(defaultSoundUri)
        notificationBuilder.setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId, getString(R.string.update_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }
        startForeground(
            Random()
                .nextInt(60000),
            notificationBuilder.build()
        )
    }

    override fun onHandleIntent(intent: Intent?) {
        // Each album is handled on its own, and the index is unused.
        AppConfig.albums.forEachIndexed { index, albumName ->
            val category = albumName.lowercase(Locale.getDefault())
            val photoSingle = photoRepository.getPhotoFromLocalSingle(category)
            disposables.add(photoSingle.subscribe({ photoList ->
                val album = photoList.firstOrNull()?.album
                // The page number comes from the digits in the first cached photo's album, so
                // nature3 gives 3; with no cached photos it is 1.
                val position =
                    if (album == null) 1 else album.filter { it.isDigit() }
                        .toInt()
                // Counts the cached photos on that page: category dark night at page 3 matches
                // album dark-night3.
                val targetAlbum = category.replace(" ", "-") + position
                val newPhotoList: List<Photo> = photoList.filter { photo ->
                    photo.album == targetAlbum
                }
                // 48 or more photos mean the page is full, so the next page is fetched. A partial
                // page is fetched again, and an empty one is skipped.
                if (newPhotoList.size >= 48) {
                    loadPhotos(this, category + (position + 1))
                } else {
                    if (newPhotoList.isNotEmpty())
                        loadPhotos(this, category + position)
                }
            }, PhotoLoadErrorLogger))
        }

    }

    override fun onDestroy() {
        // Releases the pending subscriptions while keeping the container reusable
        disposables.clear()
        super.onDestroy()
    }
}
