/*
 * Gson fills these fields from a subarea's display_style object. bgColor and bgColorSelect turn
 * the two colour strings into ARGB ints through one shared parser, one for the normal look and one
 * for the selected look.
 */
package cn.galbelor.zuiyouLite.status.api.config;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * How a status subarea tag is drawn: icons, title, background images and colours.
 */
public class DisplayStyle {
    @SerializedName("icon")
    public String icon;

    @SerializedName("selected_icon")
    public String selectedIcon;

    @SerializedName("content")
    public String content;

    @SerializedName("bg_image")
    public String bgImage;

    @SerializedName("bg_image_select")
    public String bgImageSelect;

    @SerializedName("bg_color")
    public String bgColor;

    @SerializedName("bg_color_select")
    public String bgColorSelect;

    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;

    /**
     * Both getters parse on each call, and nothing is cached.
     */
    public int bgColor() {
        return parseColor(bgColor);
    }

    public int bgColorSelect() {
        return parseColor(bgColorSelect);
    }

    /**
     * Empty, null or unparseable strings give 0, which is fully transparent, instead of throwing.
     * For example, "#FF0000" gives 0xFFFF0000.
     */
    private static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
