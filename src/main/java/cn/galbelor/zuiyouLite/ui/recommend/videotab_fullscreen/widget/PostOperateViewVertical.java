/*
 * Vertical column of post actions for the full-screen video page. bindPost stores the post, two
 * source strings and a callback, then refresh copies the like state and counts into the views.
 * Taps on like, comment and download act on the bound post and then report to the callback; like
 * also goes through PostOperator and refreshes again when that call succeeds or fails. Before
 * bindPost no tap does anything, since post and callback are both null.
 */
package cn.galbelor.zuiyouLite.ui.recommend.videotab_fullscreen.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.download.MediaDownloadUtil;
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostOperator;

import util.CountFormatter;

import sg.selsavik.R;

/**
 * The full-screen video page's column of actions: like (with its count), comments (opens the
 * post), download and share. Each tap also reaches the holder's OperateCallback.
 */
public class PostOperateViewVertical extends LinearLayout {

    public interface OperateCallback {
        void onLikeClick();

        void onCommentClick();

        void onDownloadClick();

        void onShareClick();
    }

    public interface OnLikeClickListener {
        void onLikeClick();
    }

    private final View likeClick;
    private final TextView likeText;
    private final TextView commentText;
    private final TextView shareText;
    private PostDataBean post;
    private String fromType;
    private String from;
    private OperateCallback callback;
    private OnLikeClickListener onLikeClickListener;

    public PostOperateViewVertical(Context context) {
        this(context, null);
    }

    public PostOperateViewVertical(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        inflate(context, R.layout.layout_post_operate_view_vertical, this);
        likeClick = findViewById(R.id.operate_like_click);
        likeText = findViewById(R.id.operate_like_text);
        commentText = findViewById(R.id.operate_comment_text);
        shareText = findViewById(R.id.operate_share_text);
        // The tap asks for the opposite of the shown state: a liked post is sent 0 (unlike), any
        // other 1; a null post counts as not liked, but like then returns at once.
        likeClick.setOnClickListener(v -> like(PostDataBean.isLikedState(post == null ? 0 : post.isLiked) ? 0 : 1));
        findViewById(R.id.operate_comment_click).setOnClickListener(v -> {
            if (post == null) {
                return;
            }
            // Opens the post's detail page with fromType as its source, then tells the callback.
            new PostDetailNavigator.PostDetailIntentBuilder(getContext()).withPostData(post).withFrom(fromType).start();
            if (callback != null) {
                callback.onCommentClick();
            }
        });
        findViewById(R.id.operate_download_click).setOnClickListener(v -> {
            if (post == null) {
                return;
            }
            // The download prompt needs an Activity; with any other context nothing is downloaded,
            // yet the callback is still told.
            if (getContext() instanceof Activity) {
                MediaDownloadUtil.downloadMediaWithPrompt((Activity) getContext(), post, null);
            }
            if (callback != null) {
                callback.onDownloadClick();
            }
        });
        // Share only reports to the callback; it does not check for a bound post.
        findViewById(R.id.operate_share_click).setOnClickListener(v -> {
            if (callback != null) {
                callback.onShareClick();
            }
        });
    }

    /**
     * from goes to the like request and fromType to the detail page; refresh shows the new post's
     * state at once.
     */
    public void bindPost(PostDataBean post, String fromType, String from, OperateCallback callback) {
        this.post = post;
        this.fromType = fromType;
        this.from = from;
        this.callback = callback;
        refresh();
    }

    public void setOnLikeClickListener(OnLikeClickListener listener) {
        this.onLikeClickListener = listener;
    }

    /** A double tap only likes: a post already liked stays liked. */
    public void doubleTapLike() {
        if (post != null && !PostDataBean.isLikedState(post.isLiked)) {
            like(1);
        }
    }

    private void like(int likeState) {
        if (post == null) {
            return;
        }
        // refresh runs right after the request is sent and again in both outcomes, so the views
        // follow whatever the post fields hold at each moment.
        PostOperator.getOperator().likePost(post, from, likeState, new PostOperator.LikeCallback() {
            @Override
            public void onSuccess(boolean loginAfter) {
                refresh();
            }

            @Override
            public void onFailure(boolean loginFail) {
                refresh();
            }
        }, getContext());
        refresh();
        // The like listener hears only of likes (state 1), while the callback hears of both likes
        // and unlikes.
        if (likeState == 1 && onLikeClickListener != null) {
            onLikeClickListener.onLikeClick();
        }
        if (callback != null) {
            callback.onLikeClick();
        }
    }

    private void refresh() {
        if (post == null) {
            return;
        }
        likeClick.setSelected(PostDataBean.isLikedState(post.isLiked));
        // A count of zero or below shows an empty label rather than a number.
        likeText.setText(post.upCount > 0 ? CountFormatter.format(post.upCount) : "");
        commentText.setText(post.commentCount > 0 ? CountFormatter.format(post.commentCount) : "");
        shareText.setText(post.shareCount > 0 ? CountFormatter.format(post.shareCount) : "");
    }
}
