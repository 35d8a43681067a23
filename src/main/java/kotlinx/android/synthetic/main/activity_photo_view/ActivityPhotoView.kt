package kotlinx.android.synthetic.main.activity_photo_view

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import com.velsalix.purplewallpaperhd.R

/*
 * The views of R.layout.activity_photo_view that the code reads, as the kotlin-android-extensions
 * plugin gave them: each is a lookup of its id on the Activity.
 */

val Activity.btnBack: View get() = findViewById(R.id.btnBack)

val Activity.btnSavePhoto: View get() = findViewById(R.id.btnSavePhoto)

val Activity.btnSetWallpaper: View get() = findViewById(R.id.btnSetWallpaper)

val Activity.btnParallax: View get() = findViewById(R.id.btnParallax)

val Activity.btnShare: View get() = findViewById(R.id.btnShare)

val Activity.btnFullscreen: View get() = findViewById(R.id.btnFullscreen)

val Activity.viewPager: ViewPager2 get() = findViewById(R.id.viewPager)

val Activity.btnFav: AppCompatImageView get() = findViewById(R.id.btnFav)
