package lib.core.base.utils;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Photos the member picks: a picked image saved, scaled down, into a file of the app's.
 */
public final class PhotoUtils {

    private PhotoUtils() {
    }

    /**
     * Saves the image that the gallery answered with into output as a JPEG whose longer side is at
     * most maxLength pixels. False when nothing was picked or it could not be read or written.
     */
    public static boolean saveSelectedPhoto(Intent data, ContentResolver resolver, int maxLength, File output) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null || output == null) {
            return false;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            if (longer <= 0) {
                return false;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // The largest power of two that keeps the decoded image at least maxLength long.
            while (longer / (options.inSampleSize * 2) >= maxLength) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = resolver.openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return false;
            }
            int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (side > maxLength) {
                float scale = maxLength / (float) side;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            }
            File dir = output.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(output)) {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                bitmap.recycle();
            }
        } catch (Exception e) {
            return false;
        }
    }
}
