/*
 * Bridges image-loader callbacks to an Rx subscriber. Progress feeds the percent hub when it is
 * showing. Success wraps the cache file as an image or video result, chosen by the fetcher's isPic
 * flag, and then completes; errors pass straight through. Every callback stops early once the
 * activity is finishing, so no further event reaches the subscriber.
 */
package app.share;

import java.io.File;

import cn.galbelor.zuiyouLite.widget.bigImage.ImageLoader;

import rx.Subscriber;

class ImageLoadListener extends ImageLoader.Listener {
    private final ImageFetcher fetcher;
    private final Subscriber<? super ShareMediaInfo> subscriber;

    ImageLoadListener(ImageFetcher fetcher, Subscriber<? super ShareMediaInfo> s) {
        this.fetcher = fetcher;
        this.subscriber = s;
    }

    @Override
    public void onProgress(int progress) {
        super.onProgress(progress);

        if (fetcher.activity.isFinishing()) return;
        ShareUtil.showDialogIfNeeded(fetcher.activity, progress);
    }

    @Override
    public void onError(Throwable e) {
        if (fetcher.activity.isFinishing()) return;

        subscriber.onError(e);
    }

    @Override
    public void onSuccess(File cacheFile) {
        super.onSuccess(cacheFile);

        if (fetcher.activity.isFinishing()) return;

        subscriber.onNext(fetcher.isPic ? ShareUtil.buildImageResult(cacheFile, fetcher.info)
                : ShareUtil.buildVideoResult(cacheFile, fetcher.info));
        subscriber.onCompleted();
    }
}
