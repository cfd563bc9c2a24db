package cn.galbelor.zuiyouLite.json;

import com.google.gson.annotations.SerializedName;

/**
 * A short link explained: the address it stands for.
 */
public class ExplainUrlModel {
    @SerializedName("url")
    public String url;
}
