package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * What sharing a room sends.
 */
public class LiveShareContent {
    @SerializedName("title")
    public String title;

    @SerializedName("desc")
    public String desc;

    @SerializedName("url")
    public String url;

    @SerializedName("img")
    public String img;

    /** The text a share sends: the title, its line and the link. */
    @Override
    public String toString() {
        return title + "\n" + desc + "\n" + url;
    }
}
