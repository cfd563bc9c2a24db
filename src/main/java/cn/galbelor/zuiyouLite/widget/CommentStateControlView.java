/*
 * Shows a strip for a comment or topic draft that has failed or is being resent, with a progress
 * bar, a resend button and a delete button. Three draft lists taken from CommentManager at
 * construction drive it: failedItems is what the strip shows and resends, sendingItems tracks
 * drafts being resent, and waitingItems holds drafts that a later event can move back into
 * failedItems. Once setEventBusRegistered(true) has been called, EventBus events on the main
 * thread move drafts between the lists. resendAll moves failures into sendingItems and hands them
 * to DraftManager while a 20-tick timer animates the bar. The flushing flag in CommentManager
 * decides between the sending look and the error look.
 */
package cn.galbelor.zuiyouLite.widget;


import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.collections.CollectionUtils;
import app.collections.SpanUtils;
import app.comment.CommentManager;
import app.image3.ImageSource;
import app.image3.ImageSources;
import app.messages.ResendCommentDraftsEvent;
import app.messages.DraftRemovedEvent;
import app.messages.CommentSendStateEvent;
import app.publish.draft.CommentDraft;
import app.publish.draft.PublishDraft;
import app.publish.draft.TopicDraft;
import app.resource.StringResources;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.draft.DraftManager;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import util.NetworkUtils;

import sg.selsavik.R;

import rx.Observable;
import rx.Subscription;

import imagescale.ImageScaleType;

public class CommentStateControlView extends LinearLayout {

    @BindView(R.id.comment_retry_send_state)
    AppCompatTextView sendState;

    @BindView(R.id.post_retry_send_state)
    AppCompatTextView sendStatePost;

    @BindView(R.id.comment_retry_control_container)
    LinearLayout controlContainer;

    @BindView(R.id.comment_retry_send_progress)
    ProgressBar sendProgress;

    @BindView(R.id.comment_retry_send)
    AppCompatImageView resend;

    @BindView(R.id.comment_retry_send_delete)
    AppCompatImageView sendDelete;

    @BindView(R.id.comment_retry_content)
    AppCompatTextView commentContent;

    @BindView(R.id.post_retry_topic_head)
    WebImageView topicHead;

    @BindView(R.id.comment_retry_content_container)
    LinearLayout commentContentContainer;

    @BindView(R.id.post_retry_content_container)
    LinearLayout postContentContainer;

    @BindView(R.id.error_line)
    View errorLine;

    /**
     * Timer that drives the progress bar; startProgressTimer replaces it and showLatestFailed
     * cancels it.
     */
    public Subscription sendSubscription;
    /**
     * Filled from getPendingComments. Its last element is the draft that showLatestFailed,
     * showErrorText and onDeleteClick work on.
     */
    public List<PublishDraft> failedItems;
    /**
     * Filled from getSentComments; resendAll refills it from failedItems and removeSentItem drains
     * it.
     */
    public List<PublishDraft> sendingItems;
    /**
     * Filled from getFailedComments. Drafts added by state 1 events wait here until a state 0
     * event with their id moves them into failedItems.
     */
    public List<PublishDraft> waitingItems;

    public CommentStateControlView(Context context) {
        this(context, null);
    }

    public CommentStateControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentStateControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Guests never keep the strip, and the manager is told the user is logged out. For a signed-in
     * user, a visible strip that is not flushing is forced into its finished look (full bar plus
     * error line) without changing the texts.
     */
    public void refreshState() {
        if (Account.INSTANCE.isGuest()) {
            setVisibility(GONE);
            CommentManager.getInstance().onLoginStateChange(false);
            return;
        }
        if (getVisibility() == VISIBLE && !CommentManager.getInstance().isFlushing()) {
            sendProgress.setProgress(sendProgress.getMax());
            errorLine.setVisibility(View.VISIBLE);
        }
    }

    //////////////////////评论/////////////////////

    ////////////////
    //控制UI显示相关操作
    ////////////////

    /**
     * 初始化控件
     */
    public final void initView() {

        failedItems = CommentManager.getInstance().getPendingComments();
        waitingItems = CommentManager.getInstance().getFailedComments();
        sendingItems = CommentManager.getInstance().getSentComments();

        // Inflate and bind before anything below touches sendProgress or the text views; until
        // then those fields are null.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_state_control, this);
        ButterKnife.bind(this);

        resend.setOnClickListener(this::onResendClick);
        sendDelete.setOnClickListener(this::onDeleteClick);

        // waitingItems alone never makes the strip visible. Order matters: showLatestFailed runs
        // first and calls setFlushing(false) before isFlushing is read below.
        if (CollectionUtils.isNotEmpty(failedItems) || CollectionUtils.isNotEmpty(sendingItems)) {
            //有失败列表或者发送中列表的时候显示
            setVisibility(VISIBLE);
            if (CollectionUtils.isNotEmpty(failedItems)) {
                showLatestFailed();
            }
            if (CommentManager.getInstance().isFlushing()) {
                //发送队列中继续显示进度
                if (CollectionUtils.isNotEmpty(sendingItems)) {
                    PublishDraft sendingDraft = sendingItems.get(0);
                    setContent(sendingDraft);
                }
                startProgressTimer();
                showSending();
            }
        } else {
            //失败和发送列表都没有显示
            setVisibility(GONE);
        }
    }

