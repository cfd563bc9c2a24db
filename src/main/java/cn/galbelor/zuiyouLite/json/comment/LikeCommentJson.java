package cn.galbelor.zuiyouLite.json.comment;

import th.c_2;

/**
 * Result of liking a comment; both fields are integer flags, not booleans.
 */
public class LikeCommentJson {
    @c_2("liked")
    public int liked;

    @c_2("login_pop")
    public int needLogin;
}
