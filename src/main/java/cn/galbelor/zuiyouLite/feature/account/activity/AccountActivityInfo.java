/*
 * Activity counts read from the server; getTotalTimes adds both download counts, and each stays 0
 * when its key is absent.
 */
package cn.galbelor.zuiyouLite.feature.account.activity;

import com.google.gson.annotations.SerializedName;

/**
 * note: 活动信息
 */
public class AccountActivityInfo {

    @SerializedName("download_times_wm_no")
    int downloadTimesWmNo = 0;

    @SerializedName("download_times_wm_lite")
    int downloadTimesWmLite = 0;

    public int getTotalTimes(){
        return downloadTimesWmNo+downloadTimesWmLite;
    }
}
