/*
 * Gson builds this from an entrance-effect object, with DisplayStrategy nested under
 * display_strategy. The getters return fields unchanged. Colours come in two forms: name and
 * description colours stay strings, while colors is an int array.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * How a member's entrance is shown in a room: the effect's images and colours, and once fetched,
 * the local files of its animations.
 */
public class EffectOfActivity {

    /** Where and how large the entrance animation is drawn. */
    public static class DisplayStrategy {
        /**
         * Read as a float; 0 when display_ratio is absent.
         */
        @SerializedName("display_ratio")
        public float displayRatio;
        @SerializedName("dynamic_effect_url")
        public String dynamicEffectUrl;
        @SerializedName("enter_effect_url")
        public String enterEffectUrl;

        public float getDisplayRatio() {
            return displayRatio;
        }

        public String getDynamicEffectUrl() {
            return dynamicEffectUrl;
        }

        public String getEnterEffectUrl() {
            return enterEffectUrl;
        }
    }

    @SerializedName("effect_type")
    public int effectType;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("name_color")
    public String nameColor;
    @SerializedName("desc_color")
    public String descColor;
    @SerializedName("background_url")
    public String backgroundUrl;
    @SerializedName("header_effect_url")
    public String headerEffectUrl;
    /**
     * head_apng and footer_apng land in fields named ...Uri and hold what the reply sends. The
     * ...Path fields below are separate from them.
     */
    @SerializedName("head_apng")
    public String headApngUri;
    @SerializedName("footer_apng")
    public String footerApngUri;
    /**
     * Each colour must arrive as a JSON number, since the array is int.
     */
    @SerializedName("colors")
    public int[] colors;
    @SerializedName("colors_positions")
    public float[] colorsPositions;
    @SerializedName("display_strategy")
    public DisplayStrategy displayStrategy;
    /**
     * These have no SerializedName, so the reply's keys above never set them; they hold local
     * files apart from the parsed URIs.
     */
    public String headApngPath;
    public String footerApngPath;

    /**
     * Returns null when display_strategy was absent, so check it before reading the ratio or URLs.
     */
    public DisplayStrategy getDisplayStrategy() {
        return displayStrategy;
    }
}
