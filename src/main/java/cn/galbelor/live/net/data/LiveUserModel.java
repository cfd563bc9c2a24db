package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * A member as ranking and live-house lists show them.
 */
public class LiveUserModel {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("sign")
    public String sign;
    @SerializedName("cocoid")
    public String cocoid;
    @SerializedName("avatar_urls")
    public AvatarUrls avatar_urls;
    @SerializedName("sr_avatar")
    public SrAvatar sr_avatar;
    @SerializedName("is_attention")
    public boolean isAttention;

    @SerializedName("role")
    public int role;
    /** The role the member was last asked for, kept beside the one the server sent. */
    public Integer requestUserRole;

    public void setFollowStatusBoolean(boolean followed) {
        isAttention = followed;
    }

    /** Whether the signed-in member follows this one (1) or not (0). */
    @SerializedName("follow_status")
    public int follow_status;

    public String getAvatarUrl() {
        return avatar_urls != null ? avatar_urls.avatarUrl : null;
    }

    /** The frame around the member's avatar: its picture, animation and where it was saved. */
    public static class SrAvatar {
        @SerializedName("border_url")
        public String border_url;
        @SerializedName("sr_avatar_url")
        public String srAvatarUrl;
        /** Where the animation was saved once downloaded; not sent by the server. */
        public String localPath;
    }

    /** The member's avatar at the size lists show it. */
    public static class AvatarUrls {
        @SerializedName("url")
        public String avatarUrl;

        public String getAvatarUrl() {
            return avatarUrl;
        }
    }
}
