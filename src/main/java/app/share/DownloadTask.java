/*
 * Main-thread step of the post download: it closes the plain progress hub, then starts the
 * prompted media download with a DownloadCallback that reports back to the stored subscriber.
 */
package app.share;

import cn.galbelor.zuiyouLite.download.MediaDownloadUtil;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;

import rx.Subscriber;

class DownloadTask implements Runnable {
    final DownloadFetcher fetcher;
    final Subscriber<? super ShareMediaInfo> subscriber;

    DownloadTask(DownloadFetcher fetcher, Subscriber<? super ShareMediaInfo> s) {
        this.fetcher = fetcher;
        this.subscriber = s;
    }

    @Override
    public void run() {
        SdProgressHub.dismissHub(fetcher.activity);
        MediaDownloadUtil.downloadMediaWithPrompt(fetcher.activity, fetcher.bean, new DownloadCallback(DownloadTask.this));
    }
}
