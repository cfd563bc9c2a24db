package image;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The image loader's caches.
 */
public class ImageCacheManager {

    /** Drops the images cached on disk; nothing happens before the image loader is set up. */
    public static void clearDiskCache(Context context) {
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearDiskCaches();
        }
    }
}
