package com.solvevio.basedatawrapper.chat.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import cn.galbelor.zuiyouLite.push.data.ChatUser;

import com.google.gson.annotations.SerializedName;

/**
 * One chat session as the chat list and the chat screen hold it: the other side (x_other), this
 * account's side (x_mask), the last message (x_msg) and, for room chats, the room. Session time is
 * in seconds. It crosses activities as a Parcel under the "session" extra.
 */
@Keep
public class XSession implements Parcelable {
    /** Session types: 1 one-to-one, 2 and 8 room chats (8 is the feedback room), 128 secret. */
    public static final int TYPE_CHAT = 1;
    public static final int TYPE_ROOM = 8;
    public static final int TYPE_SECRET = 128;

    @SerializedName("session_local_id")
    public long session_local_id;
    @SerializedName("session_id")
    public long session_id;
    @SerializedName("session_type")
    public int session_type;
    @SerializedName("x_sid")
    public long x_sid;
    @SerializedName("x_other")
    public ChatUser x_other;
    @SerializedName("x_mask")
    public ChatUser x_mask;
    @SerializedName("x_msg")
    public XMessage x_msg;
    @SerializedName("x_room_id")
    public long x_room_id;
    @SerializedName("x_room")
    public ChatRoom x_room;
    @SerializedName("x_last_msg_id")
    public long x_last_msg_id;
    @SerializedName("time")
    public long time;
    @SerializedName("unread")
    public int unread;
    @SerializedName("weight")
    public int weight;
    @SerializedName("status")
    public int status;

    public XSession() {
    }

    /** The feedback room chat with the app's team. */
    public boolean isFeedBack() {
        return session_type == TYPE_ROOM;
    }

    /** Secret sessions hide the other side behind a name and a gender. */
    public boolean isAnonymous() {
        return session_type == TYPE_SECRET;
    }

    /** True when the last message was sent from this account's side of the session. */
    public boolean isSelfMsg() {
        return x_msg != null && x_mask != null && x_msg.msg_uid == x_mask.id;
    }

    protected XSession(Parcel in) {
        session_local_id = in.readLong();
        session_id = in.readLong();
        session_type = in.readInt();
        x_sid = in.readLong();
        x_other = in.readParcelable(ChatUser.class.getClassLoader());
        x_mask = in.readParcelable(ChatUser.class.getClassLoader());
        x_msg = in.readParcelable(XMessage.class.getClassLoader());
        x_room_id = in.readLong();
        x_room = in.readParcelable(ChatRoom.class.getClassLoader());
        x_last_msg_id = in.readLong();
        time = in.readLong();
        unread = in.readInt();
        weight = in.readInt();
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(session_local_id);
        dest.writeLong(session_id);
        dest.writeInt(session_type);
        dest.writeLong(x_sid);
        dest.writeParcelable(x_other, flags);
        dest.writeParcelable(x_mask, flags);
        dest.writeParcelable(x_msg, flags);
        dest.writeLong(x_room_id);
        dest.writeParcelable(x_room, flags);
        dest.writeLong(x_last_msg_id);
        dest.writeLong(time);
        dest.writeInt(unread);
        dest.writeInt(weight);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<XSession> CREATOR = new Creator<XSession>() {
        @Override
        public XSession createFromParcel(Parcel in) {
            return new XSession(in);
        }

        @Override
        public XSession[] newArray(int size) {
            return new XSession[size];
        }
    };
}
