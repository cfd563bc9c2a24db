/*
 * Sends topic follow and unfollow requests for a TopicInfoBean and, on success, copies the server
 * change into the bean itself. Each public method first passes the login gate in
 * LorvaTix.requireLoginFor. It then runs the TopicDetailRepository request on the io scheduler and
 * delivers the result on the Android main thread, so bean edits and callbacks happen on the UI
 * thread. After a successful change, the bean goes to the caller's listener, and a
 * TopicFollowEvent with the new state and fan count is posted on the default EventBus. Request
 * errors go to CrashReportDelegate; only followWithRollback also tells the caller about them.
 */
package cn.galbelor.zuiyouLite.ui.topic;

import androidx.fragment.app.FragmentActivity;

import app.analytics2.EventTracker;
import app.network.api.TopicDetailRepository;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.ui.publish.selecttopic.PublishedTopicStore;

import app.messages.TopicFollowEvent;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.EventBus;

import lorvatix.LorvaTix;

import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class TopicFollowHelper {
    /**
     * Callback pair for followWithRollback: onTopicUpdated gets the bean after its follow state
     * and fan count have changed, and onFollowFailed gets the bean, not modified by this class,
     * when the follow request fails.
     */
    public interface FollowListener {
        void onTopicUpdated(TopicInfoBean topicInfoBean);

        void onFollowFailed(TopicInfoBean topicInfoBean);
    }

    /**
     * Single success callback used by follow and unfollow; neither method reports a failed request
     * through it.
     */
    public interface FollowResultListener {
        void onTopicUpdated(TopicInfoBean topicInfoBean);
    }


    /**
     * 关注
     */
    public static void follow(@Nonnull FragmentActivity activity, final String keyFrom, @Nonnull TopicInfoBean topicInfoBean, final String groupName, final FollowResultListener followResultListener) {
        // A null bean returns early, with no request and no callback.
        if (topicInfoBean == null) {
            return;
        }
        // The try covers only the synchronous part: the login check, tracking and building the
        // subscription. The Rx callbacks run later on the main thread, outside this try.
        try {
            // Nothing is sent unless LorvaTix.requireLoginFor returns true. Otherwise the method
            // returns without calling the listener.
            if (LorvaTix.requireLoginFor(activity, keyFrom, 10)) {
                // The follow is tracked as soon as login passes, before the server answers, so
                // requests that later fail are counted too.
                EventTracker.trackFollow();

                // A new repository is created per call; subscribeOn(io) keeps the request off the
                // main thread, and observeOn(mainThread) brings both callbacks back to it.
                new TopicDetailRepository()
                        .follow(Account.INSTANCE.getUserId(), topicInfoBean.topicID, groupName)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Action1<EmptyJson>() {
                                    @Override
                                    public void call(EmptyJson emptyJson) {
                                        // The bean is updated before the listener and the
                                        // TopicFollowEvent see it. A fansCount of 41 becomes 42 in all
                                        // three places.
                                        topicInfoBean.atted = 1;
                                        ++topicInfoBean.fansCount;
                                        followResultListener.onTopicUpdated(topicInfoBean);
                                        // The bean is stored after the listener has run, so the
                                        // stored copy carries atted = 1 and the raised fansCount.
                                        PublishedTopicStore.savePublishedTopic(topicInfoBean);
                                        // The event carries topicID and fansCount as separate
                                        // arguments beside the bean, with true marking a follow.
                                        EventBus.getDefault().post(new TopicFollowEvent(topicInfoBean, topicInfoBean.topicID, true, topicInfoBean.fansCount));
                                    }
                                },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // On failure the bean is left as it was and the listener
                                        // is not called; the error is only reported.
                                        CrashReportDelegate.reportException(throwable);
                                    }
                                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消关注
     */
    public static void unfollow(@Nonnull FragmentActivity activity, final String keyFrom, @Nonnull TopicInfoBean topicInfoBean, final FollowResultListener followResultListener) {
        // Unfollow is not tracked with EventTracker and sends only the topic id, with no user id
        // or group name.
        if (LorvaTix.requireLoginFor(activity, keyFrom, -10)) {
            new TopicDetailRepository()
                    .cancelFollow(topicInfoBean.topicID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Action1<EmptyJson>() {
                                @Override
                                public void call(EmptyJson o) {
                                    topicInfoBean.atted = 0;
                                    // fansCount is decremented only while above 0: 5 becomes 4,
                                    // and 1 becomes 0, as the server counts.
                                    if (topicInfoBean.fansCount > 0) {
                                        --topicInfoBean.fansCount;
                                    }
                                    // Unlike follow, the unfollowed bean is not passed to
                                    // PublishedTopicStore.
                                    followResultListener.onTopicUpdated(topicInfoBean);
                                    // false marks an unfollow; the fan count sent is the value
                                    // after the guarded decrement, so a count of 0 is sent as 0.
                                    EventBus.getDefault().post(new TopicFollowEvent(topicInfoBean, topicInfoBean.topicID, false, topicInfoBean.fansCount));
                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // As in follow, a failed unfollow leaves atted and fansCount
                                    // unchanged and does not call the listener.
                                    CrashReportDelegate.reportException(throwable);
                                }
                            }
                    );
        }
    }

    /**
     * 关注话题失败后的回滚
     */
    public static void followWithRollback(@Nonnull FragmentActivity activity, final String keyFrom, @Nonnull TopicInfoBean topicInfoBean, final String groupName, final FollowListener followListener) {
        if (topicInfoBean == null) {
            return;
        }
        try {
            if (LorvaTix.requireLoginFor(activity, keyFrom, 10)) {
                EventTracker.trackFollow();

                new TopicDetailRepository()
                        .follow(Account.INSTANCE.getUserId(), topicInfoBean.topicID, groupName)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Action1<EmptyJson>() {
                                    @Override
                                    public void call(EmptyJson emptyJson) {
                                        topicInfoBean.atted = 1;
                                        ++topicInfoBean.fansCount;
                                        followListener.onTopicUpdated(topicInfoBean);
                                        PublishedTopicStore.savePublishedTopic(topicInfoBean);
                                        EventBus.getDefault().post(new TopicFollowEvent(topicInfoBean, topicInfoBean.topicID, true, topicInfoBean.fansCount));
                                    }
                                },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // The failure callback is skipped when no listener was
                                        // given; onFollowFailed runs before the error is reported.
                                        if (followListener != null) {
                                            followListener.onFollowFailed(topicInfoBean);
                                        }
                                        CrashReportDelegate.reportException(throwable);
                                    }
                                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
