/*
 * Gson reads a session by the serialized names below. The fields only hold values, with no
 * conversion or checks.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One live session of a room: its id, anchor, title, covers and state.
 */
public class LiveSession {
    @SerializedName("id")
    public long id;

    @SerializedName("mid")
    public long mid;

    @SerializedName("title")
    public String title;

    @SerializedName("cover_urls")
    public List<String> cover_urls;

    /**
     * A number, unlike the cover_urls list of strings.
     */
    @SerializedName("cover")
    public long cover;

    @SerializedName("status")
    public int status;

    /**
     * Read from the short key st, not start_time.
     */
    @SerializedName("st")
    public long start_time;

    @SerializedName("heat")
    public long heat;

    @SerializedName("stream_id")
    public String stream_id;

    /**
     * Typed as LiveRoomUserInfo rather than the LiveUserSimpleInfo used elsewhere in the rooms.
     */
    @SerializedName("member")
    public LiveRoomUserInfo member;
}
