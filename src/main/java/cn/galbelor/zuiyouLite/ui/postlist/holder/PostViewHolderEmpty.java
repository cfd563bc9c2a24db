/*
 * A post-list holder that renders nothing: both container getters return null and every data,
 * playback and preload call does nothing, so callers that use the media containers must accept
 * null.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder;

import android.view.View;

import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;

import app.data.callback.PostContent;

import sg.selsavik.R;

public class PostViewHolderEmpty extends IPostViewHolder {
    /**
     * Layout resource for this holder; the holder binds no views from it.
     */
    static final int LAYOUT = R.layout.layout_post_item_empty;

    public PostViewHolderEmpty(View itemView) {
        super(itemView);
    }

    @Override
    public View getMediaContainer() {
        return null;
    }

    @Override
    public View getCommentMediaContainer() {
        return null;
    }

    @Override
    public void setData(PostContent data, String position) {

    }

    @Override
    public void setData(PostContent data, NavigatorTag navigatorTag, String fromTagName) {

    }

    @Override
    public void autoPlay(PostContent data, boolean forcePlay) {

    }

    @Override
    public void preload() {

    }

    @Override
    public void stopPlay(PostContent data) {

    }

    @Override
    public void stopCommentPlay(PostContent data) {

    }
}
