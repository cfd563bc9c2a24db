package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The room itself: owner, title and covers.
 */
public class LiveRoomModelInfo {
    @SerializedName("id")
    public long id;

    @SerializedName("mid")
    public long mid;

    @SerializedName("title")
    public String title;

    @SerializedName("cover_urls")
    public List<String> cover_urls;
}
