package cn.galbelor.zuiyouLite.api.abtest.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One kind of CDN diagnosis (api, image or video): whether it is on, and the percentage of
 * requests sampled.
 */
@Keep
public class DiagnosisData {

    @SerializedName("enable")
    public int enable;

    @SerializedName("sample")
    public int sample;
}
