package cn.galbelor.zuiyouLite.data.metabcofig;

import androidx.annotation.Keep;

import java.util.List;

import th.c_2;

@Keep
public class MeTabSettingItemData {

    @Keep
    public class ItemData{
        @c_2("img_url")
        public String iconUrl;

        @c_2("title")
        public String title;

        @c_2("desc")
        public String desc;

        @c_2("enable")
        public boolean enable;

        @c_2("red_point")
        public boolean showRedDot;

        @c_2("right_icon_url")
        public String rightIconUrl;

        @c_2("show_right_arrow")
        public boolean showArrow;

        @c_2("scheme")
        public String scheme;

        @c_2("scheme_need_login")
        public boolean skipNeedLogin;

        @c_2("name")
        public String name;
    }

    /**
     * Both lists use the same item shape. They differ only in the key they are filled from, and
     * either can be null when its key is absent.
     */
    @c_2("setting_items")
    public List<ItemData> data;

    @c_2("config_list")
    public List<ItemData> config_list;
}
