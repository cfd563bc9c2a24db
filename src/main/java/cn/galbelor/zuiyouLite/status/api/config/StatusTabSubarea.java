package cn.galbelor.zuiyouLite.status.api.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A subarea of the status tab, drawn in one of two styles, with its child tags.
 */
public class StatusTabSubarea {
    @SerializedName("id")
    public long id;

    @SerializedName("style")
    public int style;

    @SerializedName("display_style")
    public DisplayStyle displayStyle;

    @SerializedName("children")
    public List<SubareaChild> childList;

    public List<SubareaChild> childList() {
        return childList;
    }

    public int subareaStyle() {
        return style;
    }

    public boolean subareaIsEmpty() {
        return id <= 0 || displayStyle == null;
    }
}
