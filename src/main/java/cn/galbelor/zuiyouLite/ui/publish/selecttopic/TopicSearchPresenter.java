/*
 * Runs paged topic searches. search starts a new keyword at offset 0, and loadPage fetches a page
 * for the current keyword and offset on the io scheduler, delivering the result on AppScheduler's
 * scheduler. onSearchResult advances offset from each reply, and searchGeneration lets the
 * presenter ignore replies from a search that has since been replaced.
 */
package cn.galbelor.zuiyouLite.ui.publish.selecttopic;

import androidx.annotation.NonNull;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.json.search.SearchTopicJson;

import app.data.callback.ListLoadCallback;
import app.search.SearchRepository;
import app.task.scheduler.AppScheduler;

import rx.schedulers.Schedulers;

public class TopicSearchPresenter {
    public SearchRepository api = new SearchRepository();
    public String keyword;
    public long offset;
    /**
     * Bumped by every search. Each request captures the value when it is sent, and its reply or
     * error reaches the callback only if the value still matches.
     */
    private int searchGeneration;

    public TopicSearchPresenter() {
    }

    /**
     * Sends whatever keyword and offset are set now, so calling it after search fetches the
     * following page of the same keyword.
     */
    public void loadPage(@NonNull final ListLoadCallback<TopicInfoBean> callback) {
        final int generation = searchGeneration;
        api.loadTopicSearch(keyword, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(search -> {
                            if (generation == searchGeneration) {
                                onSearchResult(callback, search);
                            }
                        }
                        , throwable -> {
                            if (generation == searchGeneration) {
                                onSearchError(callback, throwable);
                            }
                        });
    }

    /**
     * A new keyword restarts at offset 0, so the first page is reported as a fresh list. Replies
     * still due for an earlier keyword, a page included, are dropped without a callback.
     */
    public void search(String keyword, @NonNull final ListLoadCallback<TopicInfoBean> loadCallback) {
        this.keyword = keyword;
        offset = 0;
        searchGeneration++;
        loadPage(loadCallback);
    }

    /**
     * The refresh flag is offset == 0, read before offset moves: the first page of a search
     * reports true, and then offset takes the server's value. A null reply reports a null list
     * with no more pages and leaves offset unchanged.
     */
    public final void onSearchResult(ListLoadCallback<TopicInfoBean> callback, SearchTopicJson search) {
        if (null != search) {
            callback.onSuccess(search.searchList, offset == 0, search.more == 1);
            offset = search.offset;
        } else {
            callback.onSuccess(null, offset == 0, false);
        }
    }

    public static void onSearchError(ListLoadCallback<TopicInfoBean> callback, Throwable throwable) {
        CrashReportDelegate.reportException(throwable);
        callback.onFailure(throwable);
    }

}
