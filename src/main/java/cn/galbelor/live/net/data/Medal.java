package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * A badge worn next to a member's name.
 */
public class Medal {
    @SerializedName("id")
    public long id;
    @SerializedName("url")
    public String url;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;

    @com.google.gson.annotations.SerializedName("name")
    public String name;
    /** Where tapping the medal leads, if anywhere. */
    @com.google.gson.annotations.SerializedName("click_url")
    public String clickUrl;

    /** What kind of medal it is (what tapping it opens). */
    @com.google.gson.annotations.SerializedName("type")
    public int type;
}
