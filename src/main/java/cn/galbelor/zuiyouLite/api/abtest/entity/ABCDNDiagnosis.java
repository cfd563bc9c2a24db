package cn.galbelor.zuiyouLite.api.abtest.entity;

import androidx.annotation.Keep;

import th.c_2;

@Keep
public class ABCDNDiagnosis {


    /**
     * Static, so it belongs to the class and is not one of the api, image or video fields.
     */
    public static final String AB_CDN_DIAGNOSIS = "cdn_diagnosis";

    @c_2("api")
    public DiagnosisData api;

    @c_2("image")
    public DiagnosisData image;

    @c_2("video")
    public DiagnosisData video;


}
