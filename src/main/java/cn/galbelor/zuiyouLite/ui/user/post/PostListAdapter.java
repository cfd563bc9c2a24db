/*
 * Post list adapter that reports its list source, giving "profile-like" for list types 3 and 4 and
 * "profile-post" for every other type value.
 */
package cn.galbelor.zuiyouLite.ui.user.post;

import android.app.Activity;

import cn.galbelor.zuiyouLite.ui.me.post.BasePostListAdapter;

public class PostListAdapter extends BasePostListAdapter {
    /**
     * Fixed at construction; read only when the source label is requested.
     */
    private int mPostListType;

    public PostListAdapter(Activity activity, int postListType) {
        super(activity);
        mPostListType = postListType;
    }

    @Override
    public String getPostListFromType() {
        // types 3 and 4 are the liked post lists
        return mPostListType == 4 || mPostListType == 3 ? "profile-like" : "profile-post";
    }
}
