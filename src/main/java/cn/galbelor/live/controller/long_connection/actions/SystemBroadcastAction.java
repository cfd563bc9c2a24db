package cn.galbelor.live.controller.long_connection.actions;

import com.alibaba.fastjson.JSONObject;

/**
 * A line of the room or the system in the chat (message types 1 and 110), or one the app adds
 * itself.
 */
public class SystemBroadcastAction extends LiveBroadcastAction {
    public String content;

    public SystemBroadcastAction(long sid) {
        super(sid);
    }

    public static SystemBroadcastAction fromJson(JSONObject item, long sid) {
        SystemBroadcastAction ret = new SystemBroadcastAction(sid);
        ret.parseJson(item);
        return ret;
    }

    @Override
    public void parseData(JSONObject data) {
        content = data == null ? null : data.getString("content");
    }
}
