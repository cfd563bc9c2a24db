package cn.galbelor.zuiyouLite.data.media;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The addresses of one size of an image, best first.
 */
public class ImageData implements Serializable {
    @SerializedName("urls")
    public ArrayList<String> urls;

    @SerializedName("w")
    public int width;

    @SerializedName("h")
    public int height;
}
