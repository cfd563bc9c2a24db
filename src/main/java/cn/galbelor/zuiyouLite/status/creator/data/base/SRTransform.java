package cn.galbelor.zuiyouLite.status.creator.data.base;

import com.google.gson.annotations.SerializedName;

/**
 * Where an item of a status board sits: rotation, scale and offset.
 */
public class SRTransform {
    @SerializedName("angle")
    public float angle;

    @SerializedName("scale_x")
    public float scaleX = 1f;

    @SerializedName("scale_y")
    public float scaleY = 1f;

    @SerializedName("x")
    public float x;

    @SerializedName("y")
    public float y;
}
