package cn.galbelor.zuiyouLite.json.config;

import androidx.annotation.Keep;

import th.c_2;

/**
 * dailyTimes starts at 100 unless the payload supplies it.
 */
@Keep
public class SplashConfigModel {
    @c_2("activity_id")
    public long activityId;
    @c_2("dur")
    public int dur;
    @c_2("small_img")
    public String smallImage;
    @c_2("big_img")
    public String bigImage;
    @c_2("small_md5")
    public String smallMd5;
    @c_2("big_md5")
    public String bigMd5;
    @c_2("scheme")
    public String scheme;
    @c_2("show_time")
    public int showTime;
    @c_2("st")
    public long st;
    @c_2("et")
    public long et;
    @c_2("daily_times")
    public int dailyTimes = 100;

}
