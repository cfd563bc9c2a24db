package cn.galbelor.zuiyouLite.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The hot search words: each one opens a post or a topic.
 */
public class SearchHotInfoList implements Serializable {
    @SerializedName("list")
    public List<SearchHotInfo> list;

    public static class SearchHotInfo implements Serializable {
        @SerializedName("id")
        public long id;
        /** "post" or "topic". */
        @SerializedName("type")
        public String type;
        @SerializedName("hot_word")
        public String content;
        @SerializedName("img_url")
        public String iconUrl;
        @SerializedName("label")
        public String tag;
        /** Zero-based rank, set by the list that shows it. */
        public transient int position;
    }
}
