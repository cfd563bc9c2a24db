/*
 * Turns notification records into RecyclerView rows for one category page. It keeps a normal list,
 * a pinned list and a session list. After each change it rebuilds the displayed rows from the
 * normal and pinned lists with NotifyItem.buildNotifyItems, then calls notifyDataSetChanged. Rows
 * are bound through BaseNotifyHolder, whose delete callback removes the entry here and from
 * storage. An EmptyDataEvent goes out on EventBus when no rows remain.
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

public class NotifyListAdapter extends RecyclerView.Adapter {

    /**
     * These fields may be replaced by the lists inside a NotifyListResult. Removals and inserts
     * made here then change those same list objects.
     */
    private List<app.notify3.NotifyItem> normalNotifyList = new LinkedList<>();
    private List<app.notify3.NotifyItem> readNotifyList = new LinkedList<>();
    private List<XSession> sessionList = new LinkedList<>();
    /**
     * The displayed rows. Every assignment to this field rebuilds it from the source lists instead
     * of editing it.
     */
    private List<NotifyItem> mDataList = new LinkedList<>();
    private Activity activity;


    public NotifyListAdapter(Activity context) {
        activity = context;
    }

    public void delteItemData(NotifyItem notifyItem) {
        if (notifyItem == null || !notifyItem.hasContent()) {
            return;
        }
        // A row holds either a notification or a session, and the notification is checked first.
        app.notify3.NotifyItem remove = notifyItem.getNotification();
        boolean flag = false;
        if (remove != null) {
            remove = notifyItem.getNotification();
            if (CollectionUtils.isNotEmpty(normalNotifyList)) {
                for (Iterator<app.notify3.NotifyItem> it = normalNotifyList.iterator(); it.hasNext(); ) {
                    app.notify3.NotifyItem item = it.next();
                    // Only the first equal entry in each list is removed, but both lists are
                    // searched, so a record present in both is dropped from both.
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
                // The record is deleted from NotifyRecordStore by owner, id and time, and only
                // when something was removed from memory.
                mDataList = NotifyItem.buildNotifyItems(normalNotifyList, readNotifyList);
                notifyDataSetChanged();
                NotifyRecordStore.delete(remove.owner, remove.id, remove.time);
            }
        } else if (notifyItem.getSession() != null) {
            if (CollectionUtils.isNotEmpty(sessionList)) {
                for (Iterator<XSession> it = sessionList.iterator(); it.hasNext(); ) {
                    XSession xSession = it.next();
                    // A session matches by equals or, failing that, by equal x_sid, so a different
                    // instance of the same session is still found.
                    if (notifyItem.getSession().equals(xSession) || notifyItem.getSession().x_sid == xSession.x_sid) {
                        it.remove();
                        flag = true;
                        break;
                    }
                }
            }
            if (flag) {
                mDataList = NotifyItem.buildNotifyItems(normalNotifyList, readNotifyList);
                notifyDataSetChanged();
                ChatDatabase.deleteSession(notifyItem.getSession());
                ChatDatabase.deleteSessionMessages(notifyItem.getSession());
                // Once the session and its messages are gone from ChatDatabase, the unread state
                // is recomputed and ChatManager is told of the deletion.
                AppConfigHolder.getInstance().refreshUnreadState();
                ChatManager.onSessionDeleted(notifyItem.getSession());
            }
        }
        // This check runs whether or not anything was removed.
        // NotifyClassificationFragment.emptyData reacts to this event type.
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
            // The listener is set again on every bind, so a recycled holder deletes through this
            // adapter.
            mHolder.setData(mDataList.get(position));
            mHolder.setDeleteListener(notifyItem -> delteItemData(notifyItem));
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
        // The result's lists are kept by reference, and later removals and inserts act on them.
        normalNotifyList = notifyListResult.notifications;
        readNotifyList = notifyListResult.pinnedNotifications;
        sessionList = notifyListResult.sessions;

        mDataList = NotifyItem.buildNotifyItems(normalNotifyList, readNotifyList);
        notifyDataSetChanged();
    }

    /**
     * 更新会话列表并返回条目数
     */
    public int setSessionListValue(List<XSession> sessions, int sessionType) {
        sessionList = sessions;
        // Rows are rebuilt from the notification lists only, so the returned count is their row
        // count. The sessionType argument is not read.
        mDataList = NotifyItem.buildNotifyItems(normalNotifyList, readNotifyList);
        notifyDataSetChanged();

        return mDataList == null ? 0 : mDataList.size();
    }

    public void setOnlyNotifyListValue(NotifyMsgModel.NotifyListResult notifyListResult) {
        if (notifyListResult == null) {
            return;
        }
        // Unlike setNotifyListValue, this leaves the stored session list unchanged.
        this.normalNotifyList = notifyListResult.notifications;
        this.readNotifyList = notifyListResult.pinnedNotifications;

        mDataList = NotifyItem.buildNotifyItems(normalNotifyList, readNotifyList);
        notifyDataSetChanged();
    }

    public void insertUnReadNotify(app.notify3.NotifyItem notifyItem) {
        if (normalNotifyList == null || notifyItem == null) {
            return;
        }
        // For subtype 100, every entry with the same id and owner is first removed from both
        // lists, so the new item replaces them. For example, an item with id 5 and owner 7 already
        // in the pinned list is dropped and the new one appears first in the normal list. Other
        // subtypes are prepended without this check.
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
        // The new item always goes first in the normal list, which must support insertion.
        normalNotifyList.add(0, notifyItem);
        mDataList = NotifyItem.buildNotifyItems(normalNotifyList, readNotifyList);
        notifyDataSetChanged();
    }

}
