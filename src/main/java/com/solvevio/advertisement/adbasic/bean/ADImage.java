package com.solvevio.advertisement.adbasic.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One picture of an ad (icon or image): its url and size in pixels.
 */
public class ADImage {
    @SerializedName("url")
    public String url;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;

    public static ADImage from(String url, int width, int height) {
        ADImage image = new ADImage();
        image.url = url;
        image.width = width;
        image.height = height;
        return image;
    }
}
