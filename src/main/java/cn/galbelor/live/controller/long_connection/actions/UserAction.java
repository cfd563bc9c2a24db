/*
 * Base for broadcast actions sent by a room member. parseData always leaves user set: either
 * parsed from "member" or a placeholder with an empty name. Gift actions build on this parsing.
 */
package cn.galbelor.live.controller.long_connection.actions;

import cn.galbelor.live.net.data.LiveUserSimpleInfo;

import com.alibaba.fastjson.JSONObject;

import com.google.gson.annotations.SerializedName;

/**
 * 用户行为
 */

public class UserAction  extends LiveBroadcastAction{

    @SerializedName("member")
    public LiveUserSimpleInfo user;
    public String id;
    public String extra;
    public boolean isFansGroupMember;

    public UserAction(long sid) {
        super(sid);
    }

    public UserAction() {
        super();
    }

    /**
     * Parses the full envelope, so action and sid come from "type" and "id".
     */
    public static UserAction fromJson(JSONObject item, long sid) {
        UserAction ret = new UserAction(sid);
        ret.parseJson(item);
        return ret;
    }

    @Override
    public void parseData(JSONObject data) {
        JSONObject member = data.getJSONObject("member");
        if (member != null) {
            user = LiveUserSimpleInfo.fromJson(member);
        } else {
            // A placeholder with an empty name lets later code read user.name when the message has
            // no member.
            user = new LiveUserSimpleInfo();
            user.name = "";
        }
    }

    @Override
    public void fillMock() {
        // Replaces user with a mock member; the other fields keep their defaults.
        user = LiveUserSimpleInfo.buildMockUser();
    }

}
