package cn.galbelor.zuiyouLite.common.instance;

import android.content.SharedPreferences;

import app.notify.store.NotifyRecordStore;
import chat.ChatDatabase;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.feature.account.Account;

import com.solvevio.basedatawrapper.chat.data.XSession;

import events.ResetUnreadMsgEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's running state that several screens share: the unread counts behind the tab badges
 * (chats, notifications by kind, feedback), the profile and update red dots, and how the app was
 * opened (launch source, push). Counts are recounted from the chat and notification stores.
 */
public class AppConfigHolder {
    private static volatile AppConfigHolder instance;

    private volatile int messageCount;
    private volatile int feedbackUnreadCount;
    private volatile int notifyCount;
    private volatile int likeCount;
    private volatile int commentCount;
    private volatile int followCount;
    private volatile int fansCount;
    private volatile int unreadNotifyCount;
    private volatile int repeatedUnreadCount;
    private volatile int sessionCount;
    private volatile int unreadCount;
    private volatile int messageState;
    private volatile boolean updateRedDot;
    private volatile boolean moversRedPoint;
    private volatile int configInitTimes;
    private volatile int launchSource;
    private volatile int openSource;
    private volatile boolean inBackground;
    private volatile boolean launchFromPush;
    private volatile boolean openedFromPush;
    private volatile boolean flagEnabled;
    private volatile long openedPostId;
    private volatile int openedPostFrom;
    private volatile Object config;

    public static AppConfigHolder getInstance() {
        if (instance == null) {
            synchronized (AppConfigHolder.class) {
                if (instance == null) {
                    instance = new AppConfigHolder();
                }
            }
        }
        return instance;
    }

    public static AppConfigHolder get() {
        return getInstance();
    }

    public static AppConfigHolder getConfig() {
        return getInstance();
    }

    public static AppConfigHolder getUserPrefs() {
        return getInstance();
    }

    private static SharedPreferences prefs() {
        return AppStorage.getCommonPrefs();
    }

    // ---- unread counts ----

    /** Recounts every unread count from the chat and notification stores. */
    public void refreshUnreadCount() {
        countMessages();
        if (Account.INSTANCE.isGuest()) {
            likeCount = commentCount = fansCount = notifyCount = 0;
        } else {
            long owner = Account.INSTANCE.getUserId();
            int all = NotifyRecordStore.countUnread(owner, NotifyRecordStore.CATEGORY_ALL);
            likeCount = NotifyRecordStore.countUnread(owner, NotifyRecordStore.CATEGORY_LIKE);
            fansCount = NotifyRecordStore.countUnread(owner, NotifyRecordStore.CATEGORY_FOLLOW);
            commentCount = all - likeCount - fansCount;
            notifyCount = all;
        }
        dispatchUnreadChanged();
    }

    public void refreshUnreadState() {
        refreshUnreadCount();
    }

    public void refresh() {
        refreshUnreadCount();
    }

    public void refreshMessageCount() {
        countMessages();
        dispatchUnreadChanged();
    }

    private void countMessages() {
        messageCount = ChatDatabase.unreadTotal(XSession.TYPE_CHAT) + ChatDatabase.unreadTotal(XSession.TYPE_SECRET);
        feedbackUnreadCount = ChatDatabase.unreadTotal(XSession.TYPE_ROOM);
    }

    /** Tells the main screen the counts changed. */
    public void dispatchUnreadChanged() {
        EventBus.getDefault().post(new ResetUnreadMsgEvent());
    }

    /** The chat screen was opened in this state (4: from a notification or the feedback row). */
    public void updateMessageState(int state) {
        messageState = state;
    }

    /** Recounts the chats after the opened session was marked read. */
    public void syncMessageState() {
        if (messageState != 0) {
            messageState = 0;
            refreshMessageCount();
        }
    }

    public int getMessageCount() {
        return messageCount;
    }

    public int getChatCount() {
        return messageCount;
    }

    public int getFeedbackUnreadCount() {
        return feedbackUnreadCount;
    }

    public int getFeedbackUnread() {
        return feedbackUnreadCount;
    }

    public int getNotifyCount() {
        return notifyCount;
    }

