package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A member as the live rooms show them: name, avatar, level, role in the room and follow state.
 */
public class LiveUserSimpleInfo {

    public static final int ROLE_NORMAL = 0;
    public static final int ROLE_MANAGER = 1;
    public static final int ROLE_ANCHOR = 2;

    @SerializedName("id")
    public long mid;
    @SerializedName("name")
    public String name;
    @SerializedName("avatar_url")
    public String avatar;
    @SerializedName("gender")
    public int gender;
    @SerializedName("sign")
    public String signature;
    @SerializedName("coco_id")
    public long cocoId;
    @SerializedName("user_level")
    public int userLevel;
    @SerializedName("noble_level")
    public int nobleLevel;
    @SerializedName("role")
    public int role;
    @SerializedName("fans")
    public long fans;
    @SerializedName("followed")
    public boolean followed;
    @SerializedName("speak_enable")
    public boolean speakEnable = true;
    @SerializedName("sr_avatar")
    public LiveUserSrAvatarModel srAvatarModel;
    @SerializedName("live_epaulet_list")
    public List<Medal> live_epaulet_list;
    @SerializedName("total_coin_sent")
    public long totalGoldCoinSent;
    @SerializedName("total_diamond_received")
    public long totalDiamondReceived;
    @SerializedName("live_on")
    public boolean liveOn;
    /** The entrance effect of an event the member takes part in, if any. */
    @SerializedName("effect")
    public EffectOfActivity effect;
    /** Whether the member is in the anchor's fans club. */
    /** Where the member ranks among the room's audience (higher first). */
    @SerializedName("rank")
    public int rank;
    @SerializedName("is_fc_member")
    public boolean isFcMember;
    /** The colours of the member's chat bubble, when the member has one. */
    @SerializedName("chat_bubble")
    public LiveTextBubbleConfig chatTextBubbleConfig;
    /** The colours of the member's floating bullets, when the member has them. */
    @SerializedName("barrage_bubble")
    public LiveTextBubbleConfig barrageTextBubbleConfig;

    /** The member's avatar frame: the frame image and, once downloaded, its local file. */
    public static class LiveUserSrAvatarModel {
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("sr_avatar_url")
        public String srAvatarUrl;
        @SerializedName("border_url")
        public String borderUrl;
        /** The level of the avatar frame. */
        @SerializedName("level")
        public int level;
        public String localPath;

        public String getAvatar() {
            return avatar;
        }
    }

    private static final com.google.gson.Gson GSON = new com.google.gson.Gson();

    /** A member as a room message carries it. */
    public static LiveUserSimpleInfo fromJson(com.alibaba.fastjson.JSONObject json) {
        return GSON.fromJson(json.toJSONString(), LiveUserSimpleInfo.class);
    }

    /** A stand-in member for a message shown before its sender is known. */
    public static LiveUserSimpleInfo buildMockUser() {
        LiveUserSimpleInfo user = new LiveUserSimpleInfo();
        user.name = "";
        return user;
    }

    /** The same member, as the viewers strip finds one who leaves among those it shows. */
    @Override
    public boolean equals(Object other) {
        return other instanceof LiveUserSimpleInfo && ((LiveUserSimpleInfo) other).mid == mid;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mid);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSrAvatar() {
        return srAvatarModel == null ? null : srAvatarModel.avatar;
    }

    public boolean isAnchor() {
        return role == ROLE_ANCHOR;
    }

    public boolean isRoomManager() {
        return role == ROLE_MANAGER;
    }

    public void setRoomManager(boolean manager) {
        role = manager ? ROLE_MANAGER : ROLE_NORMAL;
    }

    public boolean isNoble() {
        return nobleLevel > 0;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isSpeakEnable() {
        return speakEnable;
    }

    public void setSpeakEnable(boolean speakEnable) {
        this.speakEnable = speakEnable;
    }

    public void setFans(long fans) {
        this.fans = fans;
    }

    /** Fills in sample values for previews; the plain member has none. */
    public void fillMockData() {
    }
}
