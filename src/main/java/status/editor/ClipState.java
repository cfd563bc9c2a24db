/*
 * Holds the editable state of one media clip: source path, timing and trim values, speed, mute,
 * reverse, layer and index.
 */
package status.editor;

import android.text.TextUtils;

import cn.galbelor.zuiyouLite.status.creator.data.base.SRTransform;

public class ClipState {
    public SRTransform transform;
    public String path;
    public long clipId;
    public float speed;
    public long duration;
    public long originalDuration;
    public long startTime;
    public long endTime;
    public long trimStart;
    public long trimEnd;
    public boolean muted;
    public boolean reversed;
    public int layer;
    public int index =0;

    /**
     * Returns the text after the last slash, the whole path when there is no slash, and null for a
     * null or empty path.
     */
    public String getFileName(){
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return path.substring(path.lastIndexOf("/") +1);
    }
}
