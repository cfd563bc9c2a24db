/*
 * Compresses a Bitmap straight into a file at the given path. try-with-resources closes the
 * stream, and a failure to open or write the file reaches the caller as IOException.
 */
package imaging;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes pictures to files.
 */
public final class BottomSheetHelper {
    private BottomSheetHelper() {
    }

    public static void saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(format, quality, out);
        }
    }
}
