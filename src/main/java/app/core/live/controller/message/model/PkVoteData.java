package app.core.live.controller.message.model;

import com.alibaba.fastjson.JSONObject;

/**
 * A PK score message: the two rooms' scores and the raw message for the views that show more.
 */
public class PkVoteData {
    public JSONObject data;
    public long pkId;
    public long score;
    public long otherScore;

    public PkVoteData(JSONObject data) {
        this.data = data;
        if (data == null) return;
        pkId = data.getLongValue("pk_id");
        score = data.getLongValue("score");
        otherScore = data.getLongValue("otra_score");
    }
}
