package cn.galbelor.live.net.data;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.annotations.SerializedName;

/**
 * Settings of the live module sent by the server.
 */
public class LiveConfigModel {
    @SerializedName("config")
    public JSONObject config;
}
