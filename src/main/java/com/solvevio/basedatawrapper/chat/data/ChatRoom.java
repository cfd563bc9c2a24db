/*
 * Carries a chat room as JSON through Gson and between components as a Parcel. The Parcel
 * constructor reads the fields in the same order that writeToParcel writes them.
 */
package com.solvevio.basedatawrapper.chat.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import cn.galbelor.zuiyouLite.push.data.ChatUser;

import com.google.gson.annotations.SerializedName;

/**
 * A chat room (type 8 is the feedback room) and the face this account shows in it.
 */
@Keep
public class ChatRoom implements Parcelable {
    @SerializedName("room_id")
    public long room_id;
    @SerializedName("room_type")
    public int room_type;
    @SerializedName("room_name")
    public String room_name;
    @SerializedName("room_mask")
    public ChatUser room_mask;

    public ChatRoom() {
    }

    /**
     * Reads id, type, name and mask in writeToParcel's order; changing one side without the other
     * misreads every later field.
     */
    protected ChatRoom(Parcel in) {
        room_id = in.readLong();
        room_type = in.readInt();
        room_name = in.readString();
        // A null room_mask is written as null and read back as null.
        room_mask = in.readParcelable(ChatUser.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(room_id);
        dest.writeInt(room_type);
        dest.writeString(room_name);
        dest.writeParcelable(room_mask, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this public static field to rebuild a ChatRoom.
     */
    public static final Creator<ChatRoom> CREATOR = new Creator<ChatRoom>() {
        @Override
        public ChatRoom createFromParcel(Parcel in) {
            return new ChatRoom(in);
        }

        @Override
        public ChatRoom[] newArray(int size) {
            return new ChatRoom[size];
        }
    };
}
