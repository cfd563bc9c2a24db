package cn.galbelor.zuiyouLite.data.media;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The sizes the server holds of one image.
 */
public class ImageDataList implements Serializable {
    @SerializedName("aspectLow")
    public ImageData aspect240;

    @SerializedName("360")
    public ImageData aspect360;

    @SerializedName("360x360webp")
    public ImageData aspect360Webp;

    @SerializedName("540")
    public ImageData aspect540;

    @SerializedName("540x420webp")
    public ImageData aspect540Webp;

    @SerializedName("origin")
    public ImageData origin;

    @SerializedName("originwebp")
    public ImageData originWebp;

    @SerializedName("gifmp4")
    public ImageData gifMp4;

    @SerializedName("share")
    public ImageData share;
}
