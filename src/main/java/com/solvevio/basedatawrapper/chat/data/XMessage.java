/*
 * Holds a session's last message, filled from JSON through Gson, from a Chat through update, or
 * from a Parcel. isSupport is a type check that is separate from the stored data.
 */
package com.solvevio.basedatawrapper.chat.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * A session's last message, as the session list shows it. Types: 1 text, 2 image, 3 voice, 6, 8
 * and 9 shared posts, 10 and 11 links.
 */
@Keep
public class XMessage implements Parcelable {
    @SerializedName("msg_id")
    public long msg_id;
    @SerializedName("msg_type")
    public int msg_type;
    @SerializedName("msg_uid")
    public long msg_uid;
    @SerializedName("content")
    public String content;
    @SerializedName("time")
    public long time;

    public XMessage() {
    }

    /** The message types this version can show. */
    public static boolean isSupport(int type) {
        // Any other type, for example 4, 5 or 7, returns false.
        return type == 1 || type == 2 || type == 3 || type == 6 || type == 8 || type == 9
                || type == 10 || type == 11;
    }

    /** Copies the chat's id, type, sender, content and time. */
    public void update(Chat chat) {
        // chat.from becomes msg_uid, which XSession.isSelfMsg compares with the mask's id. The
        // chat's other fields are left out.
        msg_id = chat.id;
        msg_type = chat.type;
        msg_uid = chat.from;
        content = chat.content;
        time = chat.time;
    }

    /**
     * Reads id, type, sender, content and time in the order writeToParcel writes them; both sides
     * must change together.
     */
    protected XMessage(Parcel in) {
        msg_id = in.readLong();
        msg_type = in.readInt();
        msg_uid = in.readLong();
        content = in.readString();
        time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(msg_id);
        dest.writeInt(msg_type);
        dest.writeLong(msg_uid);
        dest.writeString(content);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<XMessage> CREATOR = new Creator<XMessage>() {
        @Override
        public XMessage createFromParcel(Parcel in) {
            return new XMessage(in);
        }

        @Override
        public XMessage[] newArray(int size) {
            return new XMessage[size];
        }
    };
}
