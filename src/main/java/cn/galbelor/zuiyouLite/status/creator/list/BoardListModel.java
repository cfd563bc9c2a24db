/*
 * Fetches pages of board templates for one tag through TemplateListLoader. The request runs on the
 * IO scheduler and its result is delivered on AppScheduler. The paging cursor is kept between
 * calls: each page's nextCursor becomes the cursor for the next loadBoardList, starting from the
 * default. setTagId must be called before the first load.
 */
package cn.galbelor.zuiyouLite.status.creator.list;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.statusedit.TemplateListLoader;

import rx.schedulers.Schedulers;

import app.task.scheduler.AppScheduler;

import analytics.log.ErrorLogger;

import post.data.PostDraft;

public class BoardListModel extends ViewModel {
    /**
     * Cursor sent for the very first page.
     */
    private static final String DEFAULT_NEXT_CB = "";

    private final TemplateListLoader api = new TemplateListLoader();
    private String nextCb = DEFAULT_NEXT_CB;
    private int tagId;

    public void loadBoardList(@NonNull BoardLoadCallback callback) {
        api.loadTemplates(nextCb, tagId)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(templateListPage -> {
                    // A null page and a failed request both reach the caller as onEmpty; a failure
                    // is also logged.
                    if (templateListPage == null) {
                        callback.onEmpty();
                    } else {
                        // more == 1 means more pages exist, and any other value marks the last
                        // page. The cursor is saved only after the callback returns.
                        callback.onLoaded(templateListPage.list, templateListPage.more == 1);
                        nextCb = templateListPage.nextCursor;
                    }
                }, throwable -> {
                    callback.onEmpty();
                    ErrorLogger.report(throwable);
                });
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public interface BoardLoadCallback {
        void onEmpty();

        void onLoaded(List<PostDraft> boardList, boolean more);
    }
}
