/*
 * Shows the message tab, merging sessions, normal notifications and pinned notifications into one
 * row list. The three source lists are the only state; every change edits a source list, rebuilds
 * mDataList through NotifyItem.buildMessageTabItems and refreshes the whole view. Delete requests
 * from BaseNotifyHolder rows come back to delteItemData, which also clears stored data and posts
 * EventBus events.
 */
package cn.galbelor.zuiyouLite.ui.message.adapter;

import chat.ChatDatabase;
import app.notify.store.NotifyRecordStore;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.CollectionUtils;
import msgevents.ReadNotifyRemovedEvent;
import app.notification.ChatManager;


import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyHolderFactory;
import cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyItem;
import cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyMsgModel;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders.BaseNotifyHolder;

import com.solvevio.basedatawrapper.chat.data.XSession;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import events.EmptyDataEvent;

/**
 * <p>
 * 消息列表：
 * </p>
 * <p>
 * 会话与通知统一封装为 NotifyItem 展示
 * </p>
 */
public class NotifyMsgTabAdapter extends RecyclerView.Adapter {

    private Activity activity;

    /**
     * These three lists are the inputs to mDataList; mDataList is only ever rebuilt from them,
     * never edited directly.
     */
    private List<app.notify3.NotifyItem> normalNotifyList = new LinkedList<>();
    /**
     * Filled from the result's pinnedNotifications.
     */
    private List<app.notify3.NotifyItem> readNotifyList = new LinkedList<>();
    private List<XSession> sessionList = new LinkedList<>();
    private List<NotifyItem> mDataList = new LinkedList<>();

