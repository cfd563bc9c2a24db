package cn.galbelor.zuiyouLite.data.topic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The addresses of a topic's cover: the original and a small one.
 */
public class TopicCovers implements Serializable {
    @SerializedName("origin")
    public TopicCoversData origin;

    @SerializedName("aspect_low")
    public TopicCoversData aspectLow;
}
