/*
 * Shows a post's like count and a like icon whose selected state mirrors the post's liked flag,
 * and sends like requests through PostOperator. setPostData must come first; until then like
 * requests return early. A throttled tap toggles the like. A long press also starts a repeating
 * heartbeat animation, vibration and overlay, and likes the post only if it is not yet liked;
 * finger up or cancel stops those three. Each request callback re-enables clicking and redraws
 * from mPost.
 */
package cn.galbelor.zuiyouLite.widget.publisher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleObserver;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.ui.main.dialog.LikeLoginDialogFragment;
import cn.galbelor.zuiyouLite.ui.main.dialog.LoginDialogHelper;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostOperator;
import cn.galbelor.zuiyouLite.widget.LongClickLikeHintPopup;

import com.jakewharton.rxbinding.view.RxView;

import app.stats2.FeedViewClickLogger;

import java.util.concurrent.TimeUnit;

import analytics2.StatLogger;

import app.superlike.SuperlikeOverlay;

import app.analytics2.EventTracker;

import util.CountFormatter;
import utils.VibrateHelper;

import sg.selsavik.R;

/**
 * 帖子详情页，评论列表项，点赞区域
 */
public class PostDetailCommentApproveView extends LinearLayout implements LifecycleObserver {


    private AppCompatTextView tvApproveView;
    private AppCompatImageView ivApproveView;
    private PostDataBean mPost;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private String fromType;
    private boolean isByLongClickLike = false;

    /**
     * 动态播放点赞的动画
     */
    private AnimatorSet mLikeDelegateAnim;
    /**
     * 动态播放点赞的心跳动画
     */
    private AnimatorSet mLikeHeatBeatDelegateAnim;

    /**
     * 需要外部控制的点赞监听器
     */
    private LikeListener mLikeListener;

    public interface LikeListener {
        void onLike(boolean isLike);
    }

    public void setLikeListener(LikeListener listener) {
    }

    public PostDetailCommentApproveView(Context context) {
        this(context, null);
    }

    public PostDetailCommentApproveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostDetailCommentApproveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Reads the view's selected state, which refreshLikeValue keeps in step with mPost.isLiked.
     */
    public boolean isLike() {
        return isSelected();
    }

    /**
     * Uses end() so the icon jumps to the final keyframe, a scale of 1.0, instead of freezing
     * mid-beat.
     */
    private void cancelLikeHeartBeatAnim() {
        if (null != mLikeHeatBeatDelegateAnim && mLikeHeatBeatDelegateAnim.isRunning()) {
            mLikeHeatBeatDelegateAnim.end();
        }
    }

