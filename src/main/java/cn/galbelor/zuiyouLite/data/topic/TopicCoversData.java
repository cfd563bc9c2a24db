package cn.galbelor.zuiyouLite.data.topic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The addresses of one size of a topic cover, best first.
 */
public class TopicCoversData implements Serializable {
    @SerializedName("urls")
    public ArrayList<String> urls;
}
