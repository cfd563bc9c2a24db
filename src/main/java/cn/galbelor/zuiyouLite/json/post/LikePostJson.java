package cn.galbelor.zuiyouLite.json.post;

import com.google.gson.annotations.SerializedName;

/**
 * Result of liking or disliking a post; needLogin is above 0 when the server asks for a login.
 */
public class LikePostJson {
    @SerializedName("liked")
    public int liked;

    @SerializedName("login_pop")
    public int needLogin;
}
