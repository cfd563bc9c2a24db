/*
 * Hands out one shared ImageLoader, created on first request as a Fresco-backed loader for the
 * application context and kept in the static instance.
 */
package app.image2;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.widget.bigImage.FrescoImageLoader;
import cn.galbelor.zuiyouLite.widget.bigImage.ImageLoader;

public final class ImageLoaderProvider {

    public static volatile ImageLoaderProvider instance;

    public final ImageLoader loader;

    public ImageLoaderProvider(final ImageLoader loader) {
        this.loader = loader;
    }

    public static ImageLoader getLoader() {
        // Creation is lazy and happens on the first getLoader call.
        if (instance == null) {
            instance = new ImageLoaderProvider(FrescoImageLoader.create(BaseApplication.getAppContext()));
        }
        return instance.loader;
    }
}
