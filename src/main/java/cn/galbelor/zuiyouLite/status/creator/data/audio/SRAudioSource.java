package cn.galbelor.zuiyouLite.status.creator.data.audio;

import com.google.gson.annotations.SerializedName;

import cn.galbelor.zuiyouLite.status.creator.data.base.SRBaseSource;

/**
 * The music of a status board; its WAV copy sits beside the file.
 */
public class SRAudioSource extends SRBaseSource {
    @SerializedName("length")
    public float length;

    public String wavPath() {
        String path = sourcePath();
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        return (dot > path.lastIndexOf('/') ? path.substring(0, dot) : path) + ".wav";
    }
}
