/*
 * Shows the comment-title state row in the post list through a CommentStateControlView. The
 * constructor binds the view and marks it as registered on its event bus. When given a lifecycle,
 * it observes it so the view unregisters on ON_DESTROY. Only the three-argument setData does work,
 * refreshing the view's state; the playback hooks are empty and both container getters return
 * null.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.widget.CommentStateControlView;

import app.data.callback.PostContent;

import sg.selsavik.R;

/**
 * 评论相关的状态view, holder
 */

public class PostViewHolderCommentState extends IPostViewHolder implements LifecycleObserver {
    @BindView(R.id.comment_state_view)
    CommentStateControlView commentStateControlView;


    /**
     * Layout this holder is inflated from.
     */
    static final int LAYOUT = R.layout.layout_comment_title_state;

    public PostViewHolderCommentState(View itemView, Lifecycle lifecycle) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        commentStateControlView.setEventBusRegistered(true);

        if (lifecycle != null) {
            // Without a lifecycle, onDestroy is never called and the view stays registered.
            lifecycle.addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        commentStateControlView.unregisterEventBus();
    }

    @Override
    public void setData(PostContent postContent, NavigatorTag tag, String refer) {
        if (commentStateControlView != null) {
            // Refreshes from the view's own state; postContent, tag and refer are not used.
            commentStateControlView.refreshState();
        }
    }

    @Override
    public void setData(PostContent postContent, String id) {

    }

    @Override
    public void autoPlay(PostContent postContent, boolean enablePreload) {
    }

    @Override
    public void stopPlay(PostContent postContent) {
    }

    @Override
    public void stopCommentPlay(PostContent postContent) {

    }

    @Override
    public void preload() {

    }

    @Override
    public View getCommentMediaContainer() {
        // This row has no media, so callers get null from both container getters.
        return null;
    }

    @Override
    public View getMediaContainer() {
        return null;
    }
}
