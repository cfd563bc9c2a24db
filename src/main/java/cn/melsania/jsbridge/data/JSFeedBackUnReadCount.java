package cn.melsania.jsbridge.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload for getFeedbackUnreadMsgCnt: the feedback rooms to count, or all of them.
 */
public class JSFeedBackUnReadCount {
    @SerializedName("room_ids")
    public List<Long> feedBackRoomIdList;
    @SerializedName("all")
    public boolean all;

    public boolean isNeedAllFeedUnreadCount() {
        return all;
    }
}
