/*
 * ViewModel that loads pages of media materials for one tag through `EditSourceLoader`. It keeps
 * the paging cursor in `nextCb` between calls. A `firstLoad` flag means only the first call loads,
 * unless the caller forces another. The request runs on the io scheduler and results arrive on
 * `AppScheduler`. `onCleared` cancels the last subscription.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video.server;

import status.editor.MediaMaterial;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import analytics.log.ErrorLogger;

import app.statusedit.EditSourceLoader;
import app.task.scheduler.AppScheduler;

import rx.schedulers.Schedulers;

import java.util.List;

import rx.Subscription;

public class ServerVideoChildModel extends ViewModel {

    private static final String DEFAULT_NEXT_CB = "";

    public interface LoadCallback {

        void onFailed();

        void onLoaded(List<MediaMaterial> list, boolean hasMore);
    }

    private final EditSourceLoader api = new EditSourceLoader();
    private String nextCb = DEFAULT_NEXT_CB;
    private boolean firstLoad = true;
    private Subscription loadSubscription;

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public void loadSourceList(long tagId, boolean forceTriggerLoad, @NonNull LoadCallback callback) {
        // The flag flips before the request is made, so a failed first load does not re-arm it.
        // Later loads need `forceTriggerLoad`.
        if (!firstLoad && !forceTriggerLoad) return;
        firstLoad = false;

        loadSubscription = api.loadSource(tagId, nextCb)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(page -> {
                    // A null page is treated as a failure, the same as an error.
                    if (page == null) {
                        callback.onFailed();
                    } else {
                        // `hasMore` is true only when `more` equals 1. The cursor is updated after
                        // the callback returns, so the next forced call requests the following
                        // page.
                        callback.onLoaded(page.list, page.more == 1);
                        nextCb = page.nextCursor;
                    }
                }, throwable -> {
                    callback.onFailed();
                    ErrorLogger.report(throwable);
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
    }

}
