/*
 * Gson fills each tab's name, page URL, icon URL and background colour from the reply; all stay
 * strings as sent.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * A tab of the web panel.
 */
public class BoxTabModel {
    @SerializedName("tab_name")
    public String tab_name;

    @SerializedName("tab_url")
    public String tab_url;

    @SerializedName("tab_icon_url")
    public String tab_icon_url;

    @SerializedName("tab_bg_color")
    public String tab_bg_color;
}
