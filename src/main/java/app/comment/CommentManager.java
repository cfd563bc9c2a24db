/*
 * Keeps in-memory lists of comment and topic drafts as they move through publishing: queued, sent
 * (handed off for upload), failed, and replies awaiting a result, plus a cache of display beans
 * built from comment drafts. handleCommentAction sorts each per-draft result code into these
 * lists. retrySending moves the whole queue into the sent list and passes each draft to
 * DraftManager, and logging out empties the lists. The lists are shared mutable fields with no
 * locking. The flushing flag marks an upload round in progress, so retrySending will not start
 * another until something new is queued.
 */
package app.comment;


import org.greenrobot.eventbus.EventBus;
import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.draft.DraftManager;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountManager;

import app.collections.CollectionUtils;

import app.messages.PendingRepliesEvent;
import app.messages.ResendCommentDraftsEvent;
import app.messages.CommentSendStateEvent;

import app.publish.draft.CommentDraft;
import app.publish.draft.PublishDraft;
import app.publish.draft.TopicDraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import util.NetworkUtils;

/**
 * Implements the login listener so that a logout reported by AccountManager clears the draft lists
 * through onLoginStateChange.
 */
public class CommentManager implements AccountManager.LoginStateListener {

    /**
     * Marked volatile so the double-checked locking in getInstance never publishes a partly
     * constructed manager to another thread.
     */
    public volatile static CommentManager instance;
    /**
     * Upper bound applied by trimToMaxSize, which this class calls only when a failed draft is
     * moved back into the queue.
     */
    public static int maxListSize = 30;

    public List<PublishDraft> queuedComments = new ArrayList<>();//等待发布区的评论
    public List<PublishDraft> failedComments = new ArrayList<>();//发布失败的评论
    /**
     * Holds the batch that prepareUpload last handed to DraftManager, and is replaced wholesale on
     * each round.
     */
    public List<PublishDraft> sentComments = new ArrayList<>();
    public List<CommentDraft> draftComments = new ArrayList<>();
    /**
     * Replies still awaiting a result: each add posts PendingRepliesEvent(true), and removing the
     * last one posts PendingRepliesEvent(false).
     */
    public List<PublishDraft> pendingReplies = new ArrayList<>();

    /**
     * Filled by buildCommentBean under the draft id. Nothing in this class removes entries, and
     * logging out does not clear it.
     */
    public Map<Long, CommentBean> commentBeansById = new HashMap<>();
    /**
     * Set to true by prepareUpload and reset to false whenever a draft is queued; retrySending
     * refuses to start while it is true.
     */
    public boolean flushing;

    /**
     * Each instance registers itself as a listener, so creating instances other than through
     * getInstance adds more registrations.
     */
    public CommentManager() {
        AccountManager.INSTANCE.addOnUserLoginStateChangedListener(this);
    }

    /**
     * The unsynchronized first check skips locking once the instance exists, and the second check
     * inside the lock stops two threads from each creating one.
     */
    public static CommentManager getInstance() {
        if (instance == null) {
            synchronized (CommentManager.class) {
                if (instance == null) {
                    instance = new CommentManager();
                }
            }
        }
        return instance;
    }

    /**
     * Removes every entry with a matching draftId, not just the first, and reports whether any was
     * removed; a null or empty list gives false. Example: ids [5, 7, 5] with 5 become [7] and
     * return true.
     */
    public static boolean removeById(long timeStamp, List<PublishDraft> list) {
        boolean b = false;
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        Iterator<PublishDraft> iterator = list.iterator();
        while (iterator.hasNext()) {
            PublishDraft draft = iterator.next();
            if (timeStamp == draft.draftId) {
                b = true;
                iterator.remove();
            }
        }
        return b;
    }

