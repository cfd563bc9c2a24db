/*
 * Gson model of a like response: the "liked" value, plus the "login_pop" value read into
 * needLogin.
 */
package cn.galbelor.zuiyouLite.json.comment;

import com.google.gson.annotations.SerializedName;

public class LikeCommentJson {
    @SerializedName("liked")
    public int liked;

    @SerializedName("login_pop")
    public int needLogin;
}
