/*
 * Backs a RecyclerView of chat rows kept in a LinkedList, where timeline rows (layout
 * view_item_chat_timeline) can sit between messages. addItem and deleteItem copy the list's last
 * row into the bound session's latest message and time and persist it through ChatDatabase, so
 * bindSession must be called before either. Each row's layoutType serves as its view type. Holders
 * are built with the session, voice proxy and this adapter, and receive the status listener on
 * every bind.
 */
package cn.galbelor.zuiyouLite.ui.message.adapter;

import chat.ChatDatabase;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import sg.selsavik.R;
import app.notification.ChatManager;

import chatevent.ChatRefreshEvent;

import chat.VoiceProxy;

import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;
import cn.galbelor.zuiyouLite.ui.message.holder.Availability;
import cn.galbelor.zuiyouLite.ui.message.holder.ChatViewHolder;

import com.solvevio.basedatawrapper.chat.data.Chat;
import com.solvevio.basedatawrapper.chat.data.XMessage;
import com.solvevio.basedatawrapper.chat.data.XSession;
import com.solvevio.basedatawrapper.chat.manager.ChatInterfaceManager;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatAdapter extends RecyclerView.Adapter<ChatViewHolder> {
    private XSession session;
    private LinkedList<Chat> mData = new LinkedList<>();
    public String location;

    private VoiceProxy chatVoiceProxy;

    private Availability parentLayoutStatusListener;

    public ChatAdapter(String location) {
        this.location = location;
        mData.clear();
    }

    public void bindChatVoiceProxy(VoiceProxy chatVoiceProxy) {
        this.chatVoiceProxy = chatVoiceProxy;
    }

    public void bindSession(XSession session) {
        this.session = session;
    }

    public void addItem(Chat item) {
        // A timeline is only considered once at least two rows exist, so the first two rows never
        // get a separator; createTimeline may also return null. None is added right after another
        // timeline, so two separators never end up adjacent.
        if (mData.size() > 1) {
            Chat last = mData.getLast();
            if (last.layoutType != R.layout.view_item_chat_timeline) {
                Chat timeline = ChatManager.createTimeline(last.time, item.time);
                if (timeline != null) {
                    mData.add(timeline);
                }
            }
        }
        mData.add(item);
        notifyDataSetChanged();

        // This is the item just appended, so the session always reflects the newest row; a null
        // session fails here.
        Chat last = mData.getLast();
        XMessage xMsg = new XMessage();
        xMsg.update(last);
        session.x_msg = xMsg;
        session.time = last.time;
        ChatDatabase.saveSession(session);
        ChatDatabase.refreshSession(session);
        ChatInterfaceManager.INSTANCE.onSessionStateChanged(session);
    }

    public void resetData(List<Chat> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the RecyclerView, so the caller must refresh it before the next layout pass.
     */
    public void clear() {
        mData.clear();
    }

    /**
     * Linear scan by id that also checks timeline rows.
     */
    public boolean contains(long id) {
        for (Chat chat : mData) {
            if (chat.id == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prepends an older page at index 0 and notifies only that range; a null or empty list changes
     * nothing.
     */
    public void insertBefore(List<Chat> data) {
        if (data != null && !data.isEmpty()) {
            int size = data.size();
            mData.addAll(0, data);
            notifyItemRangeInserted(0, size);
        }
    }

    /**
     * Returns the first non-timeline row, or null when the list is empty or holds only timelines.
     */
    public Chat getFirst() {
        for (int i = 0; i < mData.size(); i++) {
            Chat item = mData.get(i);
            if (item.layoutType != R.layout.view_item_chat_timeline) {
                return item;
            }
        }
        return null;
    }

    /**
     * Scans from the end and updates only the first match. Matching on either id lets a row be
     * found again after its id was already swapped to newChat.id. Fields are copied into the
     * existing object, and the whole list is refreshed even when nothing matched.
     */
    public void updateItem(long oldId, Chat newChat) {
        for (int i = mData.size() - 1; i >= 0; i--) {
            Chat item = mData.get(i);
            if (item.id == oldId || item.id == newChat.id) {
                item.content = newChat.content;
                item.time = newChat.time;
                item.status = newChat.status;
                item.id = newChat.id;
                item.msgNote = newChat.msgNote;
                item.msgMark = newChat.msgMark;
                break;
            }
        }
        notifyDataSetChanged();

    }

    public Chat getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id is the view type, so onCreateViewHolder receives it as viewType.
        // An out-of-range position makes getItem return null and this line fail.
        return getItem(position).layoutType;
    }


    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ChatViewHolder.generateViewHolder(parent, viewType, session, chatVoiceProxy, this);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        holder.bind(getItem(position), position);
        holder.setParentLayoutStatusListener(parentLayoutStatusListener);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void deleteItem(Chat position) {
        // The database and ChatManager removal run before the list lookup, so they happen even
        // when the row is not shown.
        ChatDatabase.deleteMessage(this.session, position);
        ChatManager.removeMessage(position, session);
        int pos = mData.indexOf(position);
        if (pos < 0) return;
        // True only if the deleted row was the newest, which later triggers the refresh event.
        boolean needNotifyChange = pos == mData.size() - 1;
        boolean removeTimeline = false;

        // The timeline just before the message goes with it. Example: [T, A, B], deleting A at 1
        // removes T at 0 and A, then notifies range (0, 2).
        if (pos > 0) {
            Chat item = mData.get(pos - 1);
            if (item.layoutType == R.layout.view_item_chat_timeline) {
                removeTimeline = true;
                mData.remove(item);
            }
        }
        mData.remove(position);
        if (removeTimeline) {
            notifyItemRangeRemoved(pos - 1, 2);
        } else {
            notifyItemRemoved(pos);
        }
        // With no rows left, the session's messages are cleared and the unread count recomputed;
        // otherwise the session takes the new last row.
        if (mData.isEmpty()) {
            ChatDatabase.clearMessages(session);
            AppConfigHolder.getInstance().refreshUnreadCount();
        } else {
            Chat last = mData.getLast();
            XMessage xMsg = new XMessage();
            xMsg.update(last);
            session.x_msg = xMsg;
            session.time = last.time;
            ChatDatabase.refreshSession(session);
        }
        notifyDataSetChanged();
        if (needNotifyChange) {
            EventBus.getDefault().post(new ChatRefreshEvent());
            ChatInterfaceManager.INSTANCE.onSessionStateChanged(session);
        }
    }

    /**
     * Returns the live list; edits made through it bypass adapter notifications.
     */
    public LinkedList<Chat> getItemList() {
        return mData;
    }

    public void setParentLayoutStatusListener(Availability listener) {
        parentLayoutStatusListener = listener;
    }

}