    /**
     * From a click it toggles (isLiked 1 sends 0, any other value sends 1) and blocks further
     * clicks until a callback arrives; the delegate path always sends 1 and plays the pulse on
     * success. The trailing refreshLikeValue redraws from mPost as it stands once likePost
     * returns, and each callback redraws again.
     */
    private void dealLike(boolean fromClick) {
        if (mPost == null) {
            return;
        }
        if (fromClick) {

            this.setClickable(false);
            int newStatus = mPost.isLiked == 1 ? 0 : 1;
            if (mPost.isLiked == 0) {
                //只在Like时打点
                EventTracker.trackComment();
            }
            final PostOperator.LikeCallback likeCallback = new PostOperator.LikeCallback() {
                @Override
                public void onFailure(boolean unlogged) {
                    PostDetailCommentApproveView.this.setClickable(true);
                    // An unlogged failure shows the login dialog, then shifts the count one step
                    // against the current flag and clears the flag; e.g. isLiked 1 with upCount 10
                    // becomes isLiked 0 with upCount 9, and the redraw deselects the icon.
                    if (unlogged) {
                        LikeLoginDialogFragment.showLoginDialog(getContext());
                        setSelected(mPost != null
                                && PostDataBean.isLikedState(mPost.isLiked));
                        if (mPost != null) {
                            mPost.upCount += mPost.isLiked != 0 ? -1 : 1;
                            mPost.isLiked = 0;
                        }
                        refreshLikeValue();
                    }
                }

                @Override
                public void onSuccess(boolean unlogged) {
                    PostDetailCommentApproveView.this.setClickable(true);

                    // Checked before redrawing because refreshLikeValue reads mPost.upCount
                    // without a guard.
                    if (mPost == null) {
                        return;
                    }
                    refreshLikeValue();

                    if (unlogged) {
                        LikeLoginDialogFragment.showLoginDialog(getContext());
                    }
                }
            };

            PostOperator.getOperator().likePost(mPost, fromType, newStatus, likeCallback, getContext());
        } else {
            final PostOperator.LikeCallback likeCallback = new PostOperator.LikeCallback() {
                @Override
                public void onFailure(boolean unlogged) {

                    PostDetailCommentApproveView.this.setClickable(true);
                    if (unlogged) {
                        LikeLoginDialogFragment.showLoginDialog(getContext());
                        setSelected(mPost != null
                                && PostDataBean.isLikedState(mPost.isLiked));
                        if (mPost != null) {
                            mPost.upCount += mPost.isLiked != 0 ? -1 : 1;
                            mPost.isLiked = 0;
                        }
                        refreshLikeValue();
                    }
                }

                @Override
                public void onSuccess(boolean unlogged) {
                    PostDetailCommentApproveView.this.setClickable(true);
                    // Cancelling first makes a pulse already in progress restart from its first
                    // keyframe.
                    if (mLikeDelegateAnim.isStarted()) {
                        mLikeDelegateAnim.cancel();
                    }
                    mLikeDelegateAnim.start();
                    VibrateHelper.vibrate(50);

                    if (mPost == null) {
                        return;
                    }
                    refreshLikeValue();

                    if (unlogged) {
                        LikeLoginDialogFragment.showLoginDialog(getContext());
                    }
                }
            };
            // Always 1, so the delegate path can add a like but never remove one.
            PostOperator.getOperator().likePost(mPost, fromType, 1, likeCallback, getContext());
        }

        refreshLikeValue();
    }

