/*
 * Publishing drafts for posts and comments are tracked here and sent one at a time on a background
 * thread. Queued drafts sit in a SendQueue whose enqueue notifies this manager through update.
 * That starts an io-executor loop, guarded by syncing, which calls syncNext to move one draft into
 * currentDraft and hand it to PostDraftPublisher or DraftPublisher. The loop then blocks on a
 * CountDownLatch until the publish callback fires. A failed draft moves into pausedDrafts, and
 * restoreDraft can queue it again. State changes go out through notifyState to EventBus,
 * LiveDataBus and CommentManager.
 */
package cn.galbelor.zuiyouLite.draft;

import livebus.LiveDataBus;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import account.api.AccountApi;

import app.account2.AccountDetail;

import cn.galbelor.zuiyouLite.common.DraftUploadManager;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.media.LocalMedia;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.ui.publish.entity.PollData;

import com.solvevio.auth.SocialException;
import com.solvevio.network.ClientErrorException;

import app.comment.CommentManager;

import app.publish.draft.CommentDraft;
import app.publish.draft.PublishDraft;
import app.publish.draft.TopicDraft;

import app.messages.CommentSendStateEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;

import app.resource.StringResources;

import sg.selsavik.R;

import util.ToastUtils;

public class DraftManager implements Observer {

    /**
     * Drafts set aside after a failed or refused send, keyed by draftId. The field is static, so
     * every DraftManager instance shares it. Entries leave through discardPaused, restoreDraft or
     * clearAllDrafts.
     */
    public static ConcurrentHashMap<Long, PublishDraft> pausedDrafts = new ConcurrentHashMap<>();
    /**
     * Created lazily by getInstance; the constructor is public as well, so other instances can
     * exist and would share pausedDrafts.
     */
    public static DraftManager instance;
    /**
     * Set when update starts a sync loop and cleared by that loop once the queue is empty, so each
     * enqueue during a running loop does not start a second one.
     */
    public boolean syncing;
    public SendQueue<PublishDraft> queue;
    /**
     * The draft dequeued by syncNext and being published by the loop; cleared by clearCurrent on
     * success and moved to pausedDrafts on failure.
     */
    public PublishDraft currentDraft;

    /**
     * Registering as observer makes every SendQueue.enqueue call update on the enqueuing thread.
     */
    public DraftManager() {
        queue = new SendQueue<>();
        queue.addObserver(this);
    }

    public static DraftManager getInstance() {
        if (instance == null) {
            instance = new DraftManager();
        }
        return instance;
    }

    /**
     * Counts current, queued and paused drafts together through getAllDrafts. Example: one current
     * draft plus two paused drafts gives 3, so the toast is shown and false returned.
     */
    public boolean canAddDraft() {
        List<PublishDraft> drafts = DraftManager.getInstance().getAllDrafts();
        if (drafts.size() >= 3) {
            //最多3个草稿
            ToastUtils.showMessage(StringResources.getString2(R.string.draftmanager_1002));
            return false;
        }
        return true;
    }

    /**
     * Returns true only when draftId was paused, and removes it; queued and current drafts are not
     * looked at.
     */
    public boolean discardPaused(long draftId) {
        if (pausedDrafts.get(draftId) != null) {
            pausedDrafts.remove(draftId);
            return true;
        }
        return false;
    }


