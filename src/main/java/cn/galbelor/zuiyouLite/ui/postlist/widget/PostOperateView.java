/*
 * A ConstraintLayout strip for one post that shows like, comment and share counts and a download
 * button, and turns taps into like requests or listener calls. Every constructor calls
 * initOperateView, which inflates the layout, binds the child views, builds the scale animators
 * and wires throttled click streams. setOperateViewData then stores the post, source and listener
 * and fills the counts. A like tap goes through dealLike, which checks the network, calls
 * PostOperator.likePost with a callback that may open a login dialog, and then redraws the like
 * state from mPost. The refresh and cancel methods read mPost directly, so setOperateViewData must
 * run before them.
 */
package cn.galbelor.zuiyouLite.ui.postlist.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.main.dialog.LikeLoginDialogFragment;
import cn.galbelor.zuiyouLite.ui.main.dialog.LoginDialogHelper;
import cn.galbelor.zuiyouLite.ui.postlist.holder.BasePostViewHolder;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostOperator;
import cn.galbelor.zuiyouLite.widget.TopicWithDownloadView;

import app.analytics2.EventTracker;
import app.resource.StringResources;
import app.stats2.FeedViewClickLogger;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import util.NetworkUtils;
import util.ToastUtils;

import sg.selsavik.R;

public class PostOperateView extends ConstraintLayout implements View.OnLongClickListener {
    /**
     * The post being shown. setOperateViewData sets it; the like and cancel methods read it and
     * change its counts and isLiked in place.
     */
    protected PostDataBean mPost;
    private AnimatorSet mLikeDelegateAnim;
    /**
     * A repeating heart-beat scale on the like icon. Only startLikeHeartBeatAnim and
     * cancelLikeHeartBeatAnim start and stop it.
     */
    private AnimatorSet mLikeHeatBeatDelegateAnim;
    protected LikeImageView mLikeIcon;
    private TextView mCommentCount;
    private TextView mShareCount;
    /**
     * Source tags passed to likePost and to the click logger. mFrom comes from setOperateViewData
     * and mRefer from setRefer.
     */
    protected String mFrom, mRefer;
    /**
     * The like tap target. Its selected state mirrors whether the post is liked, and isLike reads
     * that state back.
     */
    protected View mLikeClick;
    protected TextView mLikeCount;
    private PostDownloadBtnProgressViewInFeed mDownContainer;
    private AppCompatImageView mCommentTip;
    /**
     * While this is null, comment, share, container and long clicks do nothing besides logging.
     */
    private OperateClickListener operateClickListener;
    protected OnLikeClickListener mLikeListener;

    public interface OperateClickListener {
        void onOperateLongClick();

        void onCommentClick();

        void onContainerClick();

        void onShareClick();
    }

    public PostOperateView(Context context) {
        this(context, null);
    }

