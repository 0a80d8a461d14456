/*
 * Creates a gallery entry through the MediaStore content resolver first and then writes the bitmap
 * into it as PNG, deleting the entry again if the write fails.
 */
package app.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.dorrazo.app.MyApplication;

import java.io.IOException;
import java.io.OutputStream;

/**
 * App helper: saves a picture a web page hands over (a data: image download) to the phone's
 * gallery, as a PNG in Pictures.
 */
public final class ImageSaver {

    private ImageSaver() {
    }

    /**
     * Returns the saved picture's address; throws when there is no picture or the gallery can't
     * take it, so the caller reports no success.
     */
    public static Uri saveBitmap(Bitmap bitmap) {
        ContentResolver resolver = MyApplication.appContext.getContentResolver();
        ContentValues values = new ContentValues();
        // The millisecond clock makes the name; two saves in the same millisecond would get the
        // same display name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // RELATIVE_PATH exists only from API 29; older systems put the picture in the collection's
        // default place.
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IllegalStateException("The gallery refused the picture");
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // The bitmap is checked only after the entry exists, so a null bitmap also ends in the
            // delete below.
            if (out == null || bitmap == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("The picture could not be written");
            }
        } catch (IOException e) {
            // Removes the empty entry so no broken picture is left in the gallery.
            resolver.delete(uri, null, null);
            // Rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        return uri;
    }
}
