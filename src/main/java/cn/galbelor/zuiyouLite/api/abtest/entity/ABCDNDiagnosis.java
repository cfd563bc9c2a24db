/*
 * Gson entity, kept from shrinking by @Keep, holding separate DiagnosisData settings under the
 * api, image and video JSON keys.
 */
package cn.galbelor.zuiyouLite.api.abtest.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ABCDNDiagnosis {


    public static final String AB_CDN_DIAGNOSIS = "cdn_diagnosis";

    @SerializedName("api")
    public DiagnosisData api;

    @SerializedName("image")
    public DiagnosisData image;

    @SerializedName("video")
    public DiagnosisData video;


}
