package com.solvevio.advertisement.adbasic.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One loaded ad as the app keeps it: the SDK's ad object (not serialized) and what the feed shows
 * of it. aid tells ads apart within a process; create_time is when the ad was converted.
 */
public class AdBasicInfo<T> {
    private static final AtomicLong nextAid = new AtomicLong(1);

    public final transient T adCore;

    @SerializedName("aid")
    public long aid = nextAid.getAndIncrement();
    @SerializedName("adslot")
    public String adslot;
    @SerializedName("create_time")
    public long create_time;
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("sdk_mode")
    public int sdkMode;
    @SerializedName("mode")
    public int mode;
    @SerializedName("icon")
    public ADImage icon;
    @SerializedName("images")
    public List<ADImage> images;

    public AdBasicInfo(T adCore) {
        this.adCore = adCore;
    }

    /**
     * True once more than timeout ms have passed since the ad was converted.
     */
    public boolean isAdTimeOut(long timeout) {
        return System.currentTimeMillis() - create_time > timeout;
    }
}
