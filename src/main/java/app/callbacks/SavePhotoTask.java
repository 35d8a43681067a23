/*
 * Copies a downloaded image file into Pictures/<app name> on external storage under a time-stamped
 * .jpg name and returns the new file's path.
 */
package app.callbacks;

import android.os.Environment;
import android.text.format.DateFormat;

import com.velsalix.purplewallpaperhd.R;
import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.Callable;

public final class SavePhotoTask
        implements Callable {
    public final PhotoViewActivity activity;
    public final File resource;

    public SavePhotoTask(PhotoViewActivity photoViewActivity, File file) {
        this.activity = photoViewActivity;
        this.resource = file;
    }

    @Override
    public final Object call() throws IOException {
        String storagePath = Environment.getExternalStorageDirectory().getPath();
        File directory = new File(storagePath + "/Pictures/" + activity.getString(R.string.app_name));
        if (!directory.exists()) {
            // mkdirs also creates any missing parent folders. If it fails, the error appears when
            // the output stream is opened below.
            directory.mkdirs();
        }
        // The timestamp has one-second resolution, so two saves within the same second get the
        // same name and the second overwrites the first.
        String fileName = activity.getString(R.string.app_name) + DateFormat.format("yyyy_MM_dd_HH_mm_ss", new Date()) + ".jpg";
        File destination = new File(directory, fileName);
        // The input is opened before the try, so a missing source throws FileNotFoundException
        // unwrapped.
        FileInputStream input = new FileInputStream(resource);
        try (FileOutputStream output = new FileOutputStream(destination)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
            input.close();
        } catch (Throwable throwable) {
            input.close();
            // Failures while copying close the input and are rethrown as IllegalArgumentException
            // wrapping the cause.
            throw new IllegalArgumentException(throwable);
        }
        // getPath is absolute here because the directory is built from the external storage root's
        // absolute path.
        return destination.getPath();
    }
}
