/*
 * Gson model of one splash entry: an activity id, small and big images with their md5 values, a
 * jump scheme, display timing values and a daily count. @Keep stops code shrinking from removing
 * or renaming it.
 */
package cn.galbelor.zuiyouLite.json.config;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SplashConfigModel {
    @SerializedName("activity_id")
    public long activityId;
    @SerializedName("dur")
    public int dur;
    @SerializedName("small_img")
    public String smallImage;
    @SerializedName("big_img")
    public String bigImage;
    @SerializedName("small_md5")
    public String smallMd5;
    @SerializedName("big_md5")
    public String bigMd5;
    @SerializedName("scheme")
    public String scheme;
    @SerializedName("show_time")
    public int showTime;
    @SerializedName("st")
    public long st;
    @SerializedName("et")
    public long et;
    /**
     * Defaults to 100 when "daily_times" is missing.
     */
    @SerializedName("daily_times")
    public int dailyTimes = 100;

}
