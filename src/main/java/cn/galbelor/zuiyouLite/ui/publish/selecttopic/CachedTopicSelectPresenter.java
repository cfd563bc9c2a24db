/*
 * Loads the list of topic categories and pages of hot topics for one category, showing any copy
 * held in TopicCache before the network reply arrives. Each request runs on the io scheduler, and
 * its result is delivered on the scheduler from AppScheduler.getScheduler(). categoryId and offset
 * are shared by all loads. setCategoryId picks the category, refreshHotTopics asks from position 0
 * and saves the first page to the cache, and loadMore continues from the offset that the last
 * successful load stored.
 */
package cn.galbelor.zuiyouLite.ui.publish.selecttopic;

import cn.galbelor.zuiyouLite.common.instance.TopicCache;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.json.topic.TopicCategories;
import cn.galbelor.zuiyouLite.json.topic.TopicListSelectHotTopic;

import app.network.api.TopicListRepository;
import app.task.scheduler.AppScheduler;

import rx.schedulers.Schedulers;

import java.util.List;

import javax.annotation.Nonnull;

import rx.functions.Action1;

public class CachedTopicSelectPresenter {
    public TopicListRepository api = new TopicListRepository();
    /**
     * Paging cursor sent by loadMore. It starts at 0 and is replaced with the server's offset
     * after each successful page, but it is left alone on failure, so a retry asks for the same
     * page.
     */
    public long offset;
    public int categoryId;

    public void setCategoryId(int id) {
        categoryId = id;
    }

    /**
     * Asks for 20 topics starting at offset. Here an empty list still counts as a page; only a
     * null reply or a null list is a failure, and nothing is written to the cache.
     */
    public void loadMore(@Nonnull final CachedTopicSelectPresenter.HotTopicCallback callback) {
        api.loadSelectTopicCategoryList(categoryId, offset, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Action1<TopicListSelectHotTopic>() {
                    @Override
                    public void call(TopicListSelectHotTopic topic) {
                        if (topic == null || topic.topicInfoBeanList == null) {
                            callback.onFailure();
                            return;
                        }
                        // The callback runs before offset moves, so a loadMore started from inside
                        // onLoaded would still send the old offset.
                        callback.onLoaded(topic, topic.more == 1);
                        offset = topic.offset;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        CrashReportDelegate.reportException(throwable);
                        callback.onFailure();
                    }
                });
    }

    /**
     * A null callback means no request is made at all. When cached categories exist,
     * loadCacheSuccess is called at once and the network reply follows, so the same callback can
     * be given two lists.
     */
    public void loadCategories(final CachedTopicSelectPresenter.CategoriesCallback callback) {
        if (null == callback) {
            return;
        }

        final TopicCache cache  = TopicCache.instance;
        TopicCategories cacheDate = cache.getTopicCategories();
        if(cacheDate != null){
            callback.loadCacheSuccess(cacheDate.getList());
        }
        api.loadSelectCategories().subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler())
                .subscribe(categories -> {
                    // The reply is saved before the null check, so whatever arrives is passed to
                    // saveTopicCategories.
                    cache.saveTopicCategories(categories);
                    if (categories == null || categories.getList() == null) {
                        callback.onEmpty();
                        return;
                    }
                    callback.onCategoriesLoaded(categories.getList());
                }, throwable -> {
                    CrashReportDelegate.reportException(throwable);
                    callback.onEmpty();
                });
    }

    public void refreshHotTopics(final CachedTopicSelectPresenter.HotTopicCallback callback) {
        TopicCache cache = TopicCache.instance;
        // The cache key is the category as text; for example, category 12 is stored and read under
        // "12".
        TopicListSelectHotTopic topics = cache.getTopics(String.valueOf(categoryId));
        if (topics != null) {
            callback.onCached(topics, topics.more == 1);
        }

        // Captured so the reply is cached under the category it was asked for, even if
        // setCategoryId runs before the reply arrives.
        final int category = categoryId;
        api.loadSelectTopicCategoryList(category, 0, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Action1<TopicListSelectHotTopic>() {
                    @Override
                    public void call(TopicListSelectHotTopic topic) {
                        // An empty first page is a failure here, so it neither replaces the cached
                        // copy nor moves offset.
                        if (topic == null || topic.topicInfoBeanList == null || topic.topicInfoBeanList.isEmpty()) {
                            callback.onFailure();
                            return;
                        }
                        cache.saveTopics(String.valueOf(category), topic);
                        callback.onLoaded(topic, topic.more == 1);
                        offset = topic.offset;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        CrashReportDelegate.reportException(throwable);
                        callback.onFailure();
                    }
                });
    }

    public interface HotTopicCallback {

        void onFailure();

        void onLoaded(TopicListSelectHotTopic topic, boolean hasMore);

        /**
         * Only refreshHotTopics calls this, with the cached first page, before its network reply
         * comes back.
         */
        void onCached(TopicListSelectHotTopic topic, boolean hasMore);
    }

    public interface CategoriesCallback {
        void onEmpty();

        void onCategoriesLoaded(List<TopicCategories.Categories> categories);
        // 先加载本地topic
        void loadCacheSuccess(List<TopicCategories.Categories> categories);
    }
}
