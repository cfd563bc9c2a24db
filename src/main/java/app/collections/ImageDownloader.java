/*
 * Wraps Fresco's disk prefetch in a one-file callback: download asks the image pipeline to store
 * the url's image in its disk cache, then looks the file up through FrescoFileCache once the data
 * source finishes.
 */
package app.collections;

import android.text.TextUtils;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;

import imagecache.FrescoFileCache;

/**
 * Fetches an image into the image loader's disk cache and hands back its file (null when the url
 * is empty or the fetch fails).
 */
public final class ImageDownloader {

    public interface Callback {
        void onDownloaded(File file);
    }

    private ImageDownloader() {
    }

    public static void download(String url, Callback callback) {
        // These cases answer null at once, on the caller's thread.
        if (TextUtils.isEmpty(url) || !Fresco.hasBeenInitialized()) {
            callback.onDownloaded(null);
            return;
        }
        final ImageRequest request = ImageRequest.fromUri(url);
        // CallerThreadExecutor runs the subscriber on whichever thread delivers the result, so the
        // callback may arrive off the main thread.
        Fresco.getImagePipeline().prefetchToDiskCache(request, null).subscribe(new BaseDataSubscriber<Void>() {
            @Override
            protected void onNewResultImpl(DataSource<Void> dataSource) {
                // Intermediate results are skipped, so the callback runs once per finished fetch.
                if (dataSource.isFinished()) {
                    callback.onDownloaded(FrescoFileCache.getCachedFile(request));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<Void> dataSource) {
                callback.onDownloaded(null);
            }
        }, CallerThreadExecutor.getInstance());
    }
}
