package cn.galbelor.zuiyouLite.widget.bigImage;

import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Loads a big image's file by task id for BigImageView and the share flow, reporting start,
 * progress, the cached file and the end through a LoadCallback.
 */
public interface ImageLoader {

    void load(long taskID, Uri source, LoadCallback callback);

    View createThumbnail(BigImageView parent, Uri source, int scaleType);

    void cancel(int taskID);

    interface LoadCallback {
        void onStart();

        void onProgress(int progress);

        void onError(Throwable e);

        void onSuccess(File cacheFile);

        void onCacheFile(File cacheFile);

        void onFinish();
    }

    /** A LoadCallback whose steps do nothing unless overridden. */
    abstract class Listener implements LoadCallback {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onSuccess(File cacheFile) {
        }

        @Override
        public void onCacheFile(File cacheFile) {
        }

        @Override
        public void onFinish() {
        }
    }
}
