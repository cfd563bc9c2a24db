package imagecache;

import cn.galbelor.base.BaseApplication;

import java.io.File;

/**
 * Where pictures loaded for display are cached on disk (the image pipeline's folder in the app's
 * cache).
 */
public final class ImageCache {
    private ImageCache() {
    }

    public static String getDir() {
        return new File(BaseApplication.getAppContext().getCacheDir(), "image_cache").getAbsolutePath();
    }
}
