/*
 * Turns system notifications and chat sessions into RecyclerView rows for a message page. It keeps
 * normal, pinned and session lists plus a session type given at construction. After most changes
 * it rebuilds the displayed rows with NotifyItem.buildOfficialItems and calls
 * notifyDataSetChanged. Holders report deletions back to delteItemData, which updates the lists,
 * removes the record from NotifyRecordStore or the session from ChatDatabase, and posts an
 * EmptyDataEvent when no rows remain.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager;


import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.notification.ChatManager;

import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders.BaseNotifyHolder;

import app.collections.CollectionUtils;

import com.solvevio.basedatawrapper.chat.data.XSession;

import events.EmptyDataEvent;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;


import chat.ChatDatabase;
import app.notify.store.NotifyRecordStore;

public class NotifyMsgAdapter extends RecyclerView.Adapter {
    /**
     * Values for sessionType. The two-argument constructor stores one, while the one-argument
     * constructor leaves it at 0.
     */
    public static final int SESSION_NOTIFY = 0x001;
    public static final int SESSION_PERSONAL = 0x002;


    private List<app.notify3.NotifyItem> normalNotifyList = new LinkedList<>();
    private List<app.notify3.NotifyItem> readNotifyList = new LinkedList<>();
    private List<XSession> sessionList = new LinkedList<>();
    private List<NotifyItem> mDataList = new LinkedList<>();
    private Activity activity;
    /**
     * Passed to every buildOfficialItems call except the one in setSessionListValue, which uses
     * its own parameter.
     */
    private int sessionType;


    public NotifyMsgAdapter(Activity context) {
        activity = context;
    }

    public NotifyMsgAdapter(Activity context, int sessionType) {
        activity = context;
        this.sessionType = sessionType;
    }

    /**
     * Follows the same removal rules as NotifyListAdapter.delteItemData, except that rows are
     * rebuilt with buildOfficialItems, so the session list also shapes the displayed rows.
     */
    public void delteItemData(NotifyItem notifyItem) {
        if (notifyItem == null || !notifyItem.hasContent()) {
            return;
        }
        app.notify3.NotifyItem remove = notifyItem.getNotification();
        boolean flag = false;
        if (remove != null) {
            remove = notifyItem.getNotification();
            if (CollectionUtils.isNotEmpty(normalNotifyList)) {
                for (Iterator<app.notify3.NotifyItem> it = normalNotifyList.iterator(); it.hasNext(); ) {
                    app.notify3.NotifyItem item = it.next();
                    // The first equal entry is removed from each list, and both lists are
                    // searched.
                    if (remove.equals(item)) {
                        it.remove();
                        flag = true;
                        break;
                    }
                }
            }
            if (CollectionUtils.isNotEmpty(readNotifyList)) {
                for (Iterator<app.notify3.NotifyItem> it = readNotifyList.iterator(); it.hasNext(); ) {
                    app.notify3.NotifyItem item = it.next();
                    if (remove.equals(item)) {
                        it.remove();
                        flag = true;
                        break;
                    }
                }
            }
            if (flag) {
                mDataList = NotifyItem.buildOfficialItems(sessionList, normalNotifyList, readNotifyList, sessionType);
                notifyDataSetChanged();
                NotifyRecordStore.delete(remove.owner, remove.id, remove.time);
            }
        } else if (notifyItem.getSession() != null) {
            if (CollectionUtils.isNotEmpty(sessionList)) {
                for (Iterator<XSession> it = sessionList.iterator(); it.hasNext(); ) {
                    XSession xSession = it.next();
                    // A session matches by equals or, failing that, by equal x_sid.
                    if (notifyItem.getSession().equals(xSession) || notifyItem.getSession().x_sid == xSession.x_sid) {
                        it.remove();
                        flag = true;
                        break;
                    }
                }
            }
            if (flag) {
                // The rows are rebuilt from the shortened session list before the session is
                // deleted from ChatDatabase.
                mDataList = NotifyItem.buildOfficialItems(sessionList, normalNotifyList, readNotifyList, sessionType);
                notifyDataSetChanged();
                ChatDatabase.deleteSession(notifyItem.getSession());
                ChatDatabase.deleteSessionMessages(notifyItem.getSession());
                AppConfigHolder.getInstance().refreshUnreadState();
                ChatManager.onSessionDeleted(notifyItem.getSession());
            }
        }
        // Posted whenever no rows are left, whether or not this call removed one.
        if (CollectionUtils.isEmpty(mDataList)) {
            EventBus.getDefault().post(new EmptyDataEvent());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for an empty list or a null row.
        if (mDataList != null && !mDataList.isEmpty() && mDataList.get(position) != null) {
            return mDataList.get(position).getItemType();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = NotifyHolderFactory.createHolder(activity, parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseNotifyHolder) {
            BaseNotifyHolder mHolder = (BaseNotifyHolder) holder;
            mHolder.setData(mDataList.get(position));
            // A new listener is created on each bind and routes the holder's delete back to this
            // adapter.
            mHolder.setDeleteListener(new BaseNotifyHolder.DeleteListener() {
                @Override
                public void onDelete(NotifyItem notifyItem) {
                    delteItemData(notifyItem);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mDataList != null && !mDataList.isEmpty()) {
            return mDataList.size();
        } else {
            return 0;
        }
    }

    public void setNotifyListValue(NotifyMsgModel.NotifyListResult notifyListResult) {
        if (notifyListResult == null) {
            return;
        }
        normalNotifyList = notifyListResult.notifications;
        readNotifyList = notifyListResult.pinnedNotifications;
        sessionList = notifyListResult.sessions;
        // Replaces all three lists by reference and rebuilds the rows with the stored sessionType.
        mDataList = NotifyItem.buildOfficialItems(sessionList, normalNotifyList, readNotifyList, sessionType);
        notifyDataSetChanged();
    }

    /**
     * 更新会话列表并返回条目数
     *
     * @param sessionType 1:系统消息  2:私信
     */
    public int setSessionListValue(List<XSession> sessions, int sessionType) {
        sessionList = sessions;
        // The parameter hides the field, so the stored sessionType does not change. For example,
        // an adapter built with 1 and called here with 2 builds with 2 now, but with 1 after the
        // next deletion or insert.
        mDataList = NotifyItem.buildOfficialItems(sessionList, normalNotifyList, readNotifyList, sessionType);
        notifyDataSetChanged();

        // Returns 0 if the builder gave back null.
        return mDataList == null ? 0 : mDataList.size();
    }


    public void setOnlyNotifyListValue(NotifyMsgModel.NotifyListResult notifyListResult) {
        if (notifyListResult == null) {
            return;
        }
        this.normalNotifyList = notifyListResult.notifications;
        this.readNotifyList = notifyListResult.pinnedNotifications;

        // Uses buildNotifyItems, so the rows come from the notification lists alone until the next
        // buildOfficialItems rebuild. The stored session list is kept for that rebuild.
        mDataList = NotifyItem.buildNotifyItems(normalNotifyList, readNotifyList);
        notifyDataSetChanged();
    }

    public void insertUnReadNotify(app.notify3.NotifyItem notifyItem) {
        if (normalNotifyList == null || notifyItem == null) {
            return;
        }
        // For subtype 100, every entry with the same id and owner is removed from both lists
        // before the insert. For example, an existing id 5 and owner 7 is dropped so that only the
        // new copy remains. Other subtypes are prepended as they are.
        if (notifyItem.subtype == 100) {
            if (normalNotifyList != null) {
                Iterator<app.notify3.NotifyItem> iterator = normalNotifyList.iterator();
                while (iterator.hasNext()) {
                    app.notify3.NotifyItem bean = iterator.next();
                    if (bean.id == notifyItem.id && bean.owner == notifyItem.owner) {
                        iterator.remove();
                    }
                }
            }
            if (readNotifyList != null) {
                Iterator<app.notify3.NotifyItem> iterator = readNotifyList.iterator();
                while (iterator.hasNext()) {
                    app.notify3.NotifyItem bean = iterator.next();
                    if (bean.id == notifyItem.id && bean.owner == notifyItem.owner) {
                        iterator.remove();
                    }
                }
            }
        }
        // The new item always goes first in the normal list before the rows are rebuilt with the
        // stored sessionType.
        normalNotifyList.add(0, notifyItem);
        mDataList = NotifyItem.buildOfficialItems(sessionList, normalNotifyList, readNotifyList, sessionType);
        notifyDataSetChanged();
    }


}
