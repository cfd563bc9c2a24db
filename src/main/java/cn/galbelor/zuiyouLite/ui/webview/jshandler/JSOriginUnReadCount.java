package cn.galbelor.zuiyouLite.ui.webview.jshandler;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload for getOriginPostOwnerUnreadMsgCnt: the post owners whose unread chats to count, or all.
 */
public class JSOriginUnReadCount {
    @SerializedName("owner_ids")
    public List<String> originPostOwnerIdList;
    @SerializedName("all")
    public boolean all;

    public boolean isNeedAllUnreadCount() {
        return all;
    }
}
