/*
 * Static helpers for local media: read an image's pixel size and EXIF rotation from its file,
 * write a Bitmap to disk as JPEG, and work out a file extension for a LocalMedia from its path or,
 * when the path has none, from its MIME type.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.text.TextUtils;

import androidx.core.util.Pair;

import cn.galbelor.zuiyouLite.data.media.LocalMedia;

import com.zhihu.matisse.MimeType;

import util.FileUtils;

import java.io.FileOutputStream;
import java.io.IOException;

public class MediaUtils {

    /**
     * Returns null for an empty path. Otherwise width and height come from a bounds-only decode,
     * so no pixel memory is allocated, and if BitmapFactory cannot read the file both values are
     * -1 rather than null.
     */
    public static Pair<Integer, Integer> getImageSize(String filePath) {
        if (TextUtils.isEmpty(filePath)){
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(filePath, options);
        return new Pair<>(options.outWidth, options.outHeight);
    }

    /**
     * The rotation in degrees that the picture's EXIF orientation asks for; 0 when there is none.
     */
    public static int getRotation(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }
        try {
            // Any orientation other than the three rotations maps to 0, as does an unreadable
            // file. That includes mirrored orientations and a missing tag.
            int orientation = new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Writes the bitmap to path as a JPEG.
     */
    public static void saveBitmap(String path, Bitmap bitmap) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality is 90, and try-with-resources closes the stream even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    public static String getExtension(LocalMedia media) {

        // The path's own extension wins, and the MIME lookup runs only when it is empty. The
        // lookup returns the first extension of the first matching MimeType that has any, or null
        // if none match.
        String ext = FileUtils.getExtension(media.path);
        if (!TextUtils.isEmpty(ext)) {
            return ext;
        }

        if (TextUtils.isEmpty(media.mimeType)) {
            return null;
        }

        for (MimeType type : MimeType.ofAll()) {
            if (media.mimeType.equals(type.mMimeTypeName) && type.mExtensions != null) {
                for (String e : type.mExtensions) {
                    return e;
                }
            }
        }

        return null;

    }

}
