package cn.galbelor.live.net.data;

import cn.galbelor.live.room.type.game.model.PublishGameConfig;
import cn.galbelor.zuiyouLite.data.post.live.CoverUrls;
import com.google.gson.annotations.SerializedName;

/**
 * The title and cover of the signed-in member's room and the settings for starting it.
 */
public class RoomInfo {
    @SerializedName("room")
    public RoomBean room;

    @SerializedName("video_config")
    public VideoParameterModel videoConfig;

    @SerializedName("game_config")
    public PublishGameConfig gameConfig;

    @SerializedName("beauty_enable")
    public boolean beautyEnable;

    @SerializedName("cover")
    public String cover;

    @SerializedName("default_cover")
    public String default_cover;

    @SerializedName("cannot_upload")
    public boolean cannot_upload;

    @SerializedName("cannot_upload_msg")
    public String cannot_upload_msg;

    /** The room itself: owner, title and cover (the uploaded image's id and its urls). */
    public static class RoomBean {
        @SerializedName("id")
        public long id;

        @SerializedName("mid")
        public long mid;

        @SerializedName("title")
        public String title;

        @SerializedName("cover")
        public long cover;

        @SerializedName("default_cover")
        public boolean default_cover;

        @SerializedName("cover_urls")
        public CoverUrls cover_urls;
    }
}