    /**
     * Paused drafts and the current reference are dropped, but drafts still waiting in the queue
     * stay there and will be sent.
     */
    public void clearAllDrafts() {
        try {
            if (pausedDrafts != null && !pausedDrafts.isEmpty()) {
                pausedDrafts.clear();
            }
            currentDraft = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from the sync loop through runSync, under this object's monitor. If the queue is
     * empty or the dequeued draft belongs to another user, pauseCurrent runs and the callback is
     * not called. The loop sees currentDraft as null in that case and does not wait on its latch.
     */
    public final synchronized void syncNext(PublishCallback callback) {
        if (queue.size() <= 0) {
            Log.d("DraftManager", "draftSync: sendPool.size() <= 0");
            pauseCurrent(new Throwable("sendPool.size() <= 0"));
            return;
        }

        currentDraft = queue.dequeue();
        // A draft owned by another account is moved to pausedDrafts instead of being sent, which
        // also leaves currentDraft null for the loop's wait check.
        if (currentDraft == null || currentDraft.ownerId != Account.INSTANCE.getUserId()) {
            Log.d("DraftManager", "draftSync: draft == null || draft.owner != Account.INSTANCE.getUserId()");
            pauseCurrent(new Throwable("draft == null || draft.owner != Account.INSTANCE.getUserId()"));
            return;
        }
        // The status is set before the publisher is called, so the draft is already marked while
        // its upload runs.
        currentDraft.setStatus(1);
        if (currentDraft instanceof TopicDraft) {
            PostDraftPublisher.publishPost((TopicDraft) currentDraft, callback);
        } else if (currentDraft instanceof CommentDraft) {
            DraftPublisher.publishDraft((CommentDraft) currentDraft, callback);
        }
    }

    /**
     * Only the currentDraft reference is cleared; the queue and pausedDrafts are left as they are.
     */
    public final void releaseCurrent(Throwable err) {
        if (currentDraft != null) {
            currentDraft = null;
        }
    }


    /**
     * Builds a new list: currentDraft first, then the queue snapshot in queue order, then paused
     * drafts in map iteration order. canAddDraft relies on this total for its limit.
     */
    public List<PublishDraft> getAllDrafts() {
        List<PublishDraft> drafts = new ArrayList<>();
        if (currentDraft != null) {
            drafts.add(currentDraft);
        }

        List<PublishDraft> queueDrafts = queue.snapshot();
        if (queueDrafts != null) {
            for (int i = 0; i < queueDrafts.size(); i++) {
                // A queued draft with the same draftId as currentDraft is skipped so it is not
                // counted twice.
                if (currentDraft == null || queueDrafts.get(i).draftId != currentDraft.draftId) {
                    drafts.add(queueDrafts.get(i));
                }
            }
        }
        if (!pausedDrafts.isEmpty()) {
            for (Long draftId : pausedDrafts.keySet()) {
                drafts.add(pausedDrafts.get(draftId));
            }
        }
        return drafts;
    }

    /**
     * States used here: 1 = sending, 2 = published, 0 = failed. Each of the three receivers is
     * notified, and the two records are separate CommentSendStateEvent instances.
     */
    public final void notifyState(PublishDraft pending, long draftID, int state) {
        EventBus.getDefault().post(new CommentSendStateEvent(pending, draftID, state));
        LiveDataBus.getInstance().with("event_on_comment_send_state_change").setValue(new CommentSendStateEvent(pending, draftID, state));
        CommentManager.getInstance().handleCommentAction(pending, draftID, state);
    }

    /**
     * Both postId and commentId equal to -1 select a TopicDraft; any other pair builds a
     * CommentDraft. onAdded and state 1 are sent before the limit check, so a rejected draft has
     * already been reported as added and sending. The method returns false only when the 3-draft
     * limit rejects the draft.
     */
    public boolean createDraft(@NonNull String text,
                                String refer,
                                @Nullable String topicRefer,
                                @NonNull long topicId,
                                long voteEndTime,
                                @NonNull String topicTitle,
                                long postId,
                                long commentId,
                                @Nullable List<LocalMedia> medias,
                                @Nullable List<Map> atFriends,
                                DraftListener draftListener, PollData pollData) {
        PublishDraft draft;
        if (postId == -1 && commentId == -1) { // 生成帖子草稿
            // Topic drafts are also registered with CommentManager as pending right away; comment
            // drafts are not.
            draft = new TopicDraft(topicRefer, topicId, voteEndTime, topicTitle, medias, text, pollData);
            //初始化添加草稿
            CommentManager.getInstance().addPendingReply(draft);
        } else { // 生成评论草稿
            draft = new CommentDraft(topicRefer, postId, commentId, medias, text, refer, atFriends);
        }
        if (draftListener != null) {
            draftListener.onAdded(draft);
        }
        PublishDraft pending = draft;
        notifyState(pending, pending.draftId, 1);

        // 無图(2种都是异步发送)
        if (medias == null || medias.isEmpty()) {
            // This callback changes neither currentDraft nor pausedDrafts. Success sends state 2.
            // On failure, a ClientErrorException or SocialException goes to crash reporting and
            // any other error shows a toast. Both failure kinds send state 0 and may refresh the
            // profile.
            PublishCallback callback = new PublishCallback() {
                @Override
                public void onSuccess(long draftID) {
                    notifyState(pending, draftID, 2);
                }

                @Override
                public void onFailure(long draftID, String refer, @javax.annotation.Nullable Throwable throwable) {
                    if (throwable instanceof ClientErrorException || throwable instanceof SocialException) {
                        CrashReportDelegate.reportException(throwable);
                    } else {
                        ToastUtils.showError(StringResources.getString2(R.string.draftmanager_1001));
                    }
                    notifyState(pending, draftID, 0);
                    refreshAccountOnError(throwable);
                }
            };
            // A comment draft without media is published at once, outside the queue and the
            // 3-draft limit. A topic draft over the limit is not queued; onRejected is sent and
            // the method returns false.
            if (draft instanceof CommentDraft) {
                DraftPublisher.publishDraft((CommentDraft) draft, callback);
            } else if (draft instanceof TopicDraft) {
                if (canAddDraft()) { // 可以添加草稿
                    queue.enqueue(draft);
                } else {
                    if (draftListener != null) {
                        draftListener.onRejected(draft);
                    }
                    return false;
                }
            }
            return true;
        }
        // 有图
        if (canAddDraft()) { // 可以添加草稿

            queue.enqueue(draft);
        } else {
            if (draftListener != null) {
                draftListener.onRejected(draft);
            }
            return false;
        }
        return true;
    }

    /**
     * State 1 is sent first. A draft without media is then published at once: a topic draft
     * through PostDraftPublisher as well, unlike in createDraft. That path skips both the queue
     * and the limit. A draft with media is queued if the limit allows; when rejected, the method
     * returns false and no listener is called. The draft is not removed from pausedDrafts here.
     */
    public boolean resubmitDraft(@Nullable List<LocalMedia> medias, PublishDraft draft) {
        PublishDraft pending = draft;
        notifyState(pending, pending.draftId, 1);
        if (medias == null || medias.isEmpty()) {
            PublishCallback callback = new PublishCallback() {
                @Override
                public void onSuccess(long draftID) {
                    notifyState(pending, draftID, 2);
                }

                @Override
                public void onFailure(long draftID, String refer, @javax.annotation.Nullable Throwable throwable) {
                    if (throwable instanceof ClientErrorException || throwable instanceof SocialException) {
                        CrashReportDelegate.reportException(throwable);
                    } else {
                        ToastUtils.showError(StringResources.getString2(R.string.draftmanager_1001));
                    }
                    notifyState(pending, draftID, 0);
                    refreshAccountOnError(throwable);
                }
            };
            if (draft instanceof CommentDraft) {
                DraftPublisher.publishDraft((CommentDraft) draft, callback);
            } else if (draft instanceof TopicDraft) {
                PostDraftPublisher.publishPost((TopicDraft) draft, callback);
            }
            return true;
        }
        // 有图
        if (canAddDraft()) { // 可以添加草稿
            queue.enqueue(draft);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Forwards with voteEndTime -1 and with no listener or poll data. A topic draft results only
     * when postId and commentId are both -1.
     */
    public boolean addPostDraft(@NonNull String text,
                                String refer,
                                @Nullable String topicRefer,
                                @NonNull long topicId,
                                @NonNull String topicTitle,
                                long postId,
                                long commentId,
                                @Nullable List<LocalMedia> medias,
                                @Nullable List<Map> atFriends
                                ) {
        return createDraft(text, refer, topicRefer,
                topicId, -1,
                topicTitle, postId, commentId, medias, atFriends, null, null);
    }


    /**
     * Removes the draft from the queue by equals. It returns true only when the draft was the
     * current one, which is also cleared. Paused drafts are untouched.
     */
    public boolean removeDraft(PublishDraft draft) {
        if (draft != null) {
            if (queue != null) {
                if (queue.queue != null) {
                    queue.queue.remove(draft);
                }
            }
            // The current draft is matched by draftId rather than by equals, unlike the queue
            // removal above.
            if (currentDraft != null && currentDraft.draftId == draft.draftId) {
                clearCurrent();
                return true;
            }
        }
        return false;
    }


    /**
     * Moves a paused draft back into the queue: its status is reset, it leaves the map, and state
     * 1 is broadcast. Then enqueue triggers update, which starts or feeds the sync loop. No limit
     * check is made, since the draft was already counted while paused.
     */
    public boolean restoreDraft(long uploadDraftId) {
        if (pausedDrafts.get(uploadDraftId) != null) {
            PublishDraft draft = pausedDrafts.get(uploadDraftId);
            draft.setStatus(0);
            pausedDrafts.remove(uploadDraftId);
            notifyState(draft, uploadDraftId, 1);
            queue.enqueue(draft);
            return true;
        }
        return false;
    }

    /**
     * The current draft is stored under its draftId, replacing any entry with that id, and then
     * cleared. With no current draft this only clears.
     */
    public final void pauseCurrent(Throwable err) {
        if (currentDraft != null) {
            pausedDrafts.put(currentDraft.draftId, currentDraft);
        }
        releaseCurrent(err);
    }


    /**
     * Called by SendQueue after each enqueue and by the loop itself at its end; the arguments are
     * ignored. If a loop is already running it returns at once, and that loop picks up new drafts
     * because it rechecks the queue size each round.
     */
    @Override
    public synchronized void update(Observable o, Object arg) {
        if (!syncing) {
            syncing = true;
            AppStorage.getExecutor().ioExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Each round dequeues one draft through runSync and waits for that draft's
                    // callback before taking the next one.
                    while (getQueue(DraftManager.this).size() > 0) {
                        try {
                            // A fresh latch per draft; whichever callback fires counts it down and
                            // releases the await below on the io thread.
                            final CountDownLatch latch = new CountDownLatch(1);
                            runSync(DraftManager.this, new PublishCallback() {
                                        @Override
                                        public void onSuccess(long draftID) {
                                            // The draft is read before clearCurrent so it can
                                            // still get its status and be broadcast afterwards.
                                            final PublishDraft done = getCurrentDraft(DraftManager.this);
                                            if (done != null) {
                                                done.setStatus(16);
                                            }
                                            // Clearing before countDown matters: once released,
                                            // the loop can dequeue the next draft into
                                            // currentDraft, and a later clear would wipe that new
                                            // draft instead.
                                            clearCurrent();
                                            latch.countDown();
                                            dispatchState(DraftManager.this, done, draftID, 2);
                                            DraftUploadManager.INSTANCE.removeDraft(draftID);
                                            Log.d("DraftManager", "publishSuccess:" + Thread.currentThread().getName());
                                        }

                                        @Override
                                        public void onFailure(long draftID, String refer, @javax.annotation.Nullable Throwable throwable) {
                                            final PublishDraft done = getCurrentDraft(DraftManager.this);
                                            if (done != null) {
                                                done.setStatus(17);
                                            }
                                            CrashReportDelegate.reportException(throwable);
                                            // The failed draft goes to pausedDrafts before
                                            // countDown for the same reason as in onSuccess;
                                            // restoreDraft can later requeue it.
                                            handleSyncError(DraftManager.this, throwable);
                                            latch.countDown();
                                            dispatchState(DraftManager.this, done, draftID, 0);
                                            DraftUploadManager.INSTANCE.removeDraft(draftID);
                                            refreshAccountOnError(throwable);
                                            Log.d("DraftManager", "publishFailure:" + Thread.currentThread().getName());
                                        }
                                    }
                            );
                            // For topic drafts the same latch is also handed to DraftUploadManager
                            // together with the draft.
                            if (getCurrentDraft(DraftManager.this) instanceof TopicDraft) {
                                DraftUploadManager.INSTANCE.setCountLatch(getCurrentDraft(DraftManager.this), latch);
                            }
                            // The wait happens only when syncNext left a current draft. When it
                            // paused or found nothing, no callback will come, and waiting would
                            // block the loop.
                            if (getCurrentDraft(DraftManager.this) != null) {
                                latch.await();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Under the monitor, a draft enqueued after the while check but before this
                    // point was refused by update because syncing was still true. Rechecking the
                    // size here starts a new loop for it.
                    synchronized (DraftManager.this) {
                        setSyncing(DraftManager.this, false);
                        if (getQueue(DraftManager.this).size() > 0) {
                            update(null, null);
                        }
                    }
                }
            });
        }
    }

    public final void clearCurrent() {
        releaseCurrent(null);
    }


    /**
     * onAdded is called for each draft createDraft builds, before the limit is checked; onRejected
     * is called when the limit refuses it.
     */
    public interface DraftListener {
        void onAdded(PublishDraft draft);

        void onRejected(PublishDraft draft);
    }


    /**
     * Publishers pass the draft's id back, and on failure a message text as refer with an optional
     * cause.
     */
    public interface PublishCallback {
        void onSuccess(long draftId);

        void onFailure(long draftId, String refer, @javax.annotation.Nullable Throwable throwable);
    }

    /**
     * Maps the progress of one media upload to an overall percentage from 5 to 95: 5 + 90 *
     * (sIndex + processInCurrentTask/100) / number of medias. Example with 2 medias, index 1 at
     * 50: each share is 0.45, giving 0.225 + 0.45 = 0.675, then 67.5 + 5 = 72.5, stored as 72. A
     * draft without media is set to 90.
     */
    public void updateProgress(int processInCurrentTask, int sIndex) {
        if(currentDraft == null){
            return;
        }
        Log.d("DraftManager", "syncProcess: " + processInCurrentTask + "index: " + sIndex);
        if (currentDraft != null) {
            if (currentDraft.medias != null && !currentDraft.medias.isEmpty()) {
                float progress2 = 1.f / currentDraft.medias.size();
                progress2 = progress2 * 0.9f;
                float progressPreTask1 = progress2 * processInCurrentTask / 100.0f;
                float prog = progress2 * sIndex;
                float n = progressPreTask1 + prog;
                float totalProgressByTask = (n * 100) + 5f;
                currentDraft.setUploadProgress((int) totalProgressByTask);
            } else {
                currentDraft.setUploadProgress(90);
            }
        }
    }

    public static void dispatchState(DraftManager draftManager, PublishDraft draft, long draftId, int state) {
        draftManager.notifyState(draft, draftId, state);
    }

    /**
     * Only a ClientErrorException with code -1021 or -1020 leads to a profile fetch. The result
     * replaces the member info only when its id matches the signed-in user; completion and errors
     * are ignored.
     */
    public void refreshAccountOnError(Throwable err) {
        if (err instanceof ClientErrorException) {
            int errCode = ((ClientErrorException) err).errCode();
            if (errCode == -1021 || errCode == -1020) {
                AccountApi.fetchMyProfile()
                        .subscribe(new rx.Observer<AccountDetail>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(AccountDetail accountDetail) {
                                if (accountDetail != null) {
                                    MemberInfoBean memberInfo = accountDetail.memberInfo;
                                    if (memberInfo != null && memberInfo.id == Account.INSTANCE.getUserId()) {
                                        Account.INSTANCE.setMemberInfo(accountDetail.memberInfo, true);
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * These static helpers give the sync loop's anonymous classes access to a given manager; each
     * forwards to the field or method it names.
     */
    public static SendQueue getQueue(DraftManager manager) {
        return manager.queue;
    }

    public static PublishDraft getCurrentDraft(DraftManager manager) {
        return manager.currentDraft;
    }


    public static void setSyncing(DraftManager manager, boolean isSyncing) {
        manager.syncing = isSyncing;
    }

    public static void runSync(DraftManager manager, PublishCallback callback) {
        manager.syncNext(callback);
    }

    public static void handleSyncError(DraftManager manager, Throwable throwable) {
        manager.pauseCurrent(throwable);
    }

    public static void resetCurrent(DraftManager manager) {
        manager.clearCurrent();
    }

}
