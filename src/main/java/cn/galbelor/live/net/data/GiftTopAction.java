package cn.galbelor.live.net.data;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * A gift that tops the room's board (message 108).
 */
public class GiftTopAction {
    @SerializedName("user")
    public LiveUserSimpleInfo user;

    @SerializedName("sid")
    public long sid;

    @SerializedName("action_id")
    public String actionId;

    @SerializedName("gift_name")
    public String giftName;

    @SerializedName("gift_icon")
    public String giftIconUrl;

    @SerializedName("count")
    public int count;

    @SerializedName("content")
    public String content;

    @SerializedName("announcement_msg")
    public String announcement_msg;

    /** The data of a message 108 of room sid. */
    public static GiftTopAction fromJson(JSONObject message, long sid) {
        JSONObject data = message.getJSONObject("data");
        GiftTopAction action = data == null ? new GiftTopAction() : new Gson().fromJson(data.toJSONString(), GiftTopAction.class);
        action.sid = sid;
        return action;
    }

    /** The entrance effect the gift gives its sender. */
    @SerializedName("enter_effect")
    public EffectOfActivity enter_effect;
}