    /**
     * Drops entries from the front, where the oldest additions sit. Example: 33 entries with a cap
     * of 30 pass subList(0, 3), the three oldest, to removeAll.
     */
    public static void trimToMaxSize(List<PublishDraft> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        int size = list.size();
        if (size > maxListSize) {
            list.removeAll(list.subList(0, size - maxListSize));
        }
    }

    /**
     * Replaces any failed entry that has the same draftId and appends the new one at the end; a
     * null draft leaves the list unchanged.
     */
    public void saveFailedComment(PublishDraft commentDraft, long draftId) {
        if (commentDraft != null) {
            removeById(commentDraft.draftId, failedComments);
            failedComments.add(commentDraft);
        }
    }

    /**
     * Removes the id from the sent, queued and failed lists, so the draft stops showing in any
     * publish state.
     */
    public void removeComment(PublishDraft commentDraft, long draftId) {
        removeById(draftId, sentComments);
        removeById(draftId, queuedComments);
        removeById(draftId, failedComments);
    }

    /**
     * Removing any older copy first keeps a single entry per draftId, and the event is posted even
     * when the draft was already present.
     */
    public void addPendingReply(PublishDraft draft) {
        if (draft != null) {
            if (pendingReplies != null) {
                removeById(draft.draftId, pendingReplies);
                pendingReplies.add(draft);
                EventBus.getDefault().post(new PendingRepliesEvent(true));
            }
        }
    }

    //失败后还要重发，也算是入队列
    public List<PublishDraft> queueComment(PublishDraft commentDraft, long draftId) {
        // Given a draft, it is queued under its own draftId; given null, the failed entry whose id
        // matches draftId is moved back into the queue instead.
        if (commentDraft != null) {
            // Clearing the flag lets the next retrySending start a new upload round that includes
            // this draft.
            flushing = false;
            removeById(commentDraft.draftId, queuedComments);
            queuedComments.add(commentDraft);
        } else {
            if (!CollectionUtils.isEmpty(failedComments)) {
                // Scanning from the end picks the most recently added failed entry with that id,
                // and the break stops after one move.
                for (int i = failedComments.size() - 1; i >= 0; i--) {
                    PublishDraft failedComment = failedComments.get(i);
                    if (failedComment != null) {
                        if (failedComment.draftId == draftId) {
                            flushing = false;
                            removeById(draftId, queuedComments);
                            queuedComments.add(failedComment);
                            trimToMaxSize(queuedComments);
                            failedComments.remove(failedComment);
                            break;
                        }
                    }
                }
            }
        }
        // Returns the live queue rather than a copy, so a caller's changes alter the manager's
        // state.
        return queuedComments;
    }


    /**
     * Code 0 means the draft should go (back) into the queue, 1 means it failed, and 2 means it
     * finished and leaves every list; other codes do nothing. A guest session instead clears all
     * lists, exactly as a logout does.
     */
    public void handleCommentAction(PublishDraft action, long draftId, int type) {
        if (Account.INSTANCE.isGuest()) {
            onLoginStateChange(false);
            return;
        }
        if (type == 0) {
            queueComment(action, draftId);
            removePendingReply(draftId);
        } else if (1 == type) {
            saveFailedComment(action, draftId);
        } else if (2 == type) {
            removeComment(action, draftId);
            removePendingReply(draftId);
        }
    }