    /**
     * 如果在发送中则移除显示最后一条未发送的状态
     */
    public final void showLatestFailed() {
        // Leaving the sending state: clear the flag and stop the timer so it cannot keep moving
        // the bar after the error look is set.
        CommentManager.getInstance().setFlushing(false);
        if (sendSubscription != null && !sendSubscription.isUnsubscribed()) {
            sendSubscription.unsubscribe();
        }
        // Precondition: failedItems is not empty, or get throws IndexOutOfBoundsException. The
        // newest failure (the last element) is the one displayed.
        PublishDraft draft = failedItems.get(failedItems.size() - 1);
        setContent(draft);
        showError(draft);
    }

    public final void loadTopicImage(long topicId) {
        // The same topic background is used as placeholder, failure image and resource fallback,
        // so the head shows it while loading and if loading fails.
        topicHead.getHierarchy().setPlaceholderImage(R.mipmap.image_topic_bg_n, ImageScaleType.CENTER_CROP);
        topicHead.getHierarchy().setFailureImage(R.mipmap.image_topic_bg_n, ImageScaleType.CENTER_CROP);
        ImageSource imageSource = ImageSources.createTopicCoverSource(topicId, false);
        imageSource.setResId(R.mipmap.image_topic_bg_n);
        topicHead.setWebImage(imageSource);
    }

    ///////////////
    //处理按钮操作事件
    ///////////////

    /**
     * 重试等待队列里面的一条
     *
     * @param timeId 等待数据ID
     */
    public final void retryWaiting(long timeId) {
        // Searches from the end, so if ids repeat the latest match wins. Example: waiting [A(5),
        // B(7)], failed [C(3), B(7)], timeId 7. The old B is removed from failed and the waiting B
        // is appended, giving [C, B]. trimToMaxSize trims the list, B is dropped from waiting and
        // then shown as the latest failure. An unknown id changes nothing.
        if (CollectionUtils.isEmpty(waitingItems)) {
            return;
        }
        for (int i = waitingItems.size() - 1; i >= 0; i--) {
            PublishDraft item = waitingItems.get(i);
            if (item != null && item.draftId == timeId) {
                //如果存在则移除失败队列的，并插到最后一条重新发送
                CommentManager.removeById(timeId, failedItems);
                failedItems.add(item);

                CommentManager.trimToMaxSize(failedItems);
                //从等待队列移除
                waitingItems.remove(item);
                //刷新列表
                showLatestFailed();
                return;
            }
        }
    }

    /**
     * 重新发送被点击
     * 开始新任务发送，把失败队列取出来发送
     */
    public final void onResendClick(View v) {
        resendAll();
    }

    /**
     * 删除点击
     * 移除失败队列最后一条
     */
    public final void onDeleteClick(View v) {
        // Each click deletes only the newest failure. A topic draft is also discarded in
        // DraftManager and announced with a DraftRemovedEvent flagged true, which onPostDelete
        // ignores because this view has already removed it. A comment draft is only dropped from
        // the list.
        if (!CollectionUtils.isEmpty(failedItems)) {

            PublishDraft deleteDraft = failedItems.get(failedItems.size() - 1);
            if (deleteDraft instanceof TopicDraft) {
                DraftManager.getInstance().discardPaused(deleteDraft.draftId);

                EventBus.getDefault().post(new DraftRemovedEvent(deleteDraft, true));
            }

            failedItems.remove(deleteDraft);

            // If failures remain, the new last one is shown with the error text and the strip
            // stays. An empty or already-empty list falls through to hiding.
            if (!CollectionUtils.isEmpty(failedItems)) {
                showErrorText(failedItems, R.string.on_send_comment_error);
                return;
            }
        }
        setVisibility(GONE);
    }

    ///////////////////////////
    ////发送相关监听
    //////////////////////////

    public final void updateProgress(Long aLong) {
        // Ticks arrive as 0 to 19 from startProgressTimer, so progress runs 0, 5, 10 and so on;
        // the last tick, 19, sets 95.
        sendProgress.setProgress(aLong.intValue() * 5);
    }

