/*
 * Rx subscription source that downloads a post's media for sharing. Because call may run off the
 * main thread, subscribing posts a DownloadTask to the main looper. That task and its callback
 * read this fetcher's fields.
 */
package app.share;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;

import rx.Observable;
import rx.Subscriber;

class DownloadFetcher implements Observable.OnSubscribe<ShareMediaInfo> {
    final Activity activity;
    final PostDataBean bean;
    final boolean isPic;
    final ShareInfo info;

    DownloadFetcher(Activity activity, PostDataBean postDataBean, boolean isPic, ShareInfo info) {
        this.activity = activity;
        this.bean = postDataBean;
        this.isPic = isPic;
        this.info = info;
    }

    @Override
    public void call(Subscriber<? super ShareMediaInfo> s) {
        new Handler(Looper.getMainLooper()).post(new DownloadTask(DownloadFetcher.this, s));
    }
}
