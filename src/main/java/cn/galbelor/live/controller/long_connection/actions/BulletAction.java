package cn.galbelor.live.controller.long_connection.actions;

import com.alibaba.fastjson.JSONObject;

/**
 * A chat line of a member in a room (message types 2, 101, 111 and 802). A paid line (101) comes
 * from the fee bullets and may carry a link.
 */
public class BulletAction extends UserAction {
    public String content;
    public int from_type;
    public String jump_url;

    public BulletAction(long sid) {
        super(sid);
    }

    public static BulletAction fromJson(JSONObject item, long sid) {
        BulletAction ret = new BulletAction(sid);
        ret.parseJson(item);
        return ret;
    }

    @Override
    public void parseData(JSONObject data) {
        if (data == null) data = new JSONObject();
        super.parseData(data);
        content = data.getString("content");
        from_type = data.getIntValue("from_type");
        jump_url = data.getString("jump_url");
    }
}
