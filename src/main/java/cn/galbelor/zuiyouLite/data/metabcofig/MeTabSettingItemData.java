/*
 * Describes configurable rows of the Me tab as Gson decodes them. Two lists, "setting_items" and
 * "config_list", share one ItemData shape: icon, title, description, red-dot and arrow flags, a
 * jump scheme, and whether that jump needs login.
 */
package cn.galbelor.zuiyouLite.data.metabcofig;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class MeTabSettingItemData {

    @Keep
    public class ItemData{
        @SerializedName("img_url")
        public String iconUrl;

        @SerializedName("title")
        public String title;

        @SerializedName("desc")
        public String desc;

        @SerializedName("enable")
        public boolean enable;

        @SerializedName("red_point")
        public boolean showRedDot;

        @SerializedName("right_icon_url")
        public String rightIconUrl;

        @SerializedName("show_right_arrow")
        public boolean showArrow;

        @SerializedName("scheme")
        public String scheme;

        @SerializedName("scheme_need_login")
        public boolean skipNeedLogin;

        @SerializedName("name")
        public String name;
    }

    @SerializedName("setting_items")
    public List<ItemData> data;

    @SerializedName("config_list")
    public List<ItemData> config_list;
}
