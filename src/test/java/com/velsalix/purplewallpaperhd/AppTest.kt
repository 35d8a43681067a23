package com.velsalix.purplewallpaperhd

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File

/**
 * Base of the app's tests: the app runs under Robolectric against the stub boards server, which is
 * started once per JVM and named to the app through the "wallpaper.server.url" property.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: App get() = RuntimeEnvironment.getApplication() as App

    @After
    fun stopApp() {
        EventBus.getDefault().unregister(app)
        stopKoin()
    }

    /** Runs the main looper until [done] holds, letting background work (network, database) go on. */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Starts the activity an intent names, as Android would after startActivity. */
    fun <T : Activity> launch(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    companion object {
        val serverUrl: String = System.getProperty("wallpaper.server.url")
            ?: StubServer.start(File("stubs/server-data"), 0).baseUrl().also {
                System.setProperty("wallpaper.server.url", it)
            }

        /** The texts a user sees in a view tree. */
        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
