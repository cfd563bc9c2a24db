package cn.galbelor.live.net.data;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import cn.galbelor.live.controller.long_connection.actions.GiftAction;
import cn.galbelor.live.controller.long_connection.actions.LiveBroadcastAction;

/**
 * A floating line over the room (messages 114 and 115), or one of the chat's guide lines: its
 * pieces of text and image, its background and where a tap leads.
 */
public class GeneralFloatingModel extends LiveBroadcastAction {

    /** A gift that the floating line shows, with what it needs to play it. */
    public static class GiftData {
        @SerializedName("gift_id")
        public String giftId;
        @SerializedName("gift_name")
        public String giftName;
        @SerializedName("gift_icon")
        public String giftIconUrl;
        @SerializedName("count")
        public int count;
        @SerializedName("svga_url")
        public String svgaUrl;
        @SerializedName("show_now")
        public boolean showNow;

        public GiftAction createGiftAction(long sid, GeneralFloatingModel model) {
            GiftAction gift = new GiftAction(sid);
            gift.user = model.user != null ? model.user : LiveUserSimpleInfo.buildMockUser();
            gift.giftId = giftId;
            gift.giftName = giftName;
            gift.giftIconUrl = giftIconUrl;
            gift.count = count;
            gift.svgaUri = svgaUrl;
            return gift;
        }
    }

    @SerializedName("type")
    public int type;
    @SerializedName("member")
    public LiveUserModel member;
    @SerializedName("user")
    public LiveUserSimpleInfo user;
    @SerializedName("content")
    public List<FloatingContentModel> content;
    @SerializedName("text_color")
    public String text_color;
    @SerializedName("push_filter")
    public String push_filter;
    @SerializedName("jump_data")
    public String jump_data;
    @SerializedName("bg_list")
    public List<String> backgroundList;
    @SerializedName("ufo_data")
    public List<FloatingContentModel> ufo_data;
    @SerializedName("gift_data")
    public GiftData gift_data;
    /** The room the line is shown in. */
    public long curSid;

    public boolean giftShowNow() {
        return gift_data != null && gift_data.showNow;
    }

    @Override
    public void parseData(JSONObject jsonObject) {
    }

    /** A picture shown instead of the member's avatar. */
    @SerializedName("avatar_urls")
    public AvatarUrls avatar_urls;

    /** The moving background of the floating banner. */
    @SerializedName("bg_url")
    public String bg_url;

    @SerializedName("icon_url")
    public IconUrl icon_url;

    public static class AvatarUrls {
        @SerializedName("url")
        public String url;

        public String getAvatarUrl() {
            return url;
        }
    }

    public static class IconUrl {
        @SerializedName("url")
        public String url;

        public String getIconUrl() {
            return url;
        }
    }
}
