package cn.galbelor.live.net.data;

import cn.galbelor.live.room.type.RoomType;
import cn.galbelor.zuiyouLite.data.post.live.CoverUrls;
import com.google.gson.annotations.SerializedName;

/**
 * The session of the signed-in anchor's own room, as creating or starting it returns it.
 */
public class RoomSessionBean {
    @SerializedName("id")
    public long id;

    @SerializedName("mid")
    public long mid;

    @SerializedName("title")
    public String title;

    @SerializedName("cover")
    public long cover;

    @SerializedName("cover_urls")
    public CoverUrls cover_urls;

    @SerializedName("type")
    public RoomType roomType = RoomType.GENERAL;
}