    public PostOperateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here, so the layout is inflated and wired exactly once
     * per instance.
     */
    public PostOperateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOperateView();
    }

    public void setClickTopicListener(TopicWithDownloadView.OnTopicClickListener listener) {
    }

    /**
     * With isFeedOrDetail true the like is toggled; with false a like (likeType 1) is always sent.
     * Without a network it shows a toast and returns before touching any state.
     */
    public void dealLike(final boolean isFeedOrDetail) {
        if (!NetworkUtils.isNetworkConnected(BaseApplication.getAppContext())) {
            ToastUtils.showToast(StringResources.getString2(R.string.error_net));
            return;
        }
        // The tap target is disabled while the request is issued, so a second tap cannot queue
        // another one.
        if (isFeedOrDetail) {
            mLikeClick.setClickable(false);
            // The toggle works like this: isLiked 1 sends 0 (unlike), and any other value, such as
            // 0 or -1, sends 1.
            final int likeType;
            int likedOld = mPost.isLiked;
            if (likedOld == 1) {
                likeType = 0;
            } else {
                likeType = 1;
            }

            // Tracking and onLikeStart fire only when the old state is 0 or -1. Unliking from 1
            // notifies nothing.
            if (likedOld == 0 || likedOld == -1) {
                EventTracker.trackComment();
                if (mLikeListener != null) {
                    mLikeListener.onLikeStart();
                }
            }

            PostOperator.getOperator().likePost(mPost, mFrom, mRefer, likeType, new PostOperator.LikeCallback() {
                @Override
                public void onSuccess(boolean shouldOpenDialog) {
                    // The request may finish after the view is rebound or cleared, so a null post
                    // skips the login prompt.
                    if (mPost == null) {
                        return;
                    }
                    if (shouldOpenDialog) {
                        LikeLoginDialogFragment.showLoginDialog(getContext());
                    }
                }

                @Override
                public void onFailure(boolean shouldOpenDialog) {
                    if (shouldOpenDialog) {
                        LikeLoginDialogFragment.showLoginDialog(getContext());
                    }
                }
            }, getContext());
        } else {
            PostOperator.getOperator().likePost(mPost, mFrom, mRefer, 1, new PostOperator.LikeCallback() {
                @Override
                public void onSuccess(boolean shouldOpenDialog) {
                    if (mPost == null) {
                        return;
                    }
                    if (shouldOpenDialog) {
                        LikeLoginDialogFragment.showLoginDialog(getContext());
                    }
                }

                @Override
                public void onFailure(boolean shouldOpenDialog) {
                    if (shouldOpenDialog) {
                        LikeLoginDialogFragment.showLoginDialog(getContext());
                    }
                }
            }, getContext());
        }
        // These run as soon as likePost returns, not from the callback. The count and selection
        // therefore show whatever mPost holds at that moment.
        mLikeClick.setClickable(true);
        refreshLikeValue();
    }

    /**
     * The dialog opens only when the context is an AppCompatActivity that is not finishing;
     * otherwise nothing happens. After a successful login, dealLike runs again with the same flag.
     * Cancelling does nothing.
     */
    public void openLikeDialogFragment(final boolean isFeedOrDetail) {
        if (getContext() instanceof AppCompatActivity) {
            if (((AppCompatActivity) getContext()).isFinishing()) return;
            LoginDialogHelper.showDialog((((AppCompatActivity) getContext())).getSupportFragmentManager(), "FeedLikeLoginDialogFragment",
                    new LikeLoginDialogFragment.LikeLoginListener() {
                        @Override
                        public void onLoginSucceeded() {
                            dealLike(isFeedOrDetail);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
        }
    }

    /**
     * After a login this replays the like request with exactly the arguments given, through the
     * likePost overload that takes no refer value. The same context checks as the other overload
     * apply.
     */
    public void openLikeDialogFragment(final PostDataBean post, final String from, final int likeType,
                                       @Nonnull final PostOperator.LikeCallback callback, final Context context) {
        if (getContext() instanceof AppCompatActivity) {
            if (((AppCompatActivity) getContext()).isFinishing()) return;
            LoginDialogHelper.showDialog((((AppCompatActivity) getContext())).getSupportFragmentManager(), "FeedLikeLoginDialogFragment",
                    new LikeLoginDialogFragment.LikeLoginListener() {
                        @Override
                        public void onLoginSucceeded() {
                            PostOperator.getOperator().likePost(post, from, likeType, callback, context);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
        }
    }

    /**
     * This is the only refresh path with a null-post guard; the individual refresh methods read
     * mPost without checking it.
     */
    private void refreshOperateValue() {
        if (mPost == null) {
            return;
        }
        refreshLikeValue();
        refreshShareValue();
        refreshCommentValue();
        refreshOperate();
    }

    public void refreshOperate() {

    }

    /**
     * Shortens a count to one decimal place, rounding half up, by adding 50 before dividing by
     * 100. For example, 12345 becomes (12345+50)/100 = 123, which prints as 12.3K. 1234567 becomes
     * 1234, then 12, which prints as 1.2M. 2345678901 becomes 2345, then 23, which prints as 2.3B.
     * Counts under 10000, including negative ones, print as is. The comparisons are strict, so
     * exactly 1,000,000 stays in the K branch and prints 1000.0K.
     */
    public static String getStandardNumber(long count) {
        String result;
        if (count > 1000L * 1000L * 1000L) {
            long tmp = count / 1000L / 1000L;
            tmp = (tmp + 50) / 100;
            result = tmp / 10 + "." + tmp % 10 + "B";
        } else if (count > 1000L * 1000L) {
            long tmp = count / 1000L;
            tmp = (tmp + 50) / 100;
            result = tmp / 10 + "." + tmp % 10 + "M";
        } else if (count >= 10000) {
            long tmp = count;
            tmp = (tmp + 50) / 100;
            result = tmp / 10 + "." + tmp % 10 + "K";
        } else {
            result = String.valueOf(count);
        }
        return result;
    }

    /**
     * Expects mPost to be set, because its count is read first. Any count at or below -1 is shown
     * as the literal "-1", and any other count is formatted. The tap target's selected state
     * follows PostDataBean.isLikedState.
     */
    public void refreshLikeValue() {
        int upCountValue = mPost.upCount;
        String upCountText = "";
        if (upCountValue <= -1) {
            upCountText = "-1";
        } else {
            upCountText = getStandardNumber(upCountValue);
        }
        if (mLikeCount != null) {
            mLikeCount.setText(upCountText);
        }
        if (mLikeClick != null) {
            mLikeClick.setSelected(mPost != null && PostDataBean.isLikedState(mPost.isLiked));
        }
    }

    /**
     * A zero or negative share count shows empty text rather than 0.
     */
    public void refreshShareValue() {
        String shareCountText = "";
        int shareCountValue = mPost.shareCount;
        if (shareCountValue <= 0) {
            shareCountText = "";
        } else {
            shareCountText = getStandardNumber(shareCountValue);
        }
        if (mShareCount != null) {
            mShareCount.setText(shareCountText);
        }
    }

    /**
     * Like the share count, a zero or negative comment count shows empty text.
     */
    public void refreshCommentValue() {
        int commentCountValue = mPost.commentCount;
        String commentValue = "";
        if (commentCountValue <= 0) {
            commentValue = "";
        } else {
            commentValue = getStandardNumber(commentCountValue);
        }
        if (mCommentCount != null) {
            mCommentCount.setText(commentValue);
        }
    }

    /**
     * The order matters. The views exist only after inflation, and initAnim needs mLikeIcon from
     * initView to target its animators.
     */
    public void initOperateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_post_operate_view, this);
        initView();
        initAnim();
        initClick();
    }

    public void initView() {
        // The like icon scales up to 1.4 times its size, so children are allowed to draw outside
        // this view's bounds.
        setClipChildren(false);
        mLikeClick = findViewById(R.id.operate_like_click);
        mLikeCount = findViewById(R.id.operate_like_text);
        mLikeIcon = findViewById(R.id.operate_like_icon);

        mCommentCount = findViewById(R.id.operate_review_text);
        mShareCount = findViewById(R.id.operate_share_count_text);
        mDownContainer = findViewById(R.id.operate_download);
    }

    public boolean isLike() {
        return mLikeClick != null && mLikeClick.isSelected();
    }

    /**
     * The bounce set dips to 0.8 and peaks at 1.4 over 800 ms. The heart-beat set peaks at 1.3
     * over 400 ms per pass and repeats 1000 times in reverse, so it runs for roughly 400 seconds
     * unless it is ended.
     */
    public void initAnim() {
        ObjectAnimator scaleXBounce = ObjectAnimator.ofFloat(mLikeIcon, View.SCALE_X, 1f, 0.8f, 1f, 1.4f, 1f);
        ObjectAnimator scaleYBounce = ObjectAnimator.ofFloat(mLikeIcon, View.SCALE_Y, 1f, 0.8f, 1f, 1.4f, 1f);
        mLikeDelegateAnim = new AnimatorSet();
        mLikeDelegateAnim.playTogether(scaleXBounce, scaleYBounce);
        mLikeDelegateAnim.setDuration(800);

        final ValueAnimator scaleXBounceHeartBeat = ObjectAnimator.ofFloat(mLikeIcon, View.SCALE_X, 1f, 0.8f, 1f, 1.3f, 1f);
        final ValueAnimator scaleYBounceHeartBeat = ObjectAnimator.ofFloat(mLikeIcon, View.SCALE_Y, 1f, 0.8f, 1f, 1.3f, 1f);
        scaleXBounceHeartBeat.setRepeatCount(1000);
        scaleYBounceHeartBeat.setRepeatCount(1000);
        scaleXBounceHeartBeat.setRepeatMode(ValueAnimator.REVERSE);
        scaleYBounceHeartBeat.setRepeatMode(ValueAnimator.REVERSE);
        mLikeHeatBeatDelegateAnim = new AnimatorSet();
        mLikeHeatBeatDelegateAnim.playTogether(scaleXBounceHeartBeat, scaleYBounceHeartBeat);
        mLikeHeatBeatDelegateAnim.setDuration(400);
    }

    public void initClick() {
        // throttleFirst lets the first click through and drops any others in the window. That
        // window is 100 ms for like and 1000 ms for comment and share. The like click is logged
        // after onClickLike has issued the request.
        RxView.clicks(findViewById(R.id.operate_like_click)).throttleFirst(100, TimeUnit.MILLISECONDS).subscribe((view) -> {
            onClickLike();
            FeedViewClickLogger.logFeedViewClick(mFrom, mPost, "like icon");
        });
        RxView.clicks(findViewById(R.id.operate_review_click)).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe((view) -> {
            if (operateClickListener != null) {
                operateClickListener.onCommentClick();
            }
            FeedViewClickLogger.logFeedViewClick(mFrom, mPost, "comment icon");
        });

        // Unlike the comment handler, share tracking and logging happen only when a listener is
        // set.
        RxView.clicks(findViewById(R.id.operate_share_click)).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe((view) -> {
            if (operateClickListener != null) {
                operateClickListener.onShareClick();
                EventTracker.trackLoadFail();
                FeedViewClickLogger.logFeedViewClick(mFrom, mPost, "share icon");
            }
        });
        // A long click is consumed only when a listener handles it. Returning false lets the
        // system carry on with the event.
        OnLongClickListener onLongClickListener = view -> {
            if (operateClickListener != null) {
                operateClickListener.onOperateLongClick();
                return true;
            }
            return false;
        };
        findViewById(R.id.operate_review_click).setOnLongClickListener(onLongClickListener);
        findViewById(R.id.operate_share_click).setOnLongClickListener(onLongClickListener);

        // Taps on the strip outside the child targets go to onContainerClick.
        setOnClickListener((view) -> {
            if (operateClickListener != null) {
                operateClickListener.onContainerClick();
            }
        });
        setOnLongClickListener(onLongClickListener);
    }

    public View getDownloadView() {
        return mDownContainer;
    }

    public View getLikeClick() {
        return mLikeClick;
    }

    public void setOnDownloadFinishCallback(PostDownloadBtnProgressViewInFeed.DownloadFinishCallback downloadFinishCallback) {
        if (mDownContainer != null) {
            mDownContainer.setOnDownloadFinishCallback(downloadFinishCallback);
        }
    }

    /**
     * post must be non-null, because the download visibility check reads it even though
     * refreshOperateValue tolerates null. The download button is shown only when canDownload is
     * true, but it receives the data either way.
     */
    public void setOperateViewData(PostDataBean post, String from, OperateClickListener operateClickListener) {
        this.operateClickListener = operateClickListener;
        mPost = post;
        mFrom = from;
        refreshOperateValue();
        if (mDownContainer != null) {
            mDownContainer.setVisibility(mPost.canDownload() ? VISIBLE : GONE);
            mDownContainer.setData(post, from);
        }
    }

    /**
     * The like tap always takes the toggle path.
     */
    public void onClickLike() {
        dealLike(true);
    }

    /**
     * Runs the like icon's own attached click action; no request is sent from here.
     */
    public void likePostAnim() {
        if (mPost == null) return;
        mLikeIcon.callOnClick();
    }

    /**
     * Always ends in the liked state. When isLiked is already 1, only the icon action runs.
     * Otherwise dealLike(false) sends likeType 1 first. onLikeStart fires in both cases, before
     * anything else.
     */
    public void likePostDelegate() {
        if (mPost == null) return;
        if (mLikeListener != null) {
            mLikeListener.onLikeStart();
        }
        if (mPost.isLiked == 1) {
            mLikeIcon.callOnClick();
        } else {
            dealLike(false);
            mLikeIcon.callOnClick();
        }
    }

    /**
     * Used as the refer tag in later dealLike calls.
     */
    public void setRefer(String refer) {
        mRefer = refer;
    }

    /**
     * Resizes the inner container, not this view itself. If the container id is absent, nothing
     * changes.
     */
    public void setHeight(int height) {
        View holder = findViewById(R.id.post_operate_container);
        if (holder != null) {
            ViewGroup.LayoutParams layoutParams = holder.getLayoutParams();
            layoutParams.height = height;
            holder.setLayoutParams(layoutParams);
        }
    }

    /**
     * Always returns false, so it never consumes a long click.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    public void setBaseHolder(BasePostViewHolder baseHolder) {
        if (mDownContainer != null) {
            mDownContainer.setBaseHolder(baseHolder);
        }
    }

    /**
     * A local change only; no request is made. It applies only from the disliked state. For
     * example, down 5, up 10 becomes down 4, up 11, with isLiked 0.
     */
    public void cancelDislikeStatus() {
        if (!PostDataBean.isDisLikedState(mPost.isLiked)) {
            return;
        }
        mPost.downCount--;
        mPost.isLiked = 0;
        mPost.upCount++;
        refreshLikeValue();
    }

    /**
     * Also local, and it applies only from the liked state. For example, up 10 becomes up 9 with
     * isLiked 0.
     */
    public void cancelLikeStatus() {
        if (!PostDataBean.isLikedState(mPost.isLiked)) {
            return;
        }
        mPost.isLiked = 0;
        mPost.upCount--;
        refreshLikeValue();
    }

    /**
     * The isRunning check keeps repeated calls from restarting the beat midway.
     */
    public void startLikeHeartBeatAnim() {
        if (mLikeHeatBeatDelegateAnim != null && !mLikeHeatBeatDelegateAnim.isRunning()) {
            mLikeHeatBeatDelegateAnim.start();
        }
    }

    public void cancelLikeHeartBeatAnim() {
        if (mLikeHeatBeatDelegateAnim != null && mLikeHeatBeatDelegateAnim.isRunning()) {
            mLikeHeatBeatDelegateAnim.end();
        }
    }

    public void hideLikeDown() {
    }

    public void stopLikeAnim() {
        mLikeIcon.resetToIcon();
    }

    /**
     * Notified from dealLike (when the old state was 0 or -1) and from likePostDelegate.
     */
    public interface OnLikeClickListener {
        void onLikeStart();
    }

    public void setOnLikeClickListener(OnLikeClickListener listener) {
        mLikeListener = listener;
    }
}