    /**
     * Returns null unless member info exists and the event carries a CommentDraft. If a step
     * throws after the bean is created, the partly filled bean is returned without being cached.
     */
    public CommentBean buildCommentBean(CommentSendStateEvent event) {
        CommentBean bean = null;
        try {
            MemberInfoBean info = Account.INSTANCE.getMemberInfo();
            if (info != null && event.draft instanceof CommentDraft) {
                CommentDraft commentDraft = (CommentDraft) event.draft;
                bean = new CommentBean();
                bean.parentCommentId = commentDraft.commentId;
                bean.avatarId = info.avatarId;
                bean.tiara = info.tiara;
                bean.mid = info.id;
                bean.gender = info.gender;
                bean.nickName = info.nickName;
                bean.reviewContent = commentDraft.text;
                // The draft id stands in as the comment id, which is also the key used for
                // commentBeansById below.
                bean.commentId = commentDraft.draftId;
                bean.listMedia = commentDraft.medias;
                //格式化@列表数据
                ArrayList<MemberInfoBean> atFriends = new ArrayList<>();
                if (commentDraft.atFriends != null && !commentDraft.atFriends.isEmpty()) {
                    // Each map must hold a String under "name" and a Long under "mid"; any other
                    // type throws a ClassCastException, which the catch below absorbs.
                    for (Map aMap : commentDraft.atFriends) {
                        MemberInfoBean temp = new MemberInfoBean();
                        temp.nickName = (String) aMap.get("name");
                        temp.id = (Long) aMap.get("mid");
                        atFriends.add(temp);
                    }
                }
                // Leaves bean.atFriends unset, rather than empty, when there are no mentions.
                if (!CollectionUtils.isEmpty(atFriends)) {
                    bean.atFriends = atFriends;
                }
                if (commentBeansById != null) {
                    commentBeansById.put(commentDraft.draftId, bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }


    /**
     * Named pending, but returns the queued list, the same live list that queueComment fills.
     */
    public List<PublishDraft> getPendingComments() {
        return queuedComments;
    }

    public List<PublishDraft> getSentComments() {
        return sentComments;
    }

    public List<PublishDraft> getFailedComments() {
        return failedComments;
    }

    public boolean isFlushing() {
        return flushing;
    }

    public void setFlushing(boolean flushing) {
        this.flushing = flushing;
    }

    /**
     * Posts the empty-state event only when something was actually removed and nothing is left, so
     * removing an unknown id stays silent.
     */
    public final void removePendingReply(long timeStamp) {
        if (removeById(timeStamp, pendingReplies) && CollectionUtils.isEmpty(pendingReplies)) {
            EventBus.getDefault().post(new PendingRepliesEvent(false));
        }

    }

    /**
     * Uploads only for a signed-in user, with a non-empty queue, no round already flushing, and an
     * available network.
     */
    public void retrySending() {
        if (Account.INSTANCE.isGuest()) {
            return;
        }
        if (CollectionUtils.isNotEmpty(queuedComments)
                && !flushing && NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            // The resend event is posted before prepareUpload moves the queue into the sent list.
            EventBus.getDefault().post(new ResendCommentDraftsEvent());
            prepareUpload();
        }
    }

    /**
     * Moves the queue into the sent list and also empties the failed list. CommentDrafts are
     * resubmitted with their media and TopicDrafts are restored by id; drafts of any other type
     * just stay in the sent list.
     */
    public void prepareUpload() {
        if (!CollectionUtils.isEmpty(queuedComments)) {
            flushing = true;
            sentComments.clear();
            sentComments.addAll(queuedComments);
            queuedComments.clear();
            failedComments.clear();
            for (PublishDraft draft : sentComments) {
                if (draft instanceof CommentDraft) {
                    DraftManager.getInstance().resubmitDraft(draft.medias, draft);
                } else if (draft instanceof TopicDraft) {
                    DraftManager.getInstance().restoreDraft(draft.draftId);
                }
            }

        }
    }

    /**
     * Only logout does anything: it clears the queued, failed, sent and draft lists, but not
     * pendingReplies or commentBeansById.
     */
    @Override
    public void onLoginStateChange(boolean isLogin) {
        if (!isLogin) {
            if (CollectionUtils.isNotEmpty(queuedComments)) {
                queuedComments.clear();
            }
            if (CollectionUtils.isNotEmpty(failedComments)) {
                failedComments.clear();
            }
            if (CollectionUtils.isNotEmpty(sentComments)) {
                sentComments.clear();
            }
            if (CollectionUtils.isNotEmpty(draftComments)) {
                draftComments.clear();
            }
        }
    }


}
