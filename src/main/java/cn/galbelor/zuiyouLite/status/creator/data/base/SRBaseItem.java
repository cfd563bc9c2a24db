package cn.galbelor.zuiyouLite.status.creator.data.base;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import status.editor.EffectLayer;

/**
 * One item of a status board: what it shows, when, where, and how it moves. editable is 1 when the
 * user may replace the source.
 */
public class SRBaseItem {
    @SerializedName("id")
    public long itemId;

    @SerializedName(value = "srSource", alternate = {"source"})
    @JsonAdapter(SRBaseSource.Adapter.class)
    public SRBaseSource srSource;

    @SerializedName("range")
    public SRRange range;

    @SerializedName("transform")
    public SRTransform transform;

    @SerializedName("editable")
    public int editable;

    @SerializedName("volume")
    public float volume = 1f;

    @SerializedName("animations")
    public ArrayList<EffectLayer> animations;

    /** Moves the item by the factor its board was scaled by. */
    public void dispatchRatio(float factor) {
        if (transform != null) {
            transform.x *= factor;
            transform.y *= factor;
        }
    }

    /** Undoes dispatchRatio with the same factor. */
    public void restoreRatio(float factor) {
        if (transform != null && factor != 0f) {
            transform.x /= factor;
            transform.y /= factor;
        }
    }
}
