package image;

import android.os.StatFs;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

import cn.galbelor.base.BaseApplication;

/**
 * Keeps the image loader's disk caches in step with the device's free space: when less than
 * 200 MB is left, both caches are trimmed to their low-space size.
 */
public final class ImageCacheHelper {
    private static final long LOW_SPACE_BYTES = 200L * 1024 * 1024;

    private ImageCacheHelper() {
    }

    public static void update() {
        if (!Fresco.hasBeenInitialized()) {
            return;
        }
        StatFs stat = new StatFs(BaseApplication.getAppContext().getCacheDir().getAbsolutePath());
        if (stat.getAvailableBytes() < LOW_SPACE_BYTES) {
            ImagePipelineFactory factory = ImagePipelineFactory.getInstance();
            factory.getMainFileCache().trimToMinimum();
            factory.getSmallImageFileCache().trimToMinimum();
        }
    }
}
