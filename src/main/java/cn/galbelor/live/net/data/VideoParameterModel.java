/*
 * Gson fills these settings from RoomInfo's video_config. The getters return the raw fields
 * unchanged, so a value missing from the JSON reads as 0 and there is no default size or rate.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * Stream settings for going live.
 */
public class VideoParameterModel {
    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;

    @SerializedName("fps")
    public int fps;

    @SerializedName("bitrate")
    public int bitrate;

    @SerializedName("beauty_enable")
    public boolean beauty_enable;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }

    public int getBitrate() {
        return bitrate;
    }
}
