/*
 * Tests the app's Firebase messaging service under Robolectric. Each push is built as a
 * RemoteMessage and handed straight to the service. The test then inspects the single notification
 * it posts and the Intent behind that notification's tap. The first test covers the title, text,
 * channel, the splash or link target, and how the "username" and "is_section_mode" data change
 * AppConfig. The second test checks that an "update" push marks its intent with is_update, then
 * runs UpdateDataService until the refreshed photos reach the local store.
 */
package com.velsalix.purplewallpaperhd

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import app.config.AppConfig
import com.google.firebase.messaging.RemoteMessage
import com.velsalix.purplewallpaperhd.domain.repository.PhotoRepository
import com.velsalix.purplewallpaperhd.presentation.main.SplashActivity
import com.velsalix.purplewallpaperhd.service.MyFirebaseMessagingService
import com.velsalix.purplewallpaperhd.service.UpdateDataService
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.android.ext.android.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PushTest : AppTest() {
    private fun push(vararg data: Pair<String, String>): Notification {
        // Clearing earlier notifications first lets single() below see only the one this message
        // posts.
        val manager = app.getSystemService(NotificationManager::class.java).apply { cancelAll() }
        // create() runs the service's onCreate, and then the message is delivered directly, with
        // no FCM round trip.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf(*data)).build())
        // single() fails the test if the message posted no notification or more than one.
        return shadowOf(manager).allNotifications.single()
    }

    /**
     * The Intent saved in the notification's content PendingIntent, which is what tapping the
     * notification would start.
     */
    private val Notification.opens: Intent get() = shadowOf(contentIntent).savedIntent

    @Test
    fun pushShowsTheMessageAndOpensSplashOrTheLink() {
        // The owner starts with a value that differs from the pushed "username", so the later
        // check proves the push replaced it.
        AppConfig.photoOwner = "wallpapers"
        val n = push("title" to "New walls", "body" to "Ten more", "username" to "someone", "is_section_mode" to "yes")
        assertEquals("New walls", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Ten more", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(app.getString(R.string.app_notification_channel_id), n.channelId)
        assertEquals(SplashActivity::class.java.name, n.opens.component!!.className)
        assertEquals(false, n.opens.hasExtra("is_update"))
        assertEquals("someone", AppConfig.photoOwner)
        assertEquals(true, AppConfig.sectionMode)

        // This push has no "username" or "is_section_mode". The owner keeps the value from the
        // first push, but section mode reads false again instead of keeping true.
        val link = push("title" to "t", "body" to "b", "moreapp" to "https://example.com/app").opens
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(Uri.parse("https://example.com/app"), link.data)
        assertEquals("someone", AppConfig.photoOwner)
        assertEquals(false, AppConfig.sectionMode)
    }

    @Test
    fun updatePushRefreshesTheAlbums() {
        val opens = push("title" to "t", "body" to "b", "username" to "wallpapers", "update" to "yes").opens
        assertEquals(true, opens.getBooleanExtra("is_update", false))

        // Section mode off and the single album "Purple" set what UpdateDataService refreshes.
        AppConfig.sectionMode = false
        AppConfig.albums = listOf("Purple")
        val photos = app.get<PhotoRepository>()
        // Fetches album purple1 once and blocks for its first emission before the service starts.
        photos.getPhoto("wallpapers", "purple1").subscribeOn(Schedulers.io()).blockingFirst()
        // startCommand(0, 1) delivers the intent as a start with flags 0 and start id 1.
        val service = Robolectric.buildService(UpdateDataService::class.java, Intent(app, UpdateDataService::class.java))
            .create().startCommand(0, 1).get()
        // The service shows a foreground notification whose text is the update_photo string.
        val shown = shadowOf(service).lastForegroundNotification
        assertEquals(app.getString(R.string.update_photo), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Polls until the local album "purple" holds six photos with album purple2 and fromNotif
        // set.
        waitUntil {
            photos.getPhotoFromLocalSingle("purple").subscribeOn(Schedulers.io()).blockingGet()
                .count { it.album == "purple2" && it.fromNotif } == 6
        }
    }
}
