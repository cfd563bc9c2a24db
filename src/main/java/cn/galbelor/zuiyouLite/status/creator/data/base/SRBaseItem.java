package cn.galbelor.zuiyouLite.status.creator.data.base;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import cn.galbelor.zuiyouLite.status.creator.data.image.SRImageSource;
import cn.galbelor.zuiyouLite.status.creator.data.video.SRVideoSource;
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

    /**
     * 0 puts a video on the main track, 8 on the secondary track.
     */
    @SerializedName("trackType")
    public int trackType;

    /**
     * Images and track-0 videos play one after another on the main track.
     */
    public boolean isMainTrackItem() {
        return srSource instanceof SRImageSource || (srSource instanceof SRVideoSource && trackType == 0);
    }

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
