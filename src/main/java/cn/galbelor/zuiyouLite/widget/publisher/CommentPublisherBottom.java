/*
 * Builds the bottom bar of a post detail page: a comment input area, send and emoji buttons,
 * collect, a like or approve control, and a download button. The bar is shown only inside
 * ActivitySlideDetail, where it uses the new comment layout rather than the old one. Taps go to a
 * CommentBottomListener set by the host, and draft and send-state updates arrive through
 * PublisherStateListener. A ShowLikeEvent from EventBus triggers a like. ModeConfig.isMode0
 * decides whether the approve view or the like view carries post binding, listeners and likes, and
 * post data reaches these controls through setPostData.
 */
package cn.galbelor.zuiyouLite.widget.publisher;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostDownloadBtnProgressView;
import cn.galbelor.zuiyouLite.ui.slide.ActivitySlideDetail;
import cn.galbelor.zuiyouLite.widget.like.PostLikeView;

import util.ColorUtils;
import lib.app.main.click.SafeClickListener;
import abtest.ModeConfig;
import lib.app.main.event.post.ShowLikeEvent;
import app.resource.StringResources;
import lib.app.main.widget.publisher.CommentBottomListener;
import lib.app.main.widget.publisher.PublisherStateListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sg.selsavik.R;

public class CommentPublisherBottom extends LinearLayout implements PublisherStateListener {
    public PostLikeView likeView;
    public PostDownloadBtnProgressView downloadView;
    public PostDetailCommentApproveView approveView;
    public ImageView collectView;
    public RelativeLayout rlCommentOld;
    public LinearLayout llCommentNew;
    public TextView commentText;
    public TextView commentTextNew;
    public ImageView emojiView;
    public ImageView sendView;
    /**
     * Host callback for taps, null until setCommentBottomListener; every tap handler checks for
     * null, so taps before then do nothing.
     */
    public CommentBottomListener bottomListener;

    public CommentPublisherBottom(Context context) {
        super(context);
        init();
    }

