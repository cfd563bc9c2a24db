package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * The title and cover of the signed-in member's room and the settings for starting it.
 */
public class RoomInfo {
    @SerializedName("room")
    public LiveRoomModelInfo room;

    @SerializedName("video_config")
    public VideoParameterModel videoConfig;

    @SerializedName("game_config")
    public GameEntryModel gameConfig;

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
}
