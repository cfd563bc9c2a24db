package image;

import com.google.gson.annotations.SerializedName;

/**
 * A picture material of the status editor: where it is and its size.
 */
public class ImageSourceInfo {
    @SerializedName("url")
    public String url;

    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;
}
