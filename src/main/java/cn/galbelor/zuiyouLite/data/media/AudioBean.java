package cn.galbelor.zuiyouLite.data.media;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A voice clip: a local recording (path) or a server one (id and url), with its length in seconds.
 */
public class AudioBean implements Serializable {
    @SerializedName("id")
    public long id;

    @SerializedName("dur")
    public int dur;

    @SerializedName("url")
    public String url;

    @SerializedName("text")
    public String text;

    public transient String path;

    public AudioBean() {
    }

    public AudioBean(long id, int dur, String path) {
        this.id = id;
        this.dur = dur;
        this.path = path;
    }
}
