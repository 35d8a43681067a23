package callbacks

import android.Manifest
import android.os.Build
import android.view.View
import com.velsalix.purplewallpaperhd.R
import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity
import pub.devrel.easypermissions.EasyPermissions

private const val REQUEST_STORAGE = 1

/**
 * Asks for the storage permission; the grant reaches PhotoViewActivity.onPermissionsGranted, which
 * saves the photo. From Android 10 the save goes through MediaStore and needs no permission.
 */
class SavePhotoClickListener(private val activity: PhotoViewActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.onPermissionsGranted(REQUEST_STORAGE, mutableListOf())
        } else {
            EasyPermissions.requestPermissions(
                activity,
                activity.getString(R.string.storage_permission_rationale),
                REQUEST_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }
}
