/*
 * Takes a file-scheme URI, resolves it to a local file, copies that file to custom_wallpaper in
 * the activity's private files directory and returns the copy's absolute path. It writes the same
 * destination as CustomWallpaperCopyTask, so either task replaces the other's result.
 */
package app.callbacks;

import android.net.Uri;

import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class UriWallpaperCopyTask
        implements Callable {
    public final Uri uri;
    public final PhotoViewActivity activity;

    public UriWallpaperCopyTask(Uri uri, PhotoViewActivity photoViewActivity) {
        this.uri = uri;
        this.activity = photoViewActivity;
    }

    @Override
    public final Object call() throws IOException {
        File source;
        if (uri != null) {
            // A non-null URI must use the file scheme. A content: URI, for example, is rejected
            // with IllegalArgumentException before any file is opened.
            if (!"file".equals(uri.getScheme())) {
                String message = "Uri lacks 'file' scheme: " + uri;
                throw new IllegalArgumentException(message);
            }
            String path = uri.getPath();
            if (path == null) {
                String message = "Uri path is null: " + uri;
                throw new IllegalArgumentException(message);
            }
            source = new File(path);
        } else {
            source = null;
        }
        File filesDir = activity.getFilesDir();
        File destination = new File(filesDir, "custom_wallpaper");
        // A source path that does not exist throws FileNotFoundException here, outside the
        // wrapping try.
        FileInputStream input = new FileInputStream(source);
        String absolutePath;
        try (FileOutputStream output = new FileOutputStream(destination)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
            input.close();
            absolutePath = destination.getAbsolutePath();
        } catch (Throwable throwable) {
            input.close();
            // Copy errors close the input and become IllegalArgumentException, the same type used
            // above for a bad URI.
            throw new IllegalArgumentException(throwable);
        }
        return absolutePath;
    }
}
