package cn.galbelor.zuiyouLite.status.creator.board;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import cn.galbelor.zuiyouLite.status.creator.data.base.SRBaseItem;
import cn.galbelor.zuiyouLite.status.creator.data.base.SRBaseSource;

/**
 * A status template (board) as its template.json holds it: the canvas, the items on it and the
 * files they need.
 */
public class SRBoardJson {
    @SerializedName("id")
    public long boardId;

    @SerializedName("develop_id")
    public long developBoardId;

    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;

    @SerializedName("bg_color")
    public String canvasBgColor;

    @SerializedName("items")
    public List<SRBaseItem> itemList;

    @SerializedName("sources")
    public List<SRBoardSource> sourceList;

    /** The factor dispatchRatio scaled the canvas by; 1 until then. */
    public transient float ratio = 1f;

    /** Points every item's source at the template's folder. */
    public void dispatchItem(String folder) {
        if (itemList == null) {
            return;
        }
        for (SRBaseItem item : itemList) {
            SRBaseSource source = item == null ? null : item.srSource;
            if (source != null) {
                source.folder = folder;
            }
        }
    }

    public void dispatchRatio(float factor) {
        ratio = factor;
        width = Math.round(width * factor);
        height = Math.round(height * factor);
    }

    public void restoreRatio(float factor) {
        if (factor == 0f) {
            return;
        }
        width = Math.round(width / factor);
        height = Math.round(height / factor);
        ratio = 1f;
    }
}
