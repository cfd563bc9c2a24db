/*
 * Gson-mapped effect parameter whose speed defaults to 1.0.
 */
package status.editor;

import cn.galbelor.zuiyouLite.status.creator.data.base.SRRange;

import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

public class EffectParam {
    @SerializedName("range")
    public SRRange range;
    @SerializedName("type")
    public int type;
    @SerializedName("method")
    public int method;

    @SerializedName("params")
    public JSONObject params;
    public float speed = 1.0f;

    public void setSpeed(float speed){
        this.speed = speed;
    }
    /**
     * Writes the same field as setSpeed; no separate rate is stored.
     */
    public void setPlaybackRate(float speed){
        this.speed = speed;
    }
}
