/*
 * Wraps notifications, chat sessions and section headers into typed rows for the notification
 * list, and builds the ordered row lists for the official-message tab and the message tab. The
 * builders append into a fresh LinkedList in a fixed order. First come header rows, then the
 * sessions filtered by addSessionItems, a synthetic official session from addOfficialSessionItem
 * when no real one was added, and the placeholder rows. Last come the notifications, converted by
 * toNotifyItem inside addNotifyItems. The itemType of each row is the code that
 * NotifyHolderFactory dispatches on. Building has side effects: addNotifyItems marks unread source
 * notifications as flagged, and buildMessageTabItems publishes the unread count to
 * AppConfigHolder.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager;

import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.activity.GuestPrivilegeManager;

import com.solvevio.basedatawrapper.chat.data.ChatRoom;
import cn.galbelor.zuiyouLite.push.data.ChatUser;
import com.solvevio.basedatawrapper.chat.data.XSession;

import java.util.LinkedList;
import java.util.List;

import app.label.LabelInfo;

import app.push.LoginState;

import app.member.UnregistRedHelper;


import app.resource.StringResources;

import sg.selsavik.R;

import app.collections.CollectionUtils;

public class NotifyItem {

    /**
     * The code that NotifyHolderFactory.createHolder matches on; it is public, and
     * addOfficialSessionItem reassigns it after construction.
     */
    public int itemType;

    /**
     * addNotifyItems sets 2 for unread and 1 for read; the value stays 0 on rows that did not pass
     * through it.
     */
    public int readState;

    /**
     * Source notification; it is null for header, session, placeholder and unrecognised rows.
     */
    public app.notify3.NotifyItem notification;

    public XSession session;

    /**
     * Filled only on the clickable header row in buildMessageTabItems, and forced to 0 there for
     * guests.
     */
    public int unreadCount;

    public LabelInfo header;

    /**
     * Used by the 1102 login row: 1 for a guest, 2 for a member with no notifications.
     */
    public int subState;

    public boolean visible = true;

    public NotifyItem(int itemType, app.notify3.NotifyItem notification) {
        this.itemType = itemType;
        this.notification = notification;
    }

    public NotifyItem(int itemType) {
        this.itemType = itemType;
    }

    public NotifyItem(LabelInfo header) {
        this.itemType = 1;
        this.header = header;
    }

    /**
     * Session rows start as 4001; addOfficialSessionItem overrides this with 3 afterwards.
     */
    public NotifyItem(XSession session) {
        this.itemType = 4001;
        this.session = session;
    }

    public int getSubState() {
        return subState;
    }

    public app.notify3.NotifyItem getNotification() {
        return notification;
    }

    public int getReadState() {
        return readState;
    }

    public XSession getSession() {
        return session;
    }

    public LabelInfo getHeader() {
        return header;
    }

    public int getItemType() {
        return itemType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * False for placeholder and title rows, and for the type-0 rows that toNotifyItem returns with
     * a null notification.
     */
    public boolean hasContent() {
        return notification != null || session != null;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Unread rows come first, then read rows, each in the order of its input list; addNotifyItems
     * also flags the source objects.
     */
    public static List<NotifyItem> buildNotifyItems(
            List<app.notify3.NotifyItem> unRead,
            List<app.notify3.NotifyItem> isRead) {

        LinkedList<NotifyItem> result = new LinkedList<>();
        addNotifyItems(unRead, isRead, result);
        return result;
    }

    /**
     * Only tabs 1 and 2 produce rows. Tab 1 gets an official title, official sessions (real or
     * synthetic), the feedback row, the original-user row when it applies, and the notification
     * section. Tab 2 gets only the non-official sessions, and any other tab value returns an empty
     * list. Example: tab 2 with sessions [official, A, B] yields rows for A and B only.
     */
    public static List<NotifyItem> buildOfficialItems(List<XSession> sessions,
                                                      List<app.notify3.NotifyItem> unRead,
                                                      List<app.notify3.NotifyItem> isRead,
                                                      int tab) {

        List<NotifyItem> items = new LinkedList<>();
        boolean hasOfficialSession = false;

        if (tab == 1) {
            items.add(new NotifyItem(new LabelInfo(
                    StringResources.getString2(R.string.natify_title_official),
                    R.drawable.ic_notification_official,
                    false)));
        }

        if (!CollectionUtils.isEmpty(sessions)) {
            hasOfficialSession = addSessionItems(tab, sessions, items);
        }

        addOfficialSessionItem(tab, items, hasOfficialSession);

        // Placeholder rows sit between the sessions and the notification section, so this block
        // has to run after addOfficialSessionItem and before the section title.
        if (tab == 1) {
            items.add(new NotifyItem(10000001));

            if (!Account.INSTANCE.isGuest()
                    && Account.INSTANCE.getMemberInfo() != null
                    && Account.INSTANCE.getMemberInfo().isOriginalUser()) {
                items.add(new NotifyItem(10000002));
            }
        }

        if (tab == 1) {
            // The section title appears only when at least one notification exists, but
            // addNotifyItems runs either way and adds nothing for null or empty lists.
            if (CollectionUtils.isNotEmpty(unRead) || CollectionUtils.isNotEmpty(isRead)) {
                items.add(new NotifyItem(new LabelInfo(
                        StringResources.getString2(R.string.natify_title),
                        R.drawable.ic_notification_notification,
                        !CollectionUtils.isEmpty(sessions))));
            }
            addNotifyItems(unRead, isRead, items);
        }

        return items;
    }

    /**
     * Rows come in a fixed order: header row 4, official sessions (filtered as for tab 1), a
     * synthetic official session if needed, the feedback and original-user placeholders, a
     * clickable notification header, the notifications, and finally a login prompt for a guest or
     * for a member with no notifications.
     */
    public static List<NotifyItem> buildMessageTabItems(List<XSession> sessions,
                                                        List<app.notify3.NotifyItem> unRead,
                                                        List<app.notify3.NotifyItem> isRead) {

        List<NotifyItem> items = new LinkedList<>();
        items.add(new NotifyItem(4));

        boolean hasOfficialSession = false;
        if (!CollectionUtils.isEmpty(sessions)) {
            hasOfficialSession = addSessionItems(1, sessions, items);
        }

        addOfficialSessionItem(1, items, hasOfficialSession);

        items.add(new NotifyItem(10000001));
        if (!Account.INSTANCE.isGuest()
                && Account.INSTANCE.getMemberInfo() != null
                && Account.INSTANCE.getMemberInfo().isOriginalUser()) {
            items.add(new NotifyItem(10000002));
        }

        LabelInfo header = new LabelInfo(
                StringResources.getString2(R.string.common_str_1018),
                R.drawable.ic_notification_official,
                !CollectionUtils.isEmpty(sessions));
        // count and clickable are set only on this header; headerItem keeps a reference to it so
        // its unread count can be filled in after the notifications are appended.
        header.count = 1;
        header.clickable = true;
        NotifyItem headerItem = new NotifyItem(header);
        items.add(headerItem);

        // Example: unRead holds 3 notifications, one of them with isRead true, so the count
        // returned is 2; a member gets 2 on the header and in AppConfigHolder, while a guest gets
        // 0.
        int unreadCount = addNotifyItems(unRead, isRead, items);
        if (Account.INSTANCE.isGuest()) {
            headerItem.unreadCount = 0;
        } else {
            headerItem.unreadCount = unreadCount;
        }
        AppConfigHolder.getInstance().setNotifyUnreadCount(headerItem.unreadCount);

        // The guest check comes first, so a guest gets subState 1 even with no notifications; a
        // member gets the prompt with subState 2 only when both lists are null or empty.
        if (Account.INSTANCE.isGuest()) {
            NotifyItem loginItem = new NotifyItem(1102);
            loginItem.subState = 1;
            items.add(loginItem);
        } else if (CollectionUtils.isEmpty(unRead) && CollectionUtils.isEmpty(isRead)) {
            NotifyItem loginItem = new NotifyItem(1102);
            loginItem.subState = 2;
            items.add(loginItem);
        }
        return items;
    }

    /**
     * Returns how many rows were marked unread. Entries of unRead are checked one by one: an entry
     * there can still carry isRead true, and it then becomes a read row without being counted.
     * Every entry of isRead becomes a read row whatever its own flag says. Either list may be null
     * or empty.
     */
    public static int addNotifyItems(List<app.notify3.NotifyItem> unRead,
                                     List<app.notify3.NotifyItem> isRead,
                                     List<NotifyItem> items) {
        int unreadCount = 0;
        if (!CollectionUtils.isEmpty(unRead)) {
            for (app.notify3.NotifyItem notify : unRead) {
                NotifyItem item = toNotifyItem(notify);
                if (!notify.isRead) {
                    item.readState = 2;
                    unreadCount += 1;
                    // isFlagged is read before it is set below, so onRepeatedUnread fires only
                    // when the same unread notification object was already listed by an earlier
                    // build; reversing the two steps would report every unread item as repeated.
                    if (notify.isFlagged) {
                        AppConfigHolder.getInstance().onRepeatedUnread();
                    }
                } else {
                    item.readState = 1;
                }
                items.add(item);
                // Every entry of unRead is flagged, read entries included, so the next build
                // treats it as already listed.
                notify.isFlagged = true;
            }
        }

        if (!CollectionUtils.isEmpty(isRead)) {
            for (app.notify3.NotifyItem item : isRead) {
                NotifyItem notifyItem = toNotifyItem(item);
                notifyItem.readState = 1;
                items.add(notifyItem);
            }
        }
        return unreadCount;
    }

    /**
     * Maps the source type and subtype pair to a row code: type 100 to the 100x codes, type 111
     * with subtype 100 to 2001, type 110 to the 300x codes, and type 110 with subtype 1050 to
     * 10000003. Example: type 110 with subtype 40 gives 3003, which NotifyHolderFactory turns into
     * a NotifyCommentReplyHolder. notification must be non-null, because its fields are read
     * directly.
     */
    public static NotifyItem toNotifyItem(app.notify3.NotifyItem notification) {
        NotifyItem item = null;
        if (notification.type == 100) {
            if (notification.subtype == 10) {
                item = new NotifyItem(
                        1001,
                        notification);
            } else if (notification.subtype == 40) {
                item = new NotifyItem(
                        1002,
                        notification);
            } else if (notification.subtype == 1010) {
                item = new NotifyItem(
                        1003,
                        notification);
            } else if (notification.subtype == 60) {
                item = new NotifyItem(
                        1004,
                        notification);
            } else if (notification.subtype == 1030) {
                item = new NotifyItem(
                        1005,
                        notification);
            } else if (notification.subtype == 90) {
                item = new NotifyItem(
                        1006,
                        notification);
            } else if (notification.subtype == 1060) {
                item = new NotifyItem(
                        1007,
                        notification);
            }
        }

        if (notification.type == 111 &&
                notification.subtype == 100) {
            item = new NotifyItem(
                    2001,
                    notification);
        }

        if (notification.type == 110) {
            if (notification.subtype == 10) {
                item = new NotifyItem(
                        3001,
                        notification);
            } else if (notification.subtype == 1020) {
                item = new NotifyItem(
                        3002,
                        notification);
            } else if (notification.subtype == 40) {
                item = new NotifyItem(
                        3003,
                        notification);
            } else if (notification.subtype == 90) {
                item = new NotifyItem(
                        3004,
                        notification);
            } else if (notification.subtype == 1040) {
                item = new NotifyItem(
                        3005,
                        notification);
            } else if (notification.subtype == 1060) {
                item = new NotifyItem(
                        3006,
                        notification);
            }
        }

        // Checked apart from the type-110 chain above, which has no 1050 branch, so the two checks
        // never overwrite each other.
        if (notification.type == 110 &&
                notification.subtype == 1050) {

            item = new NotifyItem(
                    10000003,
                    notification);
        }

        // Unmatched pairs become type 0 with a null notification; hasContent reports such a row as
        // empty and the factory renders it as NotifyNoneHolder. addNotifyItems still adds these
        // rows and counts them.
        if (item == null) {
            item = new NotifyItem(0, null);
        }
        return item;
    }


    /**
     * Tab 1 keeps only sessions whose x_other reports isOfficaUser. Tab 2 keeps every other
     * session, including those with a null x_other, and any other tab adds nothing. The result is
     * true only if tab 1 added at least one session, so tab 2 always returns false.
     */
    public static boolean addSessionItems(int tab,
                                          List<XSession> sessions,
                                          List<NotifyItem> items) {

        boolean hasOfficialSession = false;
        for (XSession session : sessions) {
            if (tab == 1) {
                if (session.x_other != null && session.x_other.isOfficaUser()) {
                    items.add(new NotifyItem(session));
                    hasOfficialSession = true;
                }
            } else if (tab == 2) {
                if (session.x_other != null && session.x_other.isOfficaUser()) {
                    continue;
                }
                items.add(new NotifyItem(session));
            }
        }
        return hasOfficialSession;
    }

    /**
     * Adds a synthetic official chat row only on tab 1, when addSessionItems found no official
     * session and either the login state is not STATE_READY or GuestPrivilegeManager reports
     * getShowFakeCocoChatTip.
     */
    public static void addOfficialSessionItem(int tab, List<NotifyItem> items, boolean hasOfficialSession) {
        if (tab == 1
                && !hasOfficialSession &&
                (LoginState.getLoginState() != LoginState.STATE_READY
                        || GuestPrivilegeManager.INSTANCE.getShowFakeCocoChatTip()
                )) {
            XSession temp = new XSession();
            temp.session_type = 5;
            // A guest sees one unread on this session when UnregistRedHelper.isShowUnregistRed()
            // is false or getShowFakeNotifyTabRedDot() is true; otherwise unread keeps its
            // default.
            if (Account.INSTANCE.isGuest() && (!UnregistRedHelper.isShowUnregistRed() ||
                    GuestPrivilegeManager.INSTANCE.getShowFakeNotifyTabRedDot())) {
                temp.unread = 1;
            }
            temp.x_sid = 1;
            NotifyItem item = new NotifyItem(temp);
            // Overrides the 4001 set by the constructor; NotifyHolderFactory maps 3 to the same
            // chat session holder.
            item.itemType = 3;

            ChatUser user = new ChatUser();
            // The displayed user comes from UnregistRedHelper.memberInfo when it is present;
            // otherwise only a fixed official name is set. In both cases the user id equals x_sid,
            // which is 1.
            MemberInfoBean memberInfo = UnregistRedHelper.memberInfo;
            if (memberInfo != null) {
                user.id = temp.x_sid;
                user.avatar = memberInfo.avatarId;
                user.avatarUrl = memberInfo.avatarUrl;
                user.tiara = memberInfo.tiara;
                user.gender = memberInfo.gender;
                user.name = memberInfo.nickName;
                user.medals = memberInfo.medals;
                temp.x_other = user;
            } else {
                user.id = temp.x_sid;
                user.name = StringResources.getString2(R.string.official_chat_name);
                temp.x_other = user;
            }
            ChatRoom room = new ChatRoom();
            temp.x_room = room;
            temp.weight = 0;
            // Time is in seconds, so the synthetic session is stamped with the current time on
            // every build.
            temp.time = System.currentTimeMillis() / 1000;
            items.add(item);
        }
    }
}
