/*
 * Loads the user's blocked-topic list page by page and lifts a block on a topic. Each request runs
 * on the IO scheduler, and its result is delivered on the Android main thread. The first load
 * always starts at offset zero. The offset the server returns is kept in a field, so each later
 * append continues from there. On failure, the error is reported to the crash delegate before the
 * caller's failure callback runs.
 */
package cn.galbelor.zuiyouLite.ui.user.block;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import block.TopicListRepository;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.json.topic.TopicListJsonHotTopic;

import rx.schedulers.Schedulers;

import java.util.List;

import app.post.request.PostOperateRequest;

import rx.android.schedulers.AndroidSchedulers;

import rx.functions.Action1;

public class BlockTopicListModel extends ViewModel {
    /**
     * Start position for a fresh load. The first page is always fetched from here, whatever the
     * offset field currently holds.
     */
    private static final long DEFAULT_OFFSET = 0l;

    private TopicListRepository blockListApi = new TopicListRepository();
    private PostOperateRequest operateApi = new PostOperateRequest();
    /**
     * Server-supplied cursor for the next page. It is written only after a successful response, so
     * a failed request leaves it unchanged and the next append asks for the same page again.
     */
    private long offset = DEFAULT_OFFSET;

    public void loadBlockTopicList(@NonNull final LoadCallback callback) {
        blockListApi.fetchTopicList(DEFAULT_OFFSET)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TopicListJsonHotTopic>() {
                    @Override
                    public void call(TopicListJsonHotTopic topicListJsonHotTopic) {
                        // 页面加载数据为空，则显示刷新错误
                        if (topicListJsonHotTopic == null
                                || topicListJsonHotTopic.topicInfoBeanList == null
                                || topicListJsonHotTopic.topicInfoBeanList.isEmpty()) {
                            // A null or empty first page counts as a failure, so the caller gets
                            // its error path instead of an empty list.
                            callback.onFailure();
                            return;
                        }

                        // more == 1 means the server has another page. Any other value, such as 0,
                        // reports that paging has ended.
                        callback.onSuccess(topicListJsonHotTopic.topicInfoBeanList,
                                topicListJsonHotTopic.more == 1);

                        // Updated only after the callback has run, so code inside onSuccess still
                        // sees the previous offset.
                        offset = topicListJsonHotTopic.offset;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        CrashReportDelegate.reportException(throwable);
                        callback.onFailure();
                    }
                });
    }

    // 分页加载
    public void appendBlockTopicList(@NonNull final LoadCallback callback) {
        // Continues from the stored offset. Unlike the first load, an empty but non-null list is
        // passed to onSuccess rather than treated as a failure.
        blockListApi.fetchTopicList(offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TopicListJsonHotTopic>() {
                    @Override
                    public void call(TopicListJsonHotTopic topicListJsonHotTopic) {
                        // 页面加载数据为空，则显示刷新错误
                        if (topicListJsonHotTopic == null
                                || topicListJsonHotTopic.topicInfoBeanList == null) {
                            callback.onFailure();
                            return;
                        }

                        callback.onSuccess(topicListJsonHotTopic.topicInfoBeanList,
                                topicListJsonHotTopic.more == 1);

                        offset = topicListJsonHotTopic.offset;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        CrashReportDelegate.reportException(throwable);
                        callback.onFailure();
                    }
                });
    }

    public void unBlockTopic(final long topicId, @NonNull final UnblockCallback callback) {
        // Any emitted response counts as success, and its body is not read.
        operateApi.cancelBlockTopic(topicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyJson>() {
                    @Override
                    public void call(EmptyJson emptyJson) {
                        callback.onSuccess();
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
     * Called on the main thread. The list holds only the page just fetched, and more says whether
     * another page exists.
     */
    public interface LoadCallback {
        void onSuccess(@NonNull List<TopicInfoBean> list, boolean more);
        void onFailure();
    }

    public interface UnblockCallback {
        void onSuccess();
        void onFailure();
    }
}
