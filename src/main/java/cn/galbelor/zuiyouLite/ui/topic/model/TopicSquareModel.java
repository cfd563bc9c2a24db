/*
 * Drives one tab of the topic square. The caller sets a tag id, and optionally a title, then loads
 * a first page and appends more pages; the offset field carries the server's paging cursor from
 * one call to the next. Follow-list and category-list requests both report through
 * TopicListCallback on the main thread. A successful first page of a category list is also saved
 * to a per-tag JSON file in app storage. loadCache reads that file back and marks every item it
 * returns as cached.
 */
package cn.galbelor.zuiyouLite.ui.topic.model;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import app.network.api.TopicListRepository;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;

import app.collections.CollectionUtils;
import app.json.JsonHelper;
import analytics.log.XlogLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import util.FileUtils;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class TopicSquareModel extends ViewModel {

    /**
     * Id of the synthetic following category that TopicSquareCategoriesModel puts first. Both
     * isFollowingTag and resetOffset compare curId against it.
     */
    public static final int FOLLOWING_TAG_TYPE = -100;
    private static final long DEFAULT_OFFSET = 0;
    private static final int DEFAULT_LIMIT = 20;
    private TopicListRepository topicListApi;
    /**
     * Tag id of the current tab. It is sent with the category requests and forms part of the cache
     * file name, so set it before loading or caching.
     */
    private int curId;
    /**
     * Paging cursor taken from the last successful response. First-page loads always request from
     * DEFAULT_OFFSET and then overwrite this value; append calls send it unchanged.
     */
    private long offset = DEFAULT_OFFSET;
    private String tagTitle;

    public interface CacheLoadCallback {
        void loadCacheFailure();

        void loadCacheSuccess(List<TopicInfoBean> data);
    }

    /**
     * onLoaded passes a page along with whether the server reported more (more == 1). onEnd(true)
     * means a first page came back empty. onEnd(false) means an error or a null append response.
     */
    public interface TopicListCallback {
        void onLoaded(List<TopicInfoBean> data, boolean more);

        void onEnd(boolean isRefresh);
    }

    public TopicSquareModel() {
        topicListApi = new TopicListRepository();
    }

    public void setTagId(int curId) {
        this.curId = curId;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }

    // Only the following tag shifts its offset by one; the offset never drops below zero.
    public void resetOffset(boolean more) {
        // Worked example with the following tag: offset 0 and resetOffset(false) gives -1, which
        // the check below puts back to 0; resetOffset(true) gives 1. For any other tag the offset
        // does not change.
        if (curId == FOLLOWING_TAG_TYPE) {
            if (more)
                offset += 1;
            else
                offset -= 1;
        }
        if (offset < 0)
            offset = DEFAULT_OFFSET;
    }

    public boolean isFollowingTag() {
        return curId == FOLLOWING_TAG_TYPE;
    }

    public void loadFollowTopicList(@Nonnull final TopicListCallback callback) {
        topicListApi.loadMyFollowTopics(DEFAULT_OFFSET, DEFAULT_LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topicListPersonalFollow -> {
                    if (topicListPersonalFollow == null
                            || topicListPersonalFollow.topicInfoBeanList == null
                            || topicListPersonalFollow.topicInfoBeanList.isEmpty())
                        callback.onEnd(true);
                    else {
                        callback.onLoaded(topicListPersonalFollow.topicInfoBeanList,
                                topicListPersonalFollow.more == 1);
                        // The next appendFollowTopicList continues from the server's cursor, not
                        // from a count of the items already shown.
                        offset = topicListPersonalFollow.offset;
                    }
                }, throwable -> callback.onEnd(false));
    }

    public void appendFollowTopicList(@Nonnull final TopicListCallback callback) {
        topicListApi.loadMyFollowTopics(offset, DEFAULT_LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topicListPersonalFollow -> {
                    // Unlike the first-page load, an empty but non-null list still goes to
                    // onLoaded. The caller's more flag then decides whether to stop.
                    if (topicListPersonalFollow == null || topicListPersonalFollow.topicInfoBeanList == null)
                        callback.onEnd(false);
                    else {
                        callback.onLoaded(topicListPersonalFollow.topicInfoBeanList,
                                topicListPersonalFollow.more == 1);
                        offset = topicListPersonalFollow.offset;
                    }
                }, throwable -> {
                    CrashReportDelegate.reportException(throwable);
                    callback.onEnd(false);
                });
    }

    public void loadHotTopicList(@Nonnull final TopicListCallback callback) {
        topicListApi.loadTopicCategoryList(curId, DEFAULT_OFFSET, DEFAULT_LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topicListPersonalHotTopic -> {
                    if (topicListPersonalHotTopic == null
                            || topicListPersonalHotTopic.topicInfoBeanList == null
                            || topicListPersonalHotTopic.topicInfoBeanList.isEmpty())
                        callback.onEnd(true);
                    else {
                        callback.onLoaded(topicListPersonalHotTopic.topicInfoBeanList,
                                topicListPersonalHotTopic.more == 1);
                        // Only first pages of category lists are saved here, so appended pages
                        // never reach the cache from this class.
                        saveCache(topicListPersonalHotTopic.topicInfoBeanList);
                        offset = topicListPersonalHotTopic.offset;
                    }
                }, throwable -> callback.onEnd(false));
    }

    public void appendHotTopicList(@Nonnull final TopicListCallback callback) {
        topicListApi.loadTopicCategoryList(curId, offset, DEFAULT_LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topicListPersonalHotTopic -> {
                    if (topicListPersonalHotTopic == null || topicListPersonalHotTopic.topicInfoBeanList == null)
                        callback.onEnd(false);
                    else {
                        callback.onLoaded(topicListPersonalHotTopic.topicInfoBeanList,
                                topicListPersonalHotTopic.more == 1);
                        offset = topicListPersonalHotTopic.offset;
                    }
                }, throwable -> {
                    CrashReportDelegate.reportException(throwable);
                    callback.onEnd(false);
                });
    }

    private File getCacheFile() {
        // Worked example: curId 5 with no title gives "topic_square_5_cache" in the app files
        // directory. With the title "Hot" it gives "topic_square_5_Hot". curId and tagTitle are
        // read when this runs, so changing either between a save and a load points at a different
        // file.
        return new File(BaseApplication.getAppContext().getFilesDir(),
            new StringBuilder().append("topic_square_").append(curId).append("_")
                    .append(TextUtils.isEmpty(tagTitle) ? "cache" : tagTitle)
                    .toString());
    }

    public void loadCache(final CacheLoadCallback callback) {
        Observable.<List<TopicInfoBean>>create(subscriber -> {
            try {
                String jsonStr = FileUtils.readString(getCacheFile(), FileUtils.CHARSET);
                // Any exception while reading or parsing, including a null list passed to the
                // ArrayList constructor, is caught below and turned into loadCacheFailure.
                List<TopicInfoBean> cached = new ArrayList<>(JsonHelper.parseList(jsonStr, TopicInfoBean.class));
                if (CollectionUtils.isNotEmpty(cached)) {
                    for(TopicInfoBean it:cached){
                        it.isFromCache = true;
                    }
                }
                // An empty list is still delivered. Only a null would be dropped in onNext.
                subscriber.onNext(cached);
            } catch (Throwable e) {
                e.printStackTrace();
                subscriber.onError(e);
                // Returning here stops onCompleted from following onError, which the Rx contract
                // forbids.
                return;
            }
            subscriber.onCompleted();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<TopicInfoBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null)
                            callback.loadCacheFailure();
                    }

                    @Override
                    public void onNext(List<TopicInfoBean> objects) {
                        if (callback == null || objects == null)
                            return;
                        // Exceptions thrown by the callback are logged instead of escaping from
                        // onNext, so a failing caller does not trigger a second callback through
                        // onError.
                        try {
                            callback.loadCacheSuccess(objects);
                        } catch (Exception e) {
                            XlogLogger.logException(e);
                        }
                    }
                });
    }

    public void saveCache(final List<TopicInfoBean> objects) {
        if (CollectionUtils.isEmpty(objects))
            return;
        // The list is copied on the calling thread, so later changes to the caller's list do not
        // change what gets written.
        final List<TopicInfoBean> temp = new ArrayList<>(objects);
        AppStorage.getExecutor().ioExecutor().execute(() -> {
            try {
                String jsonStr = JsonHelper.toJsonString(temp);
                // getCacheFile is called when the task runs on the executor, so it uses curId and
                // tagTitle as they are at that moment, not at the call to saveCache.
                FileUtils.writeString(jsonStr, getCacheFile(), FileUtils.CHARSET);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }

    public void clearCache() {
        AppStorage.getExecutor().ioExecutor().execute(() -> {
            try {
                // Overwrites the file with the JSON form of an empty string instead of deleting
                // it.
                FileUtils.writeString(JsonHelper.toJsonString(""), getCacheFile(), FileUtils.CHARSET);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }
}
