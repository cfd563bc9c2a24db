/*
 * Loads topic categories and pages of hot topics for one category from the network, with no cache.
 * Requests run on the io scheduler, and results arrive on AppScheduler's scheduler. Each topic
 * load captures categoryId when it is sent and moves offset only if that category is still current
 * when the reply arrives. A late reply for a category the user has left therefore cannot shift the
 * cursor of the new one, though the callback still receives that reply.
 */
package cn.galbelor.zuiyouLite.ui.publish.selecttopic;

import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.json.topic.TopicListSelectHotTopic;
import cn.galbelor.zuiyouLite.ui.topic.model.TopicCategoriesModel;

import app.network.api.TopicListRepository;
import app.task.scheduler.AppScheduler;

import rx.schedulers.Schedulers;

import javax.annotation.Nonnull;

import rx.functions.Action1;

public class TopicSelectPresenter {
    public TopicListRepository api = new TopicListRepository();
    /**
     * Server-supplied cursor, overwritten by every successful refresh or loadMore whose category
     * is still the current one.
     */
    public long offset;
    /**
     * Changing this through setCategoryId does not reset offset; refreshHotTopics is what restarts
     * paging from 0.
     */
    public int categoryId;

    public void setCategoryId(int id) {
        categoryId = id;
    }

    /**
     * Asks for 20 topics of the current category starting at offset. An empty list is still passed
     * on as a page; only a null reply or a null list is a failure, and a failure leaves offset as
     * it was for a retry.
     */
    public void loadMore(@Nonnull final HotTopicCallback callback) {
        final int category = categoryId;
        api.loadSelectTopicCategoryList(category, offset, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Action1<TopicListSelectHotTopic>() {
                    @Override
                    public void call(TopicListSelectHotTopic topic) {
                        if (topic == null || topic.topicInfoBeanList == null) {
                            callback.onFailure();
                            return;
                        }
                        callback.onLoaded(topic, topic.more == 1);
                        // For example, a page is requested for category 3 and setCategoryId(5)
                        // runs before the reply. The callback still gets the category 3 page, but
                        // offset is left unchanged.
                        if (category == categoryId) offset = topic.offset;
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
     * A null callback means no request is made. A null reply or list and any error both end in
     * onEmpty, and errors are reported first.
     */
    public void loadCategories(final TopicCategoriesModel.TypesCallback callback) {
        if (null == callback) {
            return;
        }

        api.loadSelectCategories().subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler())
                .subscribe(categories -> {
                    if (categories == null || categories.getList() == null) {
                        callback.onEmpty();
                        return;
                    }
                    callback.onLoaded(categories.getList());
                }, throwable -> {
                    CrashReportDelegate.reportException(throwable);
                    callback.onEmpty();
                });
    }

    /**
     * Always starts at 0 and treats an empty first page as a failure, so offset is not moved in
     * that case.
     */
    public void refreshHotTopics(final HotTopicCallback callback) {
        final int category = categoryId;
        api.loadSelectTopicCategoryList(category, 0, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Action1<TopicListSelectHotTopic>() {
                    @Override
                    public void call(TopicListSelectHotTopic topic) {
                        if (topic == null || topic.topicInfoBeanList == null || topic.topicInfoBeanList.isEmpty()) {
                            callback.onFailure();
                            return;
                        }
                        callback.onLoaded(topic, topic.more == 1);
                        // The same category check as in loadMore keeps a refresh for an abandoned
                        // category from resetting the current cursor.
                        if (category == categoryId) offset = topic.offset;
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
    }
}