    /**
     * Both animations scale the icon through 1.0, 0.8, 1.0, a peak, then 1.0: an 800 ms pulse
     * peaking at 1.4 for likes, and a 400 ms heartbeat peaking at 1.3 that repeats up to 1000
     * times, reversing direction each cycle. ivApproveView must already be found, since the
     * animators target it.
     */
    private void initAnim() {
        int duration = 800;
        float min = 0.8f;
        float mid = 1.4f;
        float max = 1.0f;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivApproveView, View.SCALE_X, max, min, max, mid, max);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivApproveView, View.SCALE_Y, max, min, max, mid, max);
        mLikeDelegateAnim = new AnimatorSet();
        mLikeDelegateAnim.playTogether(scaleX, scaleY);
        mLikeDelegateAnim.setDuration(duration);

        duration = 400;
        min = 0.8f;
        mid = 1.3f;
        max = 1.0f;

        ValueAnimator scaleX2 = ObjectAnimator.ofFloat(ivApproveView, View.SCALE_X, max, min, max, mid, max);
        ValueAnimator scaleY2 = ObjectAnimator.ofFloat(ivApproveView, View.SCALE_Y, max, min, max, mid, max);
        scaleX2.setRepeatCount(1000);
        scaleY2.setRepeatCount(1000);

        scaleX2.setRepeatMode(ValueAnimator.REVERSE);
        scaleY2.setRepeatMode(ValueAnimator.REVERSE);

        mLikeHeatBeatDelegateAnim = new AnimatorSet();
        mLikeHeatBeatDelegateAnim.playTogether(scaleX2, scaleY2);
        mLikeHeatBeatDelegateAnim.setDuration(duration);
    }


    /**
     * Runs from every constructor, so the views, handlers and animations exist before setPostData
     * is called.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.post_detail_comment_approve_view, this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tvApproveView = findViewById(R.id.tv_operate_like_text);
        ivApproveView = findViewById(R.id.iv_operate_like_icon);

        // throttleFirst passes only the first click in each one-second window, so rapid taps,
        // including the long press's callOnClick, cannot stack toggle requests.
        RxView.clicks(this).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(unit -> {
            VibrateHelper.vibrate(50);
            onClickLike();
            FeedViewClickLogger.logFeedViewClick(fromType, mPost, "like icon");
        });

        // Returns false so click and long-press detection still get the event; on finger up or
        // cancel it stops the vibration, heartbeat and overlay that a long press starts.
        this.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                VibrateHelper.cancel();
                cancelLikeHeartBeatAnim();
                SuperlikeOverlay.getInstance().stop();
            }
            return false;
        });
        this.setOnLongClickListener(v -> {

            LongClickLikeHintPopup.isHintShown(true);

            startLikeHeartBeatAnim();

            // Only an unliked post is liked, so a long press never unlikes; guests skip the
            // request, but the heartbeat, overlay and vibration still run.
            if (!isLike()) {
                isByLongClickLike = true;
                if (!Account.INSTANCE.isGuest()) {
                    v.callOnClick();
                }
            }

            if (getContext() instanceof Activity) {
                SuperlikeOverlay.getInstance().start(((Activity) getContext()), (ViewGroup) ((Activity) getContext()).getWindow().getDecorView());
            }

            VibrateHelper.vibratePattern(new long[]{550, 20}, 0);

            StatLogger.statWithContext(BaseApplication.getAppContext(), "press", "like", null, null);

            // Returning true consumes the long press, so releasing the finger does not also fire a
            // click.
            return true;
        });


        initAnim();
    }


    private void onClickLike() {
        dealLike(true);
    }

    private void openLikeDialogFragment(final boolean fromClick) {
        if (getContext() instanceof AppCompatActivity && !((AppCompatActivity) getContext()).isFinishing()) {
            LoginDialogHelper.showDialog(((AppCompatActivity) getContext()).getSupportFragmentManager(),
                    "FeedLikeLoginDialogFragment", new LikeLoginDialogFragment.LikeLoginListener() {
                        @Override
                        public void onLoginSucceeded() {
                            dealLike(fromClick);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
        }
    }

    /**
     * A count of zero or less shows a fixed label instead of a number; positive counts go through
     * CountFormatter. mPost must be non-null, as upCount is read before the later null check.
     */
    private void refreshLikeValue() {

        int likeCount = mPost.upCount;
        String sapproveCount = likeCount <= 0 ? "Suka" : CountFormatter.format(likeCount);
        if (tvApproveView != null) {
            tvApproveView.setText(sapproveCount);
        }
        setSelected(mPost != null && PostDataBean.isLikedState(mPost.isLiked));
    }

    /**
     * Skipped while running, so a second long press does not restart the beat.
     */
    private void startLikeHeartBeatAnim() {
        if (null != mLikeHeatBeatDelegateAnim && !mLikeHeatBeatDelegateAnim.isRunning()) {
            mLikeHeatBeatDelegateAnim.start();
        }
    }

    /**
     * 使外部可以手动触发点赞的动画,如果已点赞则直接播放动画，如果没赞则再赞一次
     */
    public void likePostDelegate() {
        if (mPost == null) {
            return;
        }
        // Already liked: replay only the pulse and vibration, with no request. Otherwise
        // dealLike(false) sends a like and plays the pulse on success.
        if (mPost.isLiked == 1) {
            mLikeDelegateAnim.start();
            VibrateHelper.vibrate(50);
        } else {
            dealLike(false);
        }
    }


    /**
     * A null post is ignored, keeping the previous post and fromType; otherwise both are stored
     * and the count and icon are redrawn at once.
     */
    public void setPostData(PostDataBean pdata, String fromType) {
        if (pdata == null) {
            return;
        }
        this.fromType = fromType;
        mPost = pdata;
        refreshLikeValue();

    }

}
