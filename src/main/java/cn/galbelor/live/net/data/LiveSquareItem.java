package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import cn.galbelor.live.tab.model.LiveSquareGameModel;

/**
 * One entry of the live square: a room card (tagType 0), or a banner (1), games (2) or location
 * (3) row.
 */
public class LiveSquareItem {

    /** A small image over a corner of the card. */
    public static class Corner {
        @SerializedName("on")
        public boolean on;
        @SerializedName("img_url")
        public String img_url;
    }

    /** The game the anchor is playing. */
    public static class GameInfo {
        @SerializedName("icon")
        public String icon;

        public String getIcon() {
            return icon;
        }
    }

    /** The room id. */
    @SerializedName("id")
    public long id;
    @SerializedName("mid")
    public long mid;
    @SerializedName("member")
    public LiveUserSimpleInfo user;
    @SerializedName("title")
    public String title;
    @SerializedName("heat")
    public long heat;
    @SerializedName("cover_url")
    public String coverUrl;
    @SerializedName("cover_urls")
    public List<String> coverUrls;
    @SerializedName("tag_type")
    public int tagType;
    @SerializedName("sub_type")
    public int subType;
    @SerializedName("location_info")
    public String locationInfo;
    @SerializedName("left_corner")
    public Corner leftCorner;
    @SerializedName("right_corner")
    public Corner rightCorner;
    @SerializedName("game_info")
    public GameInfo gameInfo;
    @SerializedName("game_model")
    public LiveSquareGameModel gameModel;
    @SerializedName("live_house_state")
    public int liveHouseState;
    /** Set on a room that was added by hand rather than read from the square. */
    public boolean isCustom;
    /** Set once the room's stream has been found ended. */
    public boolean isFinishLive;

    public String getCoverUrl() {
        if (coverUrl != null && !coverUrl.isEmpty()) return coverUrl;
        return coverUrls != null && !coverUrls.isEmpty() ? coverUrls.get(0) : null;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getLiveHouseState() {
        return liveHouseState;
    }
}
