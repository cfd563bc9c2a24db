package app.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.core.util.Pair;

import cn.galbelor.zuiyouLite.data.media.LocalMedia;

import com.zhihu.matisse.MimeType;

import util.FileUtils;

public class MediaUtils {

    public static Pair<Integer, Integer> getImageSize(String filePath) {
        if (TextUtils.isEmpty(filePath)){
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so no pixels are allocated and only outWidth and outHeight are
        // filled. On a decode error both are -1.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(filePath, options);
        return new Pair<>(options.outWidth, options.outHeight);
    }

    /**
     * The path extension takes precedence. Otherwise the first extension of the matching MIME type
     * is returned, or null if neither gives one. media must not be null.
     */
    public static String getExtension(LocalMedia media) {

        String ext = FileUtils.getExtension(media.path);
        if (!TextUtils.isEmpty(ext)) {
            return ext;
        }

        if (TextUtils.isEmpty(media.mimeType)) {
            return null;
        }

        for (MimeType type : MimeType.ofAll()) {
            if (media.mimeType.equals(type.mMimeTypeName) && type.mExtensions != null) {
                // Returns the first extension the iteration yields.
                for (String e : type.mExtensions) {
                    return e;
                }
            }
        }

        return null;

    }

}
