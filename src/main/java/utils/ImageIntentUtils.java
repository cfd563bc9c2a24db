package utils;

import android.content.Intent;

import java.io.File;

/** Saving a picture picked through an intent (gallery, documents) to a file the app owns. */
public final class ImageIntentUtils {

    private ImageIntentUtils() {
    }

    /**
     * Copies the picked picture (data.getData()) into {@code out} as JPEG, decoded at a power-of-two
     * scale that keeps its longer side at least twice {@code maxLength}. False when nothing could
     * be read or written.
     */
    public static boolean saveImageFromIntent(Intent data, android.content.ContentResolver resolver,
                                             int maxLength, File out) {
        android.net.Uri uri = data.getData();
        if (uri == null || out == null) {
            return false;
        }
        try {
            android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (java.io.InputStream in = resolver.openInputStream(uri)) {
                android.graphics.BitmapFactory.decodeStream(in, null, bounds);
            }
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            if (longer <= 0) {
                return false;
            }
            int sample = 1;
            while (longer / (sample * 2) >= maxLength * 2) {
                sample *= 2;
            }
            android.graphics.BitmapFactory.Options opts = new android.graphics.BitmapFactory.Options();
            opts.inSampleSize = sample;
            android.graphics.Bitmap bitmap;
            try (java.io.InputStream in = resolver.openInputStream(uri)) {
                bitmap = android.graphics.BitmapFactory.decodeStream(in, null, opts);
            }
            if (bitmap == null) {
                return false;
            }
            File dir = out.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try (java.io.FileOutputStream fos = new java.io.FileOutputStream(out)) {
                return bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, fos);
            }
        } catch (java.io.IOException | RuntimeException e) {
            return false;
        }
    }
}
