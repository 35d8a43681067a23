/*
 * Copies a given file to the fixed name custom_wallpaper in the activity's private files directory
 * and returns the copy's absolute path as the Callable's result.
 */
package app.callbacks;

import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class CustomWallpaperCopyTask
        implements Callable {
    public final File resource;
    public final PhotoViewActivity activity;

    public CustomWallpaperCopyTask(PhotoViewActivity photoViewActivity, File file) {
        this.resource = file;
        this.activity = photoViewActivity;
    }

    @Override
    public final Object call() throws IOException {
        File filesDir = activity.getFilesDir();
        // Because the name is fixed, each run replaces the previous copy.
        File destination = new File(filesDir, "custom_wallpaper");
        // The input is opened before the try, so a missing or unreadable source throws
        // FileNotFoundException directly instead of the wrapped exception below.
        FileInputStream input = new FileInputStream(resource);
        String absolutePath;
        try (FileOutputStream output = new FileOutputStream(destination)) {
            byte[] buffer = new byte[1024];
            int read;
            // Reads in 1 KB chunks until read returns -1. For example, a 5000-byte file takes four
            // reads of 1024 bytes and a fifth of 904.
            while ((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
            input.close();
            absolutePath = destination.getAbsolutePath();
        } catch (Throwable throwable) {
            input.close();
            // Any other failure, including opening the output, closes the input and reaches the
            // caller as an IllegalArgumentException that wraps the cause.
            throw new IllegalArgumentException(throwable);
        }
        return absolutePath;
    }
}
