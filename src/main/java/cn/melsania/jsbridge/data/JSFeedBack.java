package cn.melsania.jsbridge.data;

import com.google.gson.annotations.SerializedName;

/**
 * Payload for openFeedbackChat: the official account to chat with and the feedback room.
 */
public class JSFeedBack {
    @SerializedName("official_xid")
    public long offcialXid;
    @SerializedName("official_avatar")
    public long officialAvatar;
    @SerializedName("official_gender")
    public int officialGender;
    @SerializedName("official_name")
    public String officialName;
    @SerializedName("xid")
    public long xid;
    @SerializedName("room_id")
    public long roomId;
    @SerializedName("content")
    public String feedbackContent;
}