    public CommentPublisherBottom(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void onSendClick(View v) {
        if (bottomListener != null) {
            bottomListener.onBottomSendClick();
        }
    }

    private void onEmojiClick(View v) {
        if (bottomListener != null) {
            bottomListener.onBottomEmojiClick();
        }
    }

    private void onCollectClick(View v) {
        if (bottomListener != null) {
            bottomListener.onBottomCollectClick();
        }
    }

    /**
     * Mirrors the draft into both text views: an empty or null draft shows the input hint in the
     * T3 colour, otherwise the draft appears in T1. commentTextNew is checked because findViewById
     * returns null when the layout lacks it.
     */
    @Override
    public void onContentChanged(PublishContent snapshot) {
        if (snapshot == null) return;
        String draft = snapshot.getText();
        commentText.setText(TextUtils.isEmpty(draft) ? StringResources.getString(R.string.comment_input_comment) : draft);
        commentText.setTextColor(TextUtils.isEmpty(draft) ? ColorUtils.getColor(R.color.CO_T3) : ColorUtils.getColor(R.color.CO_T1));
        if (commentTextNew != null) {
            commentTextNew.setText(TextUtils.isEmpty(draft) ? StringResources.getString(R.string.comment_input_comment) : draft);
            commentTextNew.setTextColor(TextUtils.isEmpty(draft) ? ColorUtils.getColor(R.color.CO_T3) : ColorUtils.getColor(R.color.CO_T1));
        }
    }

    /**
     * The send button is selected unless the snapshot is present and empty, so a null snapshot
     * still leaves it selected before returning. For example, an empty snapshot makes b true,
     * which unselects send and shows the hint.
     */
    @Override
    public void onSendStateChanged(PublishContent snapshot) {
        boolean b = snapshot != null && snapshot.isEmpty();
        sendView.setSelected(!b);
        if (snapshot == null) return;
        commentText.setText(b ? StringResources.getString(R.string.comment_input_comment) : snapshot.getText());
        commentText.setTextColor(b ? ColorUtils.getColor(R.color.CO_T3) : ColorUtils.getColor(R.color.CO_T1));
        if (commentTextNew != null) {
            commentTextNew.setText(b ? StringResources.getString(R.string.comment_input_comment) : snapshot.getText());
            commentTextNew.setTextColor(b ? ColorUtils.getColor(R.color.CO_T3) : ColorUtils.getColor(R.color.CO_T1));
        }
    }

    /**
     * The isRegistered guard stops a second init from registering twice; onDetachedFromWindow
     * undoes the registration.
     */
    public final void init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_bottom, this);
        // The edit area reads the listener through the static accessor at tap time, so a listener
        // set after init is still used.
        findViewById(R.id.publisher_bottom_edit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommentPublisherBottom.getCommentBottomListener(CommentPublisherBottom.this) != null) {
                    CommentPublisherBottom.getCommentBottomListener(CommentPublisherBottom.this).onBottomEditClick();
                }
            }
        });
        // Outside ActivitySlideDetail the whole bar is hidden.
        if (getContext() instanceof ActivitySlideDetail) {
            this.setVisibility(View.VISIBLE);
        } else {
            this.setVisibility(View.GONE);
        }
        likeView = findViewById(R.id.like_view);
        commentText = findViewById(R.id.publisher_bottom_text);
        commentTextNew = findViewById(R.id.publisher_bottom_text_new);
        sendView = findViewById(R.id.send_bottom);
        sendView.setOnClickListener(new SafeClickListener(v -> onSendClick(v)));
        emojiView = findViewById(R.id.emoji_bottom);
        // The at button and the emoji button share one listener, so both report
        // onBottomEmojiClick.
        SafeClickListener listener = new SafeClickListener(v -> onEmojiClick(v));
        findViewById(R.id.at_bottom_new).setOnClickListener(listener);
        emojiView.setOnClickListener(listener);

        RelativeLayout rl = findViewById(R.id.publisher_bottom_edit);
        LinearLayout ll = findViewById(R.id.ll_real_comment);

        approveView = findViewById(R.id.approve);
        downloadView = findViewById(R.id.download);

        llCommentNew = findViewById(R.id.ll_comment_new);
        rlCommentOld = findViewById(R.id.rl_comment_old);
        RelativeLayout rlCommentNewFake = findViewById(R.id.rl_comment_new_fake);

        collectView = findViewById(R.id.collect);
        collectView.setOnClickListener(v -> onCollectClick(v));

        if(getContext() instanceof ActivitySlideDetail){
            llCommentNew.setVisibility(VISIBLE);
            rlCommentOld.setVisibility(GONE);
        }else {
            llCommentNew.setVisibility(GONE);
            rlCommentOld.setVisibility(VISIBLE);
        }

        // Mode 0 uses the approve view in place of the like view, the same choice made in
        // setPostData, setApproveClickListener and onShowEventMessage.
        if (ModeConfig.isMode0()) {
            likeView.setVisibility(View.GONE);
            approveView.setVisibility(View.VISIBLE);
        } else {
            likeView.setVisibility(View.VISIBLE);
            approveView.setVisibility(View.GONE);
        }
        // These lines run after the mode choice, so approve and download always start hidden and
        // collect starts shown; setDownloadPostData later shows download for posts that can be
        // downloaded.
        downloadView.setVisibility(View.GONE);
        approveView.setVisibility(View.GONE);
        collectView.setVisibility(View.VISIBLE);

    }

    public void setReferFrom(String referFrom) {
        downloadView.setReferFrom(referFrom);
    }

    public static CommentBottomListener getCommentBottomListener(CommentPublisherBottom bottom) {
        return bottom.bottomListener;
    }

    public final void setApprovePostData(PostDataBean postDataBean, String referFrom) {
        if (approveView == null) {
            return;
        }
        approveView.setPostData(postDataBean, referFrom);
    }

    /**
     * postDataBean must not be null, since canDownload is called on it.
     */
    public final void setDownloadPostData(PostDataBean postDataBean, String referFrom) {
        if (downloadView == null) {
            return;
        }
        downloadView.setVisibility(postDataBean.canDownload() ? VISIBLE : GONE);
        downloadView.bindPost(postDataBean, referFrom);

    }

    /**
     * Binds the control for the current mode, then also passes the post to approve and download
     * regardless of mode.
     */
    public void setPostData(PostDataBean postDataBean, String referFrom) {
        if (ModeConfig.isMode0()) {
            if (approveView != null) {
                approveView.setPostData(postDataBean, referFrom);
            }
        } else {
            if (likeView != null) {
                likeView.bindPost(postDataBean, referFrom);
            }
        }
        setApprovePostData(postDataBean, referFrom);
        setDownloadPostData(postDataBean, referFrom);
    }

    /**
     * Routes the listener to the control the mode uses; the other control gets none.
     */
    public void setApproveClickListener(PostDetailCommentApproveView.LikeListener approveClickListener) {
        if (ModeConfig.isMode0()) {
            if (approveView != null) {
                approveView.setLikeListener(approveClickListener);
            }
        } else {
            if (likeView != null) {
                likeView.setLikeEventListener(approveClickListener);
            }
        }
    }

    /**
     * Unregisters so EventBus stops delivering events to a detached view.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread and likes the post through the mode's control: likePostDelegate on
     * the approve view in mode 0, likePost on the like view otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowEventMessage(ShowLikeEvent event) {
        if (ModeConfig.isMode0()) {
            if (approveView != null) {
                approveView.likePostDelegate();
            }
        } else {
            if (likeView != null) {
                likeView.likePost();
            }
        }
    }

    public void setOnDownloadFinishCallback(PostDownloadBtnProgressView.OnDownloadFinishCallback callback) {
        if (downloadView != null) {
            downloadView.setOnDownloadFinishCallback(callback);
        }
    }

    public void setCommentBottomListener(CommentBottomListener commentBottomListener) {
        bottomListener = commentBottomListener;
    }

    @Override
    public void onPublisherShow() {
    }

    @Override
    public void onPublisherHide() {
    }
}
