package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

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
    public long cocoid;
    @SerializedName("avatar_urls")
    public List<String> avatar_urls;
    @SerializedName("sr_avatar")
    public String sr_avatar;
    @SerializedName("is_attention")
    public boolean isAttention;

    @SerializedName("role")
    public int role;
    /** The role the member was last asked for, kept beside the one the server sent. */
    public Integer requestUserRole;

    public void setFollowStatusBoolean(boolean followed) {
        isAttention = followed;
    }

    public String getAvatarUrl() {
        return avatar_urls != null && !avatar_urls.isEmpty() ? avatar_urls.get(0) : null;
    }
}
