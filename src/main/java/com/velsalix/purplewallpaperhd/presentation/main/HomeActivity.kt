/*
 * Home screen: a ViewPager2 holds one PhotoListFragment per entry of AppConfig.albums, and
 * TabLayoutMediator labels each tab with the same entry. Back presses are handled in priority
 * order. An open drawer closes first. Otherwise the rate dialog shows while the rate_dialog
 * preference is false. After that, a second press is needed to finish.
 */
package com.velsalix.purplewallpaperhd.presentation.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RatingBar
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.ClickDispatcher
import app.callbacks.DisclaimerClickListener
import app.callbacks.DismissDialogAndFinish
import app.callbacks.DrawerOpenClickListener
import app.callbacks.HomeResetRunnable
import app.callbacks.MultiClickListener
import app.callbacks.RateDialogConfirm
import app.callbacks.RatingListener
import app.callbacks.ShareAppClickListener
import app.config.AppConfig
import app.ui.BaseAdActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.velsalix.purplewallpaperhd.R
import org.koin.android.ext.android.inject
import prefs.PrefsStore
import ui.photo.PhotoListFragment

/**
 * One tab of photos per album, a drawer (disclaimer, more apps, share, rate) and the favourites
 * button. Leaving asks to rate until the user has, then takes two back presses.
 */
class HomeActivity : BaseAdActivity() {

    /**
     * Set by the first back press once the rate dialog no longer shows. While it is true, the next
     * back press finishes the activity.
     */
    @JvmField
    var backPressedOnce = false

    @JvmField
    val prefsLazy: Lazy<PrefsStore> = inject()

    /**
     * Delegates to prefsLazy, so PrefsStore is resolved from Koin only on first read, not at
     * construction.
     */
    val prefs by prefsLazy

    override fun getLayoutId() = R.layout.activity_home

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewPager = findViewById<ViewPager2>(R.id.viewPager)
        viewPager.adapter = object : FragmentStateAdapter(this) {
            // The count, the fragment argument and the tab title all index AppConfig.albums at
            // call time. Each position therefore maps to one album for both its page and its
            // label, as long as the list does not change meanwhile.
            override fun getItemCount() = AppConfig.albums.size

            // The album goes in the "album" argument rather than a field, because arguments
            // survive when FragmentStateAdapter restores or recreates the fragment.
            override fun createFragment(position: Int) = PhotoListFragment().apply {
                arguments = Bundle().apply { putString("album", AppConfig.albums[position]) }
            }
        }
        TabLayoutMediator(findViewById(R.id.tabLayout), viewPager) { tab, position ->
            tab.text = AppConfig.albums[position]
        }.attach()

        findViewById<View>(R.id.btnMenu).setOnClickListener(DrawerOpenClickListener(this))
        findViewById<View>(R.id.btnFavorite).setOnClickListener(ClickDispatcher(this, 0))
        findViewById<View>(R.id.btnDisclaimer).setOnClickListener(DisclaimerClickListener(this))
        findViewById<View>(R.id.btnMoreApps).setOnClickListener(MultiClickListener(this, 0))
        findViewById<View>(R.id.btnShareApp).setOnClickListener(ShareAppClickListener(this))
        findViewById<RatingBar>(R.id.ratingBar).onRatingBarChangeListener = RatingListener(this)
    }

    override fun onBackPressed() {
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else if (!prefs.preferences.getBoolean("rate_dialog", false)) {
            val dialog = MaterialDialog(this)
            dialog.title(R.string.rate_title)
            dialog.message(R.string.rate_message)
            dialog.positiveButton(R.string.rate_dont_ask, click = RateDialogConfirm(dialog, this))
            dialog.negativeButton(R.string.exit, click = DismissDialogAndFinish(dialog, this))
            dialog.show()
        } else if (backPressedOnce) {
            finish()
        } else {
            backPressedOnce = true
            Toast.makeText(this, R.string.press_back_again, Toast.LENGTH_SHORT).show()
            // HomeResetRunnable gets this activity and runs on the main looper 2000 ms after the
            // first press.
            Handler(Looper.getMainLooper()).postDelayed(HomeResetRunnable(this), 2000)
        }
    }
}
