/*
 * Loads pages of server audio materials for a tag and keeps the paging cursor between calls, so
 * each call continues after the last page that arrived. The request runs on the RxJava io
 * scheduler and reports to a ListCallback on AppScheduler's scheduler. A null page or any error is
 * reported as onEmpty, and errors are also logged.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.audio.server;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import rx.schedulers.Schedulers;

import java.util.List;

import rx.Subscription;

import analytics.log.ErrorLogger;

import app.task.scheduler.AppScheduler;

import status.editor.MediaMaterial;

import app.statusedit.EditSourceLoader;

public class ServerAudioListModel extends ViewModel {

    public interface ListCallback {
        void onLoaded(List<MediaMaterial> list, boolean more);

        void onEmpty();
    }

    /**
     * Initial cursor value, in place before any page has loaded.
     */
    private static final String DEFAULT_NEXT_CB = "";

    private EditSourceLoader api = new EditSourceLoader();
    /**
     * Cursor from the last non-null page; it is sent by the next loadSourceList call whatever that
     * call's tagId is.
     */
    private String nextCb = DEFAULT_NEXT_CB;
    /**
     * Holds the most recent request so that onCleared can unsubscribe it.
     */
    private Subscription loadSubscription;

    public void loadSourceList(long tagId, @NonNull ListCallback callback) {
        loadSubscription = api.loadSource(tagId, nextCb)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(page -> {
                    if (page == null) {
                        callback.onEmpty();
                    } else {
                        // more is an int flag, and only 1 means another page exists; for example,
                        // more=0 gives false.
                        callback.onLoaded(page.list, page.more == 1);
                        // Set after the callback returns, so a load started from inside onLoaded
                        // would still send the previous cursor.
                        nextCb = page.nextCursor;
                    }
                }, throwable -> {
                    // The caller sees a failure the same way as an empty page; the throwable is
                    // only logged.
                    callback.onEmpty();
                    ErrorLogger.log(throwable);
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Null until the first loadSourceList call.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
    }
}
