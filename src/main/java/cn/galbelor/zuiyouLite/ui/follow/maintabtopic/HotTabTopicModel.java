/*
 * ViewModel that pages topic lists from TopicListRepository and hands results to callbacks on the
 * main thread. For the followed list, loadFollowTopicList fetches the first page from offset 0 and
 * uses isRefreshing to drop overlapping refreshes; it also stores the server's offset and top
 * number. appendFollowTopicList then continues from the stored myOffset. The hot-topic methods use
 * a separate cursor: the first page always uses 0 and "", and appends use the offset and nextCb
 * fields.
 */
package cn.galbelor.zuiyouLite.ui.follow.maintabtopic;

import androidx.lifecycle.ViewModel;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.json.topic.TopicListJsonHotTopic;
import cn.galbelor.zuiyouLite.json.topic.TopicListPersonalFollow;

import app.network.api.TopicListRepository;

import java.util.List;

import javax.annotation.Nonnull;

import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class HotTabTopicModel extends ViewModel {
    /**
     * Page size sent with every followed-topics request.
     */
    private static final int DEFAULT_LIMIT = 20;
    /**
     * Start values for the hot-topic cursor fields.
     */
    private static final long DEFAULT_OFFSET = 0;
    private static final String DEFAULT_NEXT_CB = "";
    /**
     * Guards only loadFollowTopicList; both of its handlers clear it, and appendFollowTopicList
     * ignores it, so an append can overlap a refresh.
     */
    private boolean isRefreshing = false;
    /**
     * Top number from the last non-empty first page of followed topics; it stays 0 until such a
     * page arrives and is read through getFollowTopNum.
     */
    private int followTopNum;

    private TopicListRepository topicListApi = new TopicListRepository();

    /**
     * Cursor pair sent by appendHotTopicList; loadHotTopicList does not read it.
     */
    private String nextCb = DEFAULT_NEXT_CB;
    private long offset = DEFAULT_OFFSET;
    /**
     * Offset returned by the last followed-topics page; it starts at 0, so an append before any
     * load fetches from the start.
     */
    private long myOffset;

    public void loadHotTopicList(@Nonnull final HotTopicCallback callback) {
        // The first hot page always uses offset 0 and an empty cursor, whatever the fields hold.
        topicListApi.loadHotTopics(0, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TopicListJsonHotTopic>() {
                            @Override
                            public void call(TopicListJsonHotTopic info) {
                                if (info == null || info.topicInfoBeanList == null
                                        || info.topicInfoBeanList.isEmpty()) {
                                    // HotTopicCallback declares no method to receive the result
                                    throw new NullPointerException();
                                } else {
                                    throw new NullPointerException();
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Failures are reported to crash reporting before the handler
                                // finishes.
                                CrashReportDelegate.reportException(throwable);
                                throw new NullPointerException();
                            }
                        });
    }

    public void appendHotTopicList(@Nonnull final HotTopicCallback callback) {
        // Sends the current cursor fields for the next hot page.
        topicListApi.loadHotTopics(offset, nextCb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TopicListJsonHotTopic>() {
                            @Override
                            public void call(TopicListJsonHotTopic info) {
                                if (info == null || info.topicInfoBeanList == null) {
                                    // HotTopicCallback declares no method to receive the result
                                    throw new NullPointerException();
                                } else {
                                    throw new NullPointerException();
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Failures are reported to crash reporting before the handler
                                // finishes.
                                CrashReportDelegate.reportException(throwable);
                                throw new NullPointerException();
                            }
                        });
    }

    public void loadFollowTopicList(@Nonnull final FollowTopicCallback callback) {
        // A refresh already in flight makes this call return silently; the callback is not invoked
        // for the dropped call.
        if (isRefreshing){
            return;
        }
        isRefreshing = true;
        topicListApi.loadMyFollowTopics(0, DEFAULT_LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TopicListPersonalFollow>() {
                            @Override
                            public void call(TopicListPersonalFollow jsonFollow) {
                                // Cleared before the callback runs, so the callback may start a
                                // new refresh.
                                isRefreshing = false;
                                if (jsonFollow == null || jsonFollow.topicInfoBeanList == null
                                        || jsonFollow.topicInfoBeanList.isEmpty()) {
                                    // An empty or missing first page is reported as finished with
                                    // noMore true; myOffset and followTopNum keep their old
                                    // values.
                                    callback.onLoadFinished(true);
                                } else {
                                    // hasMore is true only when more == 1. myOffset is updated
                                    // after the callback returns, so an append started inside
                                    // onTopicsLoaded still uses the previous offset.
                                    callback.onTopicsLoaded(jsonFollow.topicInfoBeanList, jsonFollow.more == 1);
                                    myOffset = jsonFollow.offset;
                                    followTopNum = jsonFollow.topNum;
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On error the flag is cleared and onLoadFinished(false) is sent,
                                // which lets the caller tell a failure apart from an empty result.
                                isRefreshing = false;
                                CrashReportDelegate.reportException(throwable);
                                callback.onLoadFinished(false);
                            }
                        });
    }

    public void appendFollowTopicList(@Nonnull final FollowTopicCallback callback) {
        // Continues from the stored offset with the same page size; for example, a first page that
        // returned offset 20 leads to a request for (20, 20).
        topicListApi.loadMyFollowTopics(myOffset, DEFAULT_LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TopicListPersonalFollow>() {
                            @Override
                            public void call(TopicListPersonalFollow jsonFollow) {
                                // Unlike a refresh, only a null response or null list counts as
                                // finished here; an empty non-null list still goes to
                                // onTopicsLoaded with the server's more flag.
                                if (jsonFollow == null || jsonFollow.topicInfoBeanList == null) {
                                    callback.onLoadFinished(true);
                                } else {
                                    callback.onTopicsLoaded(jsonFollow.topicInfoBeanList, jsonFollow.more == 1);
                                    myOffset = jsonFollow.offset;
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                CrashReportDelegate.reportException(throwable);
                                callback.onLoadFinished(false);
                            }
                        });
    }

    public int getFollowTopNum(){
        return followTopNum;
    }

    /**
     * onTopicsLoaded receives a page and whether more exists; onLoadFinished gets noMore true for
     * missing or empty data and false for a failed request.
     */
    public interface FollowTopicCallback {
        void onTopicsLoaded(List<TopicInfoBean> infos, boolean hasMore);

        void onLoadFinished(boolean noMore);
    }

    public interface HotTopicCallback {
    }
}
