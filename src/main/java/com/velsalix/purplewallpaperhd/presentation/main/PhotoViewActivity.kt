/*
 * Shows a pager of photos and lets the user favourite, save, share, view full screen or set the
 * current photo as a static or live wallpaper. onCreate takes the current photo from PhotoHolder
 * or the intent, binds each button to a listener that receives this activity, and observes the
 * view model's LiveData. onPermissionsGranted loads the photo into BitmapSaveTarget, which calls
 * back into saveBitmapToGallery. startCrop opens UCrop, and onActivityResult routes the crop to
 * applyLiveWallpaper or applyWallpaper according to isLiveWallpaperPending. Background copies run
 * as Rx Singles kept in disposables, which onDestroy disposes.
 */
package com.velsalix.purplewallpaperhd.presentation.main

import android.annotation.SuppressLint
import android.app.Activity
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.widget.LinearLayout
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import ads.AdCallback
import ads.AdConfig
import app.ui.BaseAdActivity
import callbacks.BackClickListener
import app.callbacks.FavoriteClickListener
import app.callbacks.FavoriteStateObserver
import app.callbacks.PhotoShareClickListener
import app.callbacks.PhotoDownloadListener
import app.callbacks.PhotoSetWallpaperListener
import app.callbacks.PhotoViewClickListener
import callbacks.SavePhotoClickListener
import app.callbacks.UriWallpaperCopyTask
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.velsalix.purplewallpaperhd.R
import com.velsalix.purplewallpaperhd.domain.Photo
import com.velsalix.purplewallpaperhd.parallax.LiveWallpaperService
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio
import display.DisplayUtils
import ui.photo.PhotoViewFragment
import holder.PhotoHolder
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_photo_view.*
import loaders.PhotoLoadCallback
import timber.log.Timber
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import prefs.PrefsStore
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import utils.applySchedulers
import app.viewmodel.PhotoViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class PhotoViewActivity : BaseAdActivity(), EasyPermissions.PermissionCallbacks {

    val viewModel: PhotoViewModel by viewModel()
    private val prefs: PrefsStore by inject()
    override fun getLayoutId(): Int =
        R.layout.activity_photo_view
    /**
     * PhotoPagerAdapter reads this list on every getItemCount and createFragment call, so the
     * pager pages over whatever list is assigned here.
     */
    var photos = ArrayList<Photo>()
    /**
     * ParallaxFileTarget and WallpaperFileTarget add their copy subscriptions here, next to this
     * class's own, and onDestroy disposes all of them together.
     */
    val disposables = CompositeDisposable()
    @JvmField var isFavorite = false
    /**
     * This is read only when the UCrop result arrives, so it must already hold its value before
     * startCrop. True sends the crop to applyLiveWallpaper and false to the static wallpaper path.
     */
    var isLiveWallpaperPending = false
    private var album: String? = null
    lateinit var reviewManager: ReviewManager
    /**
     * This is filled only when the review flow request made in onCreate succeeds. It stays null if
     * that request fails or has not completed yet.
     */
    private var reviewInfo: ReviewInfo? = null

    /**
     * Writes the bitmap as a JPEG at quality 100, named "<app_name>-yyMMddHHmmss.jpg" from the
     * current time. One second later it closes the progress and shows the saved message with an
     * ad. The timestamp resolves to seconds, so two saves within one second get the same name.
     * currentPhoto must be set, or the !! below throws.
     */
    fun saveBitmapToGallery(bitmap: Bitmap) {
        val dateFormat = SimpleDateFormat("yyMMddHHmmss", Locale.US)
        val date = Date()

        val dateString = dateFormat.format(date)
        val fileName = "${getString(R.string.app_name)}-$dateString"
        val fileType: String
        val mimeType: String
        // This matches ".gif" anywhere in the path, not only as the extension. The bitmap is
        // always written as JPEG, so a GIF is saved as a .jpg too.
        if (viewModel.currentPhoto!!.path.contains(".gif")) {
            fileType = "$fileName.jpg"
            mimeType = "image/jpeg"
        } else {
            fileType = "$fileName.jpg"
            mimeType = "image/jpeg"
        }

        // Android 10 (Q) and later write through MediaStore into Download/<app_name>. Older
        // versions write a file directly into the public Pictures directory, so the save location
        // depends on the OS version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(MediaStore.Downloads.DISPLAY_NAME, fileType)
            values.put(MediaStore.Downloads.MIME_TYPE, mimeType)
            values.put(MediaStore.Downloads.RELATIVE_PATH, "Download/${getString(R.string.app_name)}")
            val uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            if (uri != null) {
                val stream = contentResolver.openOutputStream(uri)
                if (stream != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                }
                stream?.flush()
                stream?.close()
            } else {
                // A failed insert throws before anything is written, so the delayed confirmation
                // below is never scheduled.
                throw IOException("Failed to create new MediaStore record.")
            }
        } else {
            val picturesDir =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
            val file = File(picturesDir, fileType)
            // FileOutputStream replaces any existing file of that name, so a second save within
            // the same second overwrites the first.
            val fos = FileOutputStream(file)

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.close()

            // Asks the media scanner to index the new file so gallery apps can list it. The
            // completion callback ignores its result.
            MediaScannerConnection.scanFile(this, arrayOf(file.absolutePath), null) { _, _ -> }
        }

        // This needs a Looper on the calling thread. On a thread without one, closing the
        // progress, the confirmation and the ad are skipped.
        Looper.myLooper()?.let {
            Handler(it).postDelayed({
                dismissProgress()
                showAdWithToast(R.string.bitmap_saved)
            }, 1000)
        }
    }

    /**
     * Counts the attempt in the set_wallpaper_parallax preference. It then copies the image at uri
     * in the background with the given WallpaperManager flags and reports the outcome. flags is
     * FLAG_SYSTEM, FLAG_LOCK or both ORed together.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun applyWallpaper(flags: Int, uri: Uri) {
        showProgress(getString(R.string.setting_wallpaper))
        // The count defaults to 0, so the first call stores 1 and the next stores 2. It is written
        // before the copy runs, so failed attempts are counted as well.
        val parallaxCount = prefs.preferences.getInt("set_wallpaper_parallax", 0) + 1
        if (Timber.treeCount() > 0) {
            Timber.d("save $parallaxCount to set_wallpaper_parallax")
        }
        val editor = prefs.preferences.edit()
        editor.putInt("set_wallpaper_parallax", parallaxCount)
        editor.apply()
        // The copy runs on the io scheduler and results return on the main thread. On error the
        // stack trace is logged, the progress dismissed and a failure toast shown.
        disposables.add(Single.fromCallable { WallpaperFileUtils.singleCopyFileToDir(this, uri, flags) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissProgress()
                    showAdIfNotPurchased(R.string.set_wallpaper_successful)
                }, { throwable ->
                    Timber.e(throwable)
                    dismissProgress()
                    Toast.makeText(this, R.string.set_wallpaper_failed, Toast.LENGTH_LONG).show()
                }))
    }

    /**
     * Opens UCrop on uri with five aspect-ratio presets, and the result comes back to
     * onActivityResult under UCrop.REQUEST_CROP. The output always goes to photo_temp.jpg in
     * filesDir, so each crop replaces the previous one.
     */
    fun startCrop(uri: Uri) {
        val crop = UCrop.of(uri, Uri.fromFile(File(this.filesDir, "photo_temp.jpg")))
        val option = UCrop.Options()
        val h = DisplayUtils.getScreenHeight(DisplayMetrics(), this)
        val w = DisplayUtils.getScreenWidth(DisplayMetrics(), this)
        // The first argument is the index of the preselected ratio, here "ORIGINAL". It uses
        // screen width over height, so a 1080×2340 screen gives 1080:2340.
        option.setAspectRatioOptions(
                2,
                AspectRatio("1:1", 1F, 1F), AspectRatio("1:2", 1F, 2F), AspectRatio("ORIGINAL", w.toFloat(), h.toFloat()),
                AspectRatio("3:4", 3F, 4F), AspectRatio("9:16", 9F, 16F)
        )
        crop.withOptions(option)
        crop.start(this)
    }

    /**
     * Handles only UCrop results. A successful crop with data goes to the live path when
     * isLiveWallpaperPending is true, and to the static path otherwise. Cancellations and other
     * request codes only reach super.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    @SuppressLint("MissingPermission")
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // RESULT_OK counts only when it answers REQUEST_CROP, and a null data intent skips all
        // handling.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (data != null) {
                if (isLiveWallpaperPending) {
                    showPleaseWait()
                    // When AdConfig.ITEMS has entries, the live wallpaper is applied at once. When
                    // it is empty, it is applied only after the ad reports it has finished.
                    if (AdConfig.ITEMS.isNotEmpty()) applyLiveWallpaper(data)
                    else
                    showAd(object : AdCallback {
                        override fun onAdFinished() {
                            applyLiveWallpaper(data)
                        }
                    }, true)
                } else {
                    val resultUri = UCrop.getOutput(data)
                    if (resultUri != null) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                        // This targets the home screen only.
                        applyWallpaper(WallpaperManager.FLAG_SYSTEM, resultUri)
                    } else {
                        // From Android N on, a dialog offers home screen, lock screen or both.
                        // Each button applies its flags and then closes the dialog.
                        val dialog = MaterialDialog(this)
                        dialog.customView(
                            R.layout.dialog_set_wallpaper,
                            scrollable = true,
                            noVerticalPadding = false
                        )
                        val v = dialog.getCustomView()
                        val btnHome = v.findViewById<LinearLayout>(R.id.btnSetHomeScreen)
                        val btnLock = v.findViewById<LinearLayout>(R.id.btnSetLockScreen)
                        val btnBoth = v.findViewById<LinearLayout>(R.id.btnBoth)
                        btnHome.setOnClickListener {
                            applyWallpaper(WallpaperManager.FLAG_SYSTEM, resultUri)
                            if (dialog.isShowing) dialog.dismiss()
                        }
                        btnLock.setOnClickListener {
                            applyWallpaper(WallpaperManager.FLAG_LOCK, resultUri)
                            if (dialog.isShowing) dialog.dismiss()
                        }
                        btnBoth.setOnClickListener {
                            // ORing the flags targets both screens: FLAG_SYSTEM (1) | FLAG_LOCK
                            // (2) = 3.
                            applyWallpaper(WallpaperManager.FLAG_LOCK or WallpaperManager.FLAG_SYSTEM, resultUri)
                            if (dialog.isShowing) dialog.dismiss()
                        }
                        dialog.show()
                    }
                }
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR && data != null) {
            // Shows UCrop's error message, or a fixed fallback text when the error carries none.
            val cropError = UCrop.getError(data)
            Toast.makeText(
                    this@PhotoViewActivity,
                    cropError?.message ?: "Something wrong when cropped an image.",
                    Toast.LENGTH_LONG
            ).show()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // PhotoHolder.instance takes precedence over the "photo" intent extra. If both are null,
        // currentPhoto stays null and the favourite state below is not loaded.
        viewModel.currentPhoto = PhotoHolder.instance
                ?: intent.getParcelableExtra("photo")
        album = intent.getStringExtra("album")
        btnBack.setOnClickListener(BackClickListener(this))
        btnSavePhoto.setOnClickListener(SavePhotoClickListener(this))
        btnSetWallpaper.setOnClickListener(PhotoSetWallpaperListener(this))
        btnParallax.setOnClickListener(PhotoDownloadListener(this))
        btnShare.setOnClickListener(PhotoShareClickListener(this))
        btnFullscreen.setOnClickListener(PhotoViewClickListener(this))
        viewModel.photosLiveData.observe(this, PhotoLoadCallback(this))
        // Without an "album" extra no album is loaded.
        album?.let(viewModel::loadFromLocal)
        // activeNetworkInfo is null when no network is connected. The check runs only here, so a
        // connection lost later shows no snackbar.
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        if (activeNetwork == null) Snackbar.make(viewPager, getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                .show()

        viewModel.firstPageLiveData.observe(this, FavoriteStateObserver(this))

        viewModel.currentPhoto?.let {
            loadFavoriteState(it.photoId)
        }

        btnFav.setOnClickListener(FavoriteClickListener(this, 1))

        // The review flow is requested at start-up so that reviewInfo is ready later. A failed
        // request leaves it null and is otherwise ignored.
        reviewManager = ReviewManagerFactory.create(this)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            }
        }
    }

    /**
     * Disposing before super cancels in-flight copies from this activity and the file targets, so
     * their main-thread callbacks no longer run.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Looks up photoId with the view model's schedulers and passes the result to onFavoriteLoaded,
     * or the error to onFavoriteError. The subscription goes into viewModel.disposables, so it
     * follows the view model's lifetime rather than this activity's.
     */
    fun loadFavoriteState(photoId: String) {
        viewModel.disposables.add(
            viewModel.photoRepository.findFavById(photoId)
                .applySchedulers(viewModel.schedulerProvider)
                .subscribe({ viewModel.onFavoriteLoaded(it) }, { viewModel.onFavoriteError(it) })
        )
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Dispatch the results to the permission callbacks and run @AfterPermissionGranted methods
        val receivers = arrayOf<Any>(this)
        val granted = ArrayList<String>()
        val denied = ArrayList<String>()
        // grantResults lines up index by index with permissions. When the request is cancelled
        // both arrays are empty, so both lists stay empty and nothing is called.
        for (i in permissions.indices) {
            val perm = permissions[i]
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perm)
            } else {
                denied.add(perm)
            }
        }
        for (receiver in receivers) {
            if (granted.isNotEmpty() && receiver is EasyPermissions.PermissionCallbacks) {
                receiver.onPermissionsGranted(requestCode, granted)
            }
            if (denied.isNotEmpty() && receiver is EasyPermissions.PermissionCallbacks) {
                receiver.onPermissionsDenied(requestCode, denied)
            }
            if (granted.isNotEmpty() && denied.isEmpty()) {
                var clazz: Class<*>? = receiver.javaClass
                // A class name ending in "_" that implements AndroidAnnotations' HasViews marks a
                // generated subclass, so the search starts at its superclass. If that library is
                // absent, ClassNotFoundException yields false.
                val usesAndroidAnnotations = if (receiver.javaClass.simpleName.endsWith("_")) {
                    try {
                        Class.forName("org.androidannotations.api.view.HasViews").isInstance(receiver)
                    } catch (e: ClassNotFoundException) {
                        false
                    }
                } else {
                    false
                }
                if (usesAndroidAnnotations) {
                    clazz = clazz?.superclass
                }
                // Walks up the whole class chain, so every matching method is run, including those
                // declared in superclasses, whenever its annotation value equals requestCode.
                while (clazz != null) {
                    for (method in clazz.declaredMethods) {
                        val annotation = method.getAnnotation(AfterPermissionGranted::class.java)
                        if (annotation != null && annotation.value == requestCode) {
                            if (method.parameterTypes.isNotEmpty()) {
                                // A matching method that takes parameters aborts the dispatch with
                                // a RuntimeException instead of being skipped.
                                throw RuntimeException(
                                        "Cannot execute method " + method.name +
                                                " because it is non-void method and/or has input parameters."
                                )
                            }
                            try {
                                if (!method.isAccessible) {
                                    method.isAccessible = true
                                }
                                method.invoke(receiver)
                            } catch (e: IllegalAccessException) {
                                // Access and invocation failures are only logged, and the walk
                                // continues with the next method.
                                Log.e("EasyPermissions", "runDefaultMethod:IllegalAccessException", e)
                            } catch (e: InvocationTargetException) {
                                Log.e("EasyPermissions", "runDefaultMethod:InvocationTargetException", e)
                            }
                        }
                    }
                    clazz = clazz.superclass
                }
            }
        }
    }

    /**
     * Any granted result starts a save, whatever the request code. Glide loads the current photo's
     * path as a Bitmap into BitmapSaveTarget, which passes it on to saveBitmapToGallery.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        showProgress(getString(R.string.saving_photo))
        Glide.with(this)
                .asBitmap()
                .load(viewModel.currentPhoto!!.path)
                .into(BitmapSaveTarget(this))
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

    }

    /**
     * This is an inner class so that it reads the activity's photos list directly. Each page is a
     * PhotoViewFragment that receives its photo under the "photo" argument.
     */
    inner class PhotoPagerAdapter(activity: PhotoViewActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return photos.size
        }

        override fun createFragment(position: Int): Fragment {
            val photo = photos[position]
            val fragment = PhotoViewFragment()
            val bundle = Bundle()
            bundle.putParcelable("photo", photo)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Clears the current wallpaper and copies the UCrop output with UriWallpaperCopyTask in the
     * background. It then asks the system to switch to LiveWallpaperService.
     */
    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.N)
    private fun applyLiveWallpaper(data: Intent) {
        // The flag is reset first, so the next crop result takes the static path even if this
        // attempt fails.
        isLiveWallpaperPending = false

        val wallpaperManager = WallpaperManager.getInstance(applicationContext)
        try {
            wallpaperManager.clear()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val resultUri = UCrop.getOutput(data)
        // The copy runs on the io thread and the result returns on the main thread. A copy error is
        // logged and the progress dismissed.
        disposables.add(Single.fromCallable(UriWallpaperCopyTask(resultUri, this@PhotoViewActivity))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismissProgress()
                try {
                    // Opens the live wallpaper preview with LiveWallpaperService preselected, and
                    // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                    startActivity(
                            Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                                    .putExtra(
                                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                            ComponentName(this@PhotoViewActivity, LiveWallpaperService::class.java)
                                    )
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: ActivityNotFoundException) {
                    // If no app handles the preview intent, the general live wallpaper chooser is
                    // tried. If that is missing too, a failure toast is shown.
                    try {
                        startActivity(
                                Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                                this@PhotoViewActivity,
                                R.string.toast_failed_launch_wallpaper_chooser,
                                Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }, { throwable ->
                Timber.e(throwable)
                dismissProgress()
            }))

    }
}
