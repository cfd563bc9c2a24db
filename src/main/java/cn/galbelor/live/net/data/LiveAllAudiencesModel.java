/*
 * Gson fills these fields from an audience reply by their serialized names. Nothing here checks or
 * computes them, so an absent key leaves a list null and a count 0.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The audience of a room: nobles first, then members, then counted visitors.
 */
public class LiveAllAudiencesModel {
    @SerializedName("nobility_list")
    public List<LiveUserSimpleInfo> nobility_list;

    @SerializedName("list")
    public List<LiveUserSimpleInfo> list;

    /**
     * Reuses the avatar type of LiveUserModel, whose url is read from the key url.
     */
    @SerializedName("visitor_avatar_url")
    public LiveUserModel.AvatarUrls visitor_avatar_url;

    @SerializedName("mids")
    public List<Long> mids;

    @SerializedName("visitor_count")
    public long visitor_count;

    @SerializedName("total")
    public long total;
}
