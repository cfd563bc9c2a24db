/*
 * Builds and shows the topic dialogs, and keeps in-memory sets of topic ids in which posts may be
 * removed or pinned. checkTopicAccess is the gate: for an unfollowed special topic it shows the
 * join dialog when isRevAuditor is true, otherwise an info dialog, and returns false. The join and
 * unfollow dialogs call followTopic or unFollowTopic. These send the request on the IO scheduler,
 * then update the TopicInfoBean on AppScheduler and post a TopicFollowEvent. The id sets grow only
 * through the record methods, and isRemovableTopic and isTopTopic check them only for the two
 * topic-detail sources.
 */
package cn.galbelor.zuiyouLite.ui.topic.utils


import org.greenrobot.eventbus.EventBus
import app.analytics2.EventTracker
import android.app.Activity
import android.content.Context
import app.network.api.TopicDetailRepository
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate
import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.widget.dialog.FullScreenDialog
import app.messages.TopicFollowEvent
import app.image3.ImageSources
import rx.schedulers.Schedulers
import app.task.scheduler.AppScheduler
import scheme.SchemeUtil
import sg.selsavik.R

/**
 * 话题审核弹窗及话题权限记录
 */
object TopicCheckManagerUtils {

    /**
     * 可以被删除的话题
     */
    private val removableTopicIds = HashSet<Long>()

    /**
     * 可以被置顶的话题
     */
    private val topTopicIds = HashSet<Long>()

    /**
     * 话题取关提示
     */
    @JvmStatic
    fun showCancelFollowDialog(context: Context, topic: TopicInfoBean) {
        // One controller per dialog; the listeners below capture it, so each of them closes this
        // same dialog.
        val fullScreenDialogController = FullScreenDialog.FullScreenDialogController(context)
        val checkDialogView = TopicCheckDialogView(context).apply {
            bindParams(TopicCheckDialogView.TopicCheckParams().apply {
                setTitle(context.resources.getString(R.string.topic_check_cancel_title))
                setCover(ImageSources.createTopicCoverSource(topic.topicCoverID, false).url)
                setName(topic.topicName)
                setDesc(context.resources.getString(R.string.topic_check_cancel_desc))
                // Cancel only closes. Confirm starts the unfollow and closes at once without
                // waiting, so the bean changes later, in the subscriber.
                setCancel(context.resources.getString(R.string.topic_check_cancel_left)) { view ->
                    fullScreenDialogController.dismissDialog()
                }
                setConfirm(context.resources.getString(R.string.topic_check_cancel_right)) { view ->
                    unFollowTopic(topic)
                    fullScreenDialogController.dismissDialog()
                }
                // A tap on the root area closes the dialog with no other action.
                setRootClickListener { view ->
                    fullScreenDialogController.dismissDialog()
                }
            }.build())
        }
        fullScreenDialogController.showFullScreen(checkDialogView)
    }

    /**
     * 弹出话题的提示文案，不是项目号的审核人
     */
    @JvmStatic
    fun showOtherTopicDialog(context: Context, topic: TopicInfoBean) {
        val fullScreenDialogController = FullScreenDialog.FullScreenDialogController(context)
        val checkDialogView = TopicCheckDialogView(context).apply {
            bindParams(TopicCheckDialogView.TopicCheckParams().apply {
                setTitle(context.resources.getString(R.string.topic_check_title))
                setCover(ImageSources.createTopicCoverSource(topic.topicCoverID, false).url)
                setName(topic.topicName)
                setDesc(context.resources.getString(R.string.topic_check_other_desc))
                // The link acts only when context is an Activity: it then dispatches the scheme
                // URL and closes. With any other context the tap is ignored and the dialog stays
                // open.
                setLink(context.resources.getString(R.string.topic_check_other_link)) { view ->
                    if (context is Activity) {
                        SchemeUtil.dispatchFrom(context, "sampleapp://webpage?url=https%3a%2f%2fwww.sampleapp.example%2FcomAuditor", null)
                        fullScreenDialogController.dismissDialog()
                    }
                }
                // This dialog has one button that only closes it; cancel and confirm stay hidden
                // because their texts are never set.
                setButton(context.resources.getString(R.string.dialog_confirm)) { view ->
                    fullScreenDialogController.dismissDialog()
                }
                setRootClickListener { view ->
                    fullScreenDialogController.dismissDialog()
                }
            }.build())
        }
        fullScreenDialogController.showFullScreen(checkDialogView)
    }

    /**
     * 取消关注
     */
    private fun unFollowTopic(topic: TopicInfoBean) {
        // Tracking is called before the request, whatever the request's outcome.
        EventTracker.trackFollow()

        // A new repository per call. The request runs on IO and the result is handled on
        // AppScheduler, so the bean and the event bus are touched there.
        TopicDetailRepository().cancelFollow(topic.topicID)
            .subscribeOn(Schedulers.io())
            .observeOn(AppScheduler.getScheduler())
            .subscribe({
                topic.atted = 0
                // The count drops by one and is clamped at zero, e.g. 0 becomes -1 and then 0, so
                // a stale count never goes negative.
                topic.fansCount = topic.fansCount + -1
                if (topic.fansCount < 0) topic.fansCount = 0
                // Posts the same bean with its id, false and the new count. On error only a report
                // is sent and the bean is left unchanged.
                EventBus.getDefault().post(TopicFollowEvent(topic, topic.topicID, false, topic.fansCount));
            }, { error ->
                CrashReportDelegate.reportException(error)
            })
    }