    public void setNotifyCount(int count) {
        notifyCount = count;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    /** The feedback room's unread messages count as the system row. */
    public int getSystemCount() {
        return feedbackUnreadCount;
    }

    public void resetLikeUnread() {
        likeCount = 0;
    }

    public void resetFollowUnread() {
        followCount = 0;
        fansCount = 0;
    }

    /** The unread notifications the message tab's list showed. */
    public void setNotifyUnreadCount(int count) {
        unreadNotifyCount = count;
    }

    public int getUnreadNotifyCount() {
        return unreadNotifyCount;
    }

    public void clearUnreadNotify() {
        unreadNotifyCount = 0;
        repeatedUnreadCount = 0;
        notifyCount = likeCount + fansCount;
        commentCount = 0;
    }

    /** A notification still unread when the list is built again. */
    public void onRepeatedUnread() {
        repeatedUnreadCount++;
    }

    public void setSessionCount(int count) {
        sessionCount = count;
        messageCount = count;
    }

    /** New posts waiting on the home feed. */
    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int count) {
        unreadCount = count;
    }

    public int getTotalUnread() {
        return messageCount + notifyCount + feedbackUnreadCount;
    }

    /** Posts by this original author that got new notifications. */
    public int getOriginPostOwnerUnreadCount() {
        if (Account.INSTANCE.isGuest()) {
            return 0;
        }
        return NotifyRecordStore.countUnread(Account.INSTANCE.getUserId(), NotifyRecordStore.CATEGORY_ALL) - notifyCount;
    }

    /** The me tab's red dot: a pending update, an unfinished profile or new movers. */
    public int getRedDotCount() {
        return (updateRedDot ? 1 : 0) + (shouldShowProfileIncomplete() ? 1 : 0) + (moversRedPoint ? 1 : 0);
    }

    public void showUpdateRedDot() {
        updateRedDot = true;
        dispatchUnreadChanged();
    }

    public void checkUpdate() {
        updateRedDot = false;
        dispatchUnreadChanged();
    }

    public void updateMoversRedPoint(boolean show) {
        moversRedPoint = show;
        dispatchUnreadChanged();
    }

    // ---- profile ----

    public void setProfileIncomplete(boolean incomplete) {
        prefs().edit().putBoolean("profile_incomplete", incomplete).apply();
    }

    public boolean shouldShowProfileIncomplete() {
        return !Account.INSTANCE.isGuest() && prefs().getBoolean("profile_incomplete", false);
    }

    public void clearProfileIncomplete() {
        setProfileIncomplete(false);
        dispatchUnreadChanged();
    }

    public void updateLoginState(boolean login, boolean profileIncomplete) {
        setProfileIncomplete(login && profileIncomplete);
        onLoginStateChanged();
    }

    /** A login or logout: the counts belong to the new account. */
    public void onLoginStateChanged() {
        refreshUnreadCount();
    }

    public void updateConfig(boolean fromAccount, Object config) {
        this.config = config;
    }

    // ---- config and launch ----

    public int getConfigInitTimes() {
        return configInitTimes;
    }

    /** Another round of the periodic config request. */
    public void requestConfig() {
        configInitTimes++;
        refreshUnreadCount();
    }

    public void setLaunchSource(int source) {
        launchSource = source;
    }

    public void setOpenSource(int source) {
        openSource = source;
    }

    public void setInBackground(boolean background) {
        inBackground = background;
    }

    public void setLaunchFromPush(boolean fromPush) {
        launchFromPush = fromPush;
    }

    public void setOpenedFromPush(boolean fromPush) {
        openedFromPush = fromPush;
    }

    /** A push tap has been handled; later opens are not from push. */
    public void finishPushOpen() {
        openedFromPush = false;
        launchFromPush = false;
    }

    public void setFlagEnabled(boolean enabled) {
        flagEnabled = enabled;
    }

    /** A post opened from outside the feed (2 from push, 3 from push to its comments or a link). */
    public void onPostOpened(int from, PostDataBean post) {
        openedPostFrom = from;
        openedPostId = post == null ? 0 : post.postId;
    }

    public void save() {
        prefs().edit().putInt("config_init_times", configInitTimes).apply();
    }

    /** The main screen is gone; the session's launch state ends with it. */
    public void release() {
        save();
        launchSource = 0;
        openSource = 0;
        finishPushOpen();
    }
}