    public final void hideWhenEmpty() {
        // Hides only when no failure is left to show. Filling the bar first leaves it complete if
        // the strip is shown again.
        if (CollectionUtils.isEmpty(failedItems)) {
            sendProgress.setProgress(sendProgress.getMax());
            setVisibility(GONE);
        }
    }

    public final void onSendSuccess(long timeId) {
        removeSentItem(timeId);
    }

    public final void removeSentItem(long timeId) {
        // removeById returns whether the id was in sendingItems, and only then is the display
        // updated: to the new last sending draft, or, once the list is empty, hidden if no
        // failures remain. The id is then removed from failedItems and waitingItems in any case,
        // so it ends up cleared from all three lists.
        if (CommentManager.removeById(timeId, sendingItems)) {
            //有移除发送动作
            if (!CollectionUtils.isEmpty(sendingItems)) {
                //列表还有数据
                showSendingList(sendingItems);
            } else {
                //列表没有数据本条修改状态是最后一条
                hideWhenEmpty();
            }
        }
        CommentManager.removeById(timeId, failedItems);
        CommentManager.removeById(timeId, waitingItems);
    }

    ////////////
    //处理UI更新之类的
    ///////////////

    /**
     * 发送失败状态
     *
     * @param draft
     */
    public final void showError(PublishDraft draft) {
        // Shows the resend/delete controls. Only the text view that matches the draft type gets
        // the error text; other draft types get only the error drawable and error line.
        controlContainer.setVisibility(VISIBLE);
        if (draft instanceof CommentDraft) {
            sendState.setText(StringResources.getString2(R.string.on_send_comment_error));
        } else if (draft instanceof TopicDraft) {
            sendStatePost.setText(StringResources.getString2(R.string.on_send_comment_error));
        }
        sendProgress.setProgressDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.progress_send_comment_error, null));
        sendProgress.setProgress(sendProgress.getMax());
        errorLine.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentSendStateChange(CommentSendStateEvent event) {
        // The guest check comes first, so for a guest the strip is hidden before the event is
        // inspected, even when the event is null.
        if (Account.INSTANCE.isGuest()) {
            CommentManager.getInstance().onLoginStateChange(false);
            setVisibility(GONE);
            return;
        }

        if (event == null) {
            return;
        }

        // By state code: 0 shows the strip and moves the matching waiting draft into failedItems.
        // 1 queues the event's draft in waitingItems and ignores a null draft. 2 and 3 both remove
        // the id from every list. Any other code is ignored.
        switch (event.state) {
            case 0:
                if (getVisibility() != VISIBLE) {
                    setVisibility(View.VISIBLE);
                }
                retryWaiting(event.draftId);
                break;
            case 1:
                PublishDraft timedDraft = event.draft;
                if (timedDraft != null) {
                    waitingItems.add(timedDraft);
                }
                break;
            case 2:
                removeSentItem(event.draftId);
                break;
            case 3:
                onSendSuccess(event.draftId);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostDelete(DraftRemovedEvent event) {
        try {
            // Returns early when the draft is missing, when no failures are held, or when the
            // event is flagged enabled, which is how onDeleteClick posts after it has already
            // removed the draft.
            if (event == null || event.draft == null) {
                return;
            }
            if (!CollectionUtils.isNotEmpty(failedItems)) {
                return;
            }
            if (event.enabled) return;

            // Iterating from the end keeps the lower indices still to visit valid after a removal.
            // Only TopicDraft entries are matched by id, and the text is refreshed once, when i
            // reaches 0.
            for (int i = failedItems.size() - 1; i >= 0; i--) {
                PublishDraft draft = failedItems.get(i);
                if (draft instanceof TopicDraft) {
                    //话题发送失败删除
                    if (draft.draftId == event.draft.draftId) {
                        failedItems.remove(draft);
                    }
                }
                if (i == 0 && CollectionUtils.isNotEmpty(failedItems) && getVisibility() == VISIBLE) {
                    showErrorText(failedItems, R.string.on_send_comment_error);
                }
            }

            if (CollectionUtils.isEmpty(failedItems)) {
                setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResendAllDraft(ResendCommentDraftsEvent model) {
        // Resends only when the strip is visible, holds failures and the network is up; otherwise
        // the event is dropped.
        if (getVisibility() == VISIBLE && CollectionUtils.isNotEmpty(failedItems) && NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            resendAll();
        }
    }

    /**
     * 显示发送中状态
     */
    public final void showSending() {
        // Writes both sending texts because setContent decides which container is visible. The bar
        // restarts from 0 with the normal drawable.
        controlContainer.setVisibility(GONE);
        sendState.setText(StringResources.getString2(R.string.on_send_comment_sending));
        sendStatePost.setText(StringResources.getString2(R.string.on_send_post_sending));
        sendProgress.setProgressDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.progress_send_comment, null));
        errorLine.setVisibility(View.GONE);
        sendProgress.setProgress(0);
    }

    public void setEventBusRegistered(boolean register) {
        // Passing false does nothing; removal goes through unregisterEventBus. The isRegistered
        // check avoids the exception EventBus throws on registering the same subscriber twice.
        if (register) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    public final void resendAll() {
        // The flushing flag is set even when there is nothing to resend. Clearing sendingItems
        // before copying makes it hold exactly the former failures, in order. waitingItems is
        // emptied too, so queued retries are dropped. saveDrafts runs last, once the lists and the
        // UI are in the sending state.
        CommentManager.getInstance().setFlushing(true);
        controlContainer.setVisibility(GONE);
        if (!CollectionUtils.isEmpty(failedItems)) {
            sendingItems.clear();
            sendingItems.addAll(failedItems);
            failedItems.clear();
            waitingItems.clear();
            startProgressTimer();
            showSending();
            //重新发送失败草稿
            saveDrafts(sendingItems);
        } else {
            setVisibility(GONE);
        }
    }

    //显示评论列表
    public final void showSendingList(List<PublishDraft> list) {
        // Outside a flush the display is left unchanged.
        if (CommentManager.getInstance().isFlushing()) {
            showErrorText(list, R.string.on_send_comment_sending);
        }
    }

    public void setContent(PublishDraft draft) {
        // A comment draft with empty text leaves the containers and the text as they were.
        if (draft instanceof CommentDraft) {
            //评论文字显示
            if (!TextUtils.isEmpty(draft.text)) {
                commentContentContainer.setVisibility(VISIBLE);
                postContentContainer.setVisibility(View.GONE);
                try {
                    // Each atFriends map is read as "name" to String and "mid" to Long. A failed
                    // cast or any other exception falls back to the plain text in the catch below.
                    ArrayList<MemberInfoBean> memberInfoBeans = new ArrayList<>();
                    if (draft.atFriends != null && !draft.atFriends.isEmpty()) {
                        for (Map friends : draft.atFriends) {
                            MemberInfoBean bean = new MemberInfoBean();
                            bean.nickName = (String) friends.get("name");
                            bean.id = (Long) friends.get("mid");
                            memberInfoBeans.add(bean);
                        }
                    }
                    // Mention spans are built only when at least one friend was parsed.
                    if (CollectionUtils.isEmpty(memberInfoBeans)) {
                        commentContent.setText(draft.text);
                    } else {
                        commentContent.setText(SpanUtils.createMentionSpan(draft.text, memberInfoBeans, 0, false));
                    }
                } catch (Exception e) {
                    commentContent.setText(draft.text);
                    e.printStackTrace();
                }
            }
        } else if (draft instanceof TopicDraft) {
            //话题显示
            commentContentContainer.setVisibility(View.GONE);
            postContentContainer.setVisibility(View.VISIBLE);

            TopicDraft topicDraft = (TopicDraft) draft;
            loadTopicImage(topicDraft.pollExpireTime);
        }
    }

    //显示错误之类的文字
    public final void showErrorText(List<PublishDraft> list, int stringResId) {
        // Shows the list's last draft. With an empty list, get throws; the exception is caught and
        // printed, so nothing changes.
        try {
            PublishDraft validDraft = list.get(list.size() - 1);
            setContent(validDraft);
            if (validDraft instanceof CommentDraft) {
                sendState.setText(StringResources.getString2(stringResId));
            } else if (validDraft instanceof TopicDraft) {
                sendStatePost.setText(StringResources.getString2(stringResId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveDrafts(List<PublishDraft> cdItems) {
        // Comment drafts are resubmitted with their media, topic drafts are restored by draft id,
        // and other draft types are skipped.
        for (PublishDraft draft : cdItems) {
            if (draft instanceof CommentDraft) {
                DraftManager.getInstance().resubmitDraft(draft.medias, draft);
            } else if (draft instanceof TopicDraft) {
                DraftManager.getInstance().restoreDraft(draft.draftId);
            }
        }
    }

    ///////////////
    //管理发送前规定时间发送
    ///////////////

    public final void startProgressTimer() {
        // Any running timer is cancelled first so only one interval drives the bar. interval(0,
        // 500 ms).take(20) emits 0 through 19, one every half second starting at once, and ends
        // about 9.5 seconds later.
        if (sendSubscription != null && !sendSubscription.isUnsubscribed()) {
            sendSubscription.unsubscribe();
        }
        sendSubscription = Observable.interval(0L, 500L, TimeUnit.MILLISECONDS).take(20).subscribe(this::updateProgress);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
