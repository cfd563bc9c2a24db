/*
 * Rx subscription source used when a media URL is missing from the disk cache. Subscribing starts
 * a load through the image loader, using the URL's hash code as the load id. An ImageLoadListener
 * relays progress, the cached file or an error to the subscriber.
 */
package app.share;

import android.app.Activity;
import android.net.Uri;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.widget.bigImage.FrescoImageLoader;

import rx.Observable;
import rx.Subscriber;

class ImageFetcher implements Observable.OnSubscribe<ShareMediaInfo> {
    final String url;
    final Activity activity;
    final boolean isPic;
    final ShareInfo info;

    ImageFetcher(String url, Activity activity, boolean isPic, ShareInfo info) {
        this.url = url;
        this.activity = activity;
        this.isPic = isPic;
        this.info = info;
    }

    @Override
    public void call(Subscriber<? super ShareMediaInfo> s) {
        FrescoImageLoader
                .create(BaseApplication.getAppContext())
                .load(url.hashCode(), Uri.parse(url), new ImageLoadListener(ImageFetcher.this, s));
    }
}
