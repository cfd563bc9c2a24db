/*
 * Gson fills these from a level object. getBgColor and needAni return bg_color and ani as they
 * are, which gives null and false when the keys are missing.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * The anchor's task level.
 */
public class AnchorLevelModel {
    @SerializedName("level")
    public int level;

    @SerializedName("val")
    public long val;

    @SerializedName("total")
    public long total;

    @SerializedName("icon_url")
    public String icon_url;

    @SerializedName("bg_color")
    public String bg_color;

    @SerializedName("ani")
    public boolean ani;

    public String getBgColor() {
        return bg_color;
    }

    public boolean needAni() {
        return ani;
    }
}
