package app.core.live.controller.message.model;

import com.alibaba.fastjson.JSONObject;

import cn.galbelor.live.net.data.LiveUserSimpleInfo;

/**
 * A member joined the anchor's fans group: who sent the message, who joined, and the new total.
 */
public class FansJoinData {
    public LiveUserSimpleInfo sender;
    public LiveUserSimpleInfo joinedUser;
    public long total;

    public FansJoinData(JSONObject data) {
        if (data == null) return;
        total = data.getLongValue("total");
        JSONObject sender = data.getJSONObject("member");
        if (sender != null) this.sender = LiveUserSimpleInfo.fromJson(sender);
        JSONObject joined = data.getJSONObject("join_member");
        if (joined != null) this.joinedUser = LiveUserSimpleInfo.fromJson(joined);
    }
}
