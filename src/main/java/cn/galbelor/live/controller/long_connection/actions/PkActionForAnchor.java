/*
 * The session id comes from the message's "id" before parseJson runs, so message must not be null.
 * parseData then fills pk_id, from_sid and target_sid, which fastjson leaves 0 when absent.
 */
package cn.galbelor.live.controller.long_connection.actions;

import com.alibaba.fastjson.JSONObject;

/**
 * A PK request, refusal or cancel (1000, 1002, 1006) that the anchor's screen answers.
 */
public class PkActionForAnchor extends UserAction {
    public int pkId;
    public long fromSid;
    public long targetSid;

    public PkActionForAnchor(JSONObject message) {
        super(message.getLongValue("id"));
        parseJson(message);
    }

    @Override
    public void parseData(JSONObject data) {
        // A missing data object becomes empty, so the PK fields stay 0 instead of failing.
        if (data == null) data = new JSONObject();
        super.parseData(data);
        pkId = data.getIntValue("pk_id");
        fromSid = data.getLongValue("from_sid");
        targetSid = data.getLongValue("target_sid");
    }
}
