package cn.galbelor.zuiyouLite.data.post;

import app.data.callback.PostContent;

/** A list row that is not a post: the hot / new switch above a member's posts (PostViewHolderHotNewSwitchLab). */
public class PostHotNewSwitchLabBean implements PostContent {
    public static final int POST_TYPE = 200002;

    @Override
    public int getPostType() {
        return POST_TYPE;
    }

    @Override
    public boolean canCache() {
        return false;
    }

    @Override
    public void resetWaterDownloadState(boolean b) {
    }

    @Override
    public boolean isPost() {
        return false;
    }
}