    public NotifyMsgTabAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return NotifyHolderFactory.createHolder(activity, parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders of other types are left unbound. A new delete listener is attached on every
        // bind.
        if (holder instanceof BaseNotifyHolder) {
            ((BaseNotifyHolder) holder).setData(mDataList.get(position));
            ((BaseNotifyHolder) holder).setDeleteListener(new BaseNotifyHolder.DeleteListener() {
                @Override
                public void onDelete(NotifyItem data) {
                    delteItemData(data);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null || mDataList.isEmpty() ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry maps to view type 0.
        return mDataList == null || mDataList.isEmpty() || mDataList.get(position) == null ? 0 : mDataList.get(position).getItemType();
    }

    /**
     * 加载通知与会话列表
     *
     * @param notifyListResult 返回的通知与会话列表
     */
    public void setNotifyListValue(NotifyMsgModel.NotifyListResult notifyListResult) {
        if (notifyListResult == null)
            return;

        // The lists are assigned by reference, so later removals here also change the result
        // object's lists.
        normalNotifyList = notifyListResult.notifications;
        readNotifyList = notifyListResult.pinnedNotifications;
        sessionList = notifyListResult.sessions;

        mDataList = NotifyItem.buildMessageTabItems(sessionList, normalNotifyList, readNotifyList);
        notifyDataSetChanged();
    }

    /**
     * Keeps the current notification lists and returns the rebuilt row count, or 0 if the build
     * gave null.
     */
    public int setSessionListValue(List<XSession> sessionList) {
        this.sessionList = sessionList;
        mDataList = NotifyItem.buildMessageTabItems(sessionList, normalNotifyList, readNotifyList);
        notifyDataSetChanged();
        return mDataList == null ? 0 : mDataList.size();
    }

    public void notifyUnreadItemClick() {
        if (mDataList == null) {
            return;
        }
        // Only the first row of type 1 is changed; its count is lowered by one and floored at 0.
        for (int i = 0; i < mDataList.size(); i++) {
            NotifyItem item = mDataList.get(i);
            if (item.getItemType() == 1) {
                item.setUnreadCount(Math.max(item.getUnreadCount() - 1, 0));
                this.notifyItemChanged(i);
                return;
            }
        }
    }

    public void insertUnReadNotify(app.notify3.NotifyItem notifyItem) {
        // Ignored when there is no notification list yet or the item is null.
        if (normalNotifyList == null || notifyItem == null) {
            return;
        }

        // subtype 为 100 时，先移除 id 与 owner 相同的旧通知
        if (notifyItem.subtype == 100) {
            // Every match is removed from both lists, not just the first, so the new item replaces
            // all copies.
            for (Iterator<app.notify3.NotifyItem> iterator = normalNotifyList.iterator(); iterator.hasNext(); ) {
                app.notify3.NotifyItem it = iterator.next();
                if (it.id == notifyItem.id && it.owner == notifyItem.owner) {
                    iterator.remove();
                }
            }
            if (readNotifyList != null) {
                for (Iterator<app.notify3.NotifyItem> iterator = readNotifyList.iterator(); iterator.hasNext(); ) {
                    app.notify3.NotifyItem it = iterator.next();
                    if (it.id == notifyItem.id && it.owner == notifyItem.owner) {
                        iterator.remove();
                    }
                }
            }
        }

        // The new notification goes to the head of the normal list, then the rows are rebuilt.
        normalNotifyList.add(0, notifyItem);
        mDataList = NotifyItem.buildMessageTabItems(sessionList, normalNotifyList, readNotifyList);
        notifyDataSetChanged();

    }

    public void delteItemData(NotifyItem notifyItem) {
        // Rows for which hasContent returns false are ignored.
        if (notifyItem == null || !notifyItem.hasContent())
            return;

        boolean removed = false;

        // ================= 删除通知 ================
        if (notifyItem.getNotification() != null) {

            app.notify3.NotifyItem item = notifyItem.getNotification();

            // At most one equal entry is removed from each list, but the item can be removed from
            // both the normal and the pinned list.
            if (CollectionUtils.isNotEmpty(normalNotifyList)) {
                for (Iterator<app.notify3.NotifyItem> iterator = normalNotifyList.iterator(); iterator.hasNext(); ) {
                    app.notify3.NotifyItem it = iterator.next();
                    if (item.equals(it)) {
                        iterator.remove();
                        removed = true;
                        break;
                    }
                }
            }

            if (CollectionUtils.isNotEmpty(readNotifyList)) {
                for (Iterator<app.notify3.NotifyItem> iterator = readNotifyList.iterator(); iterator.hasNext(); ) {
                    app.notify3.NotifyItem it = iterator.next();
                    if (item.equals(it)) {
                        iterator.remove();
                        removed = true;
                        break;
                    }
                }
            }

            if (removed) {
                mDataList = NotifyItem.buildMessageTabItems(sessionList, normalNotifyList, readNotifyList);
                notifyDataSetChanged();
                // The stored record is deleted by owner, id and time only after an in-memory
                // removal.
                NotifyRecordStore.delete(item.owner, item.id, item.time);
            }

        }
        // ================= 删除Session ================
        else if (notifyItem.getSession() != null) {

            if (CollectionUtils.isNotEmpty(sessionList)) {

                for (Iterator<XSession> iterator = sessionList.iterator(); iterator.hasNext(); ) {
                    XSession item = iterator.next();

                    // A session matches if it is equal or shares x_sid.
                    if (notifyItem.getSession().equals(item) || notifyItem.getSession().x_sid == item.x_sid) {
                        iterator.remove();
                        removed = true;
                        break;
                    }
                }
            }

            if (removed) {
                mDataList = NotifyItem.buildMessageTabItems(sessionList, normalNotifyList, readNotifyList);
                notifyDataSetChanged();

                // 通知chatdatabase知道被删除了
                ChatDatabase.clearMessages(notifyItem.getSession());
                ChatDatabase.deleteSession(notifyItem.getSession());

                AppConfigHolder.getInstance().refreshUnreadCount();

                ChatManager.removeSession(notifyItem.getSession());
            }
        }

        // Sessions are not counted, so the empty event fires once no notifications remain, even if
        // sessions are still listed.
        if (removed && !checkHasNotify()) {
            EventBus.getDefault().post(new EmptyDataEvent(true));
        }

        // A read state of 2 also posts ReadNotifyRemovedEvent after a removal.
        boolean hasRead = notifyItem.getReadState() == 2;
        if (removed && hasRead) {
            EventBus.getDefault().post(new ReadNotifyRemovedEvent());
        }
    }

    /**
     * 是否存在通知数据
     */
    public boolean checkHasNotify() {
        // Checks only the two notification lists; sessions are ignored.
        return CollectionUtils.isNotEmpty(normalNotifyList) || CollectionUtils.isNotEmpty(readNotifyList);
    }

    /**
     * Rebinds every row of item type 4, 10000001 or 10000002 without rebuilding the list.
     */
    public void updateBadge() {
        if (CollectionUtils.isNotEmpty(mDataList)) {
            for (int i = 0; i < mDataList.size(); i++) {
                NotifyItem item = mDataList.get(i);
                if (item.getItemType() == 4
                        || item.getItemType() == 10000001
                        || item.getItemType() == 10000002) {
                    notifyItemChanged(i);
                }
            }
        }
    }
}
