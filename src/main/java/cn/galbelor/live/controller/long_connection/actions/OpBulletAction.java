package cn.galbelor.live.controller.long_connection.actions;

import com.alibaba.fastjson.JSONObject;

import cn.galbelor.live.net.data.LiveUserSimpleInfo;

/**
 * A room manager's act on a member (600 muted, 603 unmuted, 601 made manager, 604 no longer
 * manager): user is the member acted on, opUser the manager who acted.
 */
public class OpBulletAction extends UserAction {
    public LiveUserSimpleInfo opUser;

    public OpBulletAction(long sid) {
        super(sid);
    }

    public static OpBulletAction fromJson(JSONObject item, long sid) {
        OpBulletAction ret = new OpBulletAction(sid);
        ret.parseJson(item);
        return ret;
    }

    @Override
    public void parseData(JSONObject data) {
        if (data == null) data = new JSONObject();
        super.parseData(data);
        JSONObject opMember = data.getJSONObject("op_member");
        if (opMember != null) opUser = LiveUserSimpleInfo.fromJson(opMember);
    }
}
