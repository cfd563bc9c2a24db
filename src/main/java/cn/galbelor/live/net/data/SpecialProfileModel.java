package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/** The special look of a member's profile card: its background and corner pictures. */
public class SpecialProfileModel {
    @SerializedName("bg_img")
    public String bg_img;
    @SerializedName("left_top_img")
    public String left_top_img;
    @SerializedName("right_top_img")
    public String right_top_img;
}
