/*
 * Copies a given image file to photo_temp.jpg in the activity's private files directory and
 * returns the copy's absolute path.
 */
package app.callbacks;

import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class TempPhotoCopyTask
        implements Callable {
    public final File resource;
    public final PhotoViewActivity activity;

    public TempPhotoCopyTask(PhotoViewActivity photoViewActivity, File file) {
        this.resource = file;
        this.activity = photoViewActivity;
    }

    @Override
    public final Object call() throws IOException {
        File filesDir = activity.getFilesDir();
        // The same temp name is reused, so each new copy replaces the previous one.
        File destination = new File(filesDir, "photo_temp.jpg");
        // The input is opened before the try, so a missing source throws FileNotFoundException
        // unwrapped.
        FileInputStream input = new FileInputStream(resource);
        String absolutePath;
        try (FileOutputStream output = new FileOutputStream(destination)) {
            byte[] buffer = new byte[1024];
            int read;
            // Reads up to 1024 bytes per pass and writes only the number read, so the last partial
            // chunk is not padded.
            while ((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
            input.close();
            absolutePath = destination.getAbsolutePath();
        } catch (Throwable throwable) {
            input.close();
            // Other failures close the input and are wrapped in IllegalArgumentException.
            throw new IllegalArgumentException(throwable);
        }
        return absolutePath;
    }
}