    /**
     * 记录可删除话题
     */
    @JvmStatic
    fun recordRemovableTopic(topic: TopicInfoBean?) {
        // Null topics are ignored. The set drops duplicate ids, and no shown method removes ids,
        // so they stay for the life of the process.
        topic?.let {
            if (it.canRemovePost()) {
                removableTopicIds.add(it.topicID)
            }
        }
    }

    /**
     * 记录可置顶话题
     */
    @JvmStatic
    fun recordTopTopic(topic: TopicInfoBean?) {
        topic?.let {
            if (it.canTopPost()) {
                topTopicIds.add(it.topicID)
            }
        }
    }

    /**
     * 判断话题是否具有超级标签
     */
    @JvmStatic
    fun isSpecialFeedTopic(topic: TopicInfoBean?, from: String): Boolean {
        // Only the hot and new topic-detail sources check the flag; any other from gives false.
        val needCheckSpecial =
            "topicdetail_hot" == from || "topicdetail_new" == from
        // == true turns a null topic or a null deepTopicData into false.
        return needCheckSpecial && topic?.deepTopicData?.isSpecial() == true
    }

    /**
     * 判断话题是否可删除
     */
    @JvmStatic
    fun isRemovableTopic(topic: TopicInfoBean?, from: String): Boolean {
        val needCheckRemovable = "topicdetail_hot" == from || "topicdetail_new" == from
        // A null topic gives a null id, which the set never holds, so the result is false.
        return needCheckRemovable && removableTopicIds.contains(topic?.topicID)
    }

    /**
     * 未关注的特殊话题：审核号弹出加入话题的弹窗，否则弹出提示弹窗，返回是否放行
     */
    @JvmStatic
    fun checkTopicAccess(ctx: Context, topic: TopicInfoBean?, fr: String): Boolean {
        // A null topic, a followed one (atted > 0) or a non-special one passes at once.
        if (topic == null || topic.atted > 0 || !topic.isSpecial) {
            return true
        }
        // Both branches block access and differ only in the dialog, e.g. an unfollowed special
        // topic with isRevAuditor true opens the join dialog and returns false.
        return if (Account.INSTANCE.isRevAuditor) {
            showJoinTopicDialog(ctx, topic, fr)
            false
        } else {
            showOtherTopicDialog(ctx, topic)
            false
        }
    }

    /**
     * 判断话题是否可置顶
     *
     * @param tid 话题id
     */
    @JvmStatic
    fun isTopTopic(tid: Long?, from: String): Boolean {
        val needCheckTop =
            "topicdetail_hot" == from || "topicdetail_new" == from
        // A null tid is never in the set, so it gives false.
        return needCheckTop && topTopicIds.contains(tid)
    }

    /**
     * 审核账号加入话题弹窗
     */
    fun showJoinTopicDialog(context: Context, topic: TopicInfoBean, from: String) {
        val fullScreenDialogController = FullScreenDialog.FullScreenDialogController(context)
        val checkDialogView = TopicCheckDialogView(context).apply {
            bindParams(TopicCheckDialogView.TopicCheckParams().apply {
                setTitle(context.resources.getString(R.string.topic_check_title))
                setCover(ImageSources.createTopicCoverSource(topic.topicCoverID, false).url)
                setName(topic.topicName)
                // No description is set, so the description view is hidden in this dialog.
                setCancel(context.resources.getString(R.string.topic_check_btn_cancel)) { view ->
                    fullScreenDialogController.dismissDialog()
                }
                // The from value given to checkTopicAccess is passed on to the follow request.
                setConfirm(context.resources.getString(R.string.topic_check_btn_join)) { view ->
                    followTopic(topic, from)
                    fullScreenDialogController.dismissDialog()
                }
                setRootClickListener { view ->
                    fullScreenDialogController.dismissDialog()
                }
            }.build())
        }
        fullScreenDialogController.showFullScreen(checkDialogView)
    }

    /**
     * 关注话题
     */
    fun followTopic(topic: TopicInfoBean, from: String) {
        EventTracker.trackFollow()
        // Sends the current user id, the topic id and the source. The count only rises here, so no
        // clamp is needed.
        TopicDetailRepository().follow(Account.INSTANCE.userId, topic.topicID, from)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe({
                    // With atted set to 1, later checkTopicAccess calls on this same bean let it
                    // pass.
                    topic.atted = 1
                    topic.fansCount = topic.fansCount + 1
                    EventBus.getDefault().post(TopicFollowEvent(topic, topic.topicID, true, topic.fansCount));
                }, { error ->
                    CrashReportDelegate.reportException(error)
                })
    }
}
