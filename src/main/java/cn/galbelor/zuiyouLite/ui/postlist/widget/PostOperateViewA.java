/*
 * Renders the action bar under a feed post in a variant that adds a dislike button and a "like
 * down" label animated by TextFadeAnimator. initOperateView inflates a layout chosen by screen
 * width, binds the views, and installs the animations and click handlers. Like and dislike taps
 * work out a target value for the post's isLiked (1, 0 or -1) and send it through the shared
 * PostOperator. They then refresh the count and selection state, passing a callback object. For a
 * guest account asked to log in, that callback opens the login dialog and may resend the same
 * target after login. refreshOperate resizes the share button based on post type and images.
 */
package cn.galbelor.zuiyouLite.ui.postlist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.ui.main.dialog.LikeLoginDialogFragment;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostOperator;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding.view.RxView;
import app.analytics2.EventTracker;
import abtest.DislikeExpConfig;
import util.DensityUtils;
import util.NetworkUtils;
import util.ToastUtils;
import sg.selsavik.R;
import app.stats2.FeedViewClickLogger;
import app.resource.StringResources;

/**
 * Uses mPost, mFrom, mRefer, mLikeClick, mLikeIcon and mLikeCount from the parent; this class adds
 * the dislike control, spacer and share sizing.
 */
public class PostOperateViewA extends PostOperateView {
    private View mDisLikeClick;
    protected LikeImageView mDisLikeIcon;
    /**
     * Spacer beside share. refreshOperate makes it INVISIBLE to keep its room, or GONE to hand
     * that room to share.
     */
    private View mEmptyOperate;
    private View mShareClick;
    /**
     * Label under the dislike control. initView hides it, and likeDownAnimation reveals it when a
     * dislike is in effect.
     */
    private TextView mLikeDownView;

    private TextFadeAnimator likeDownAnimation;

    public PostOperateViewA(Context context) {
        super(context);
    }

    public PostOperateViewA(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PostOperateViewA(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Screens at least 720 pixels wide get the full layout and narrower ones the _min layout.
     * Inflation must come first, because initView and initClick look children up with
     * findViewById; before it, those lookups find nothing and initView's setVisibility call would
     * throw.
     */
    @Override
    public void initOperateView() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        // widthPixels counts physical pixels, so density plays no part here; a 1080-pixel-wide
        // phone always takes the full layout.
        if (dm.widthPixels >= 720) {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_post_operate_view_exp_a, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_post_operate_view_exp_a_min, this);
        }
        initView();
        initAnim();
        initClick();
    }

    @Override
    public void initView() {
        // The parent binds its views first; after that, the dislike-specific views are bound from
        // the same inflated layout.
        super.initView();
        mDisLikeClick = findViewById(R.id.operate_dislike_click);
        mLikeDownView = findViewById(R.id.like_down_text);
        mDisLikeIcon = findViewById(R.id.operate_dislike_icon);
        mLikeDownView.setVisibility(GONE);
        // The animator is built once here around the label, and onClickDislikePost rebuilds it
        // only when this field is null.
        likeDownAnimation = new TextFadeAnimator(mLikeDownView);
        mEmptyOperate = findViewById(R.id.empty_operate);
        mShareClick = findViewById(R.id.operate_share_click);
    }

    @Override
    public void initClick() {
        super.initClick();
        // throttleFirst passes the first tap and drops any tap in the following 100 ms, so a
        // double tap sends one dislike request and one click log.
        RxView.clicks(findViewById(R.id.operate_dislike_click)).throttleFirst(100, TimeUnit.MILLISECONDS).subscribe(v -> {
            onClickDislikePost();
            FeedViewClickLogger.logFeedViewClick(mFrom, mPost, "dislike icon");
        });
    }

    /**
     * Toggles dislike: -1 goes to 0, and any other value goes to -1. For example, a liked post (1)
     * becomes -1 in a single tap, and tapping again sends 0. Without network it shows an error
     * toast and returns before touching any view.
     */
    public void onClickDislikePost() {
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            ToastUtils.show(StringResources.getString2(R.string.error_net));
            return;
        }
        // Both buttons are blocked while the request is sent and the views updated; the end of
        // this same call re-enables them.
        mDisLikeClick.setEnabled(false);
        mLikeClick.setClickable(false);
        int state = mPost.isLiked == -1 ? 0 : -1;
        // The callback keeps the target state so a login started from it can resend exactly that
        // value.
        PostOperator.getOperator().likePost(mPost, mFrom, mRefer, state, new DislikeResultCallback(this, state), getContext());
        refreshLikeValue();
        if (mDisLikeIcon != null) {
            // Triggers the icon's own click handling; stopDislikeAnim returns the icon to its
            // resting image.
            mDisLikeIcon.callOnClick();
        }
        if (mLikeDownView != null && mPost != null) {
            // Checked after likePost and refreshLikeValue have run; the label animates only when
            // the post's state then counts as disliked.
            if (PostDataBean.isDisLikedState(mPost.isLiked)) {
                if (likeDownAnimation == null) {
                    likeDownAnimation = new TextFadeAnimator(mLikeDownView);
                }
                // hide runs before show every time, so the label passes through both steps even
                // when it is already visible.
                likeDownAnimation.hide();
                likeDownAnimation.show();
            }
        }
        mDisLikeClick.setEnabled(true);
        mLikeClick.setClickable(true);
    }

    /**
     * A negative upCount displays the literal "-1"; otherwise the count goes through
     * getStandardNumber. For example, upCount -3 shows "-1" and 12500 is formatted. The like and
     * dislike buttons are then marked selected from isLiked.
     */
    @Override
    public void refreshLikeValue() {
        String upCountText = "-1";
        int likeCount = mPost.upCount;
        if (likeCount > -1) {
            upCountText = getStandardNumber(likeCount);
        }
        if (mLikeCount != null) {
            mLikeCount.setText(upCountText);
        }

        // Null checks let the refresh run even when a layout lacks one of these views.
        if (mLikeClick != null) {
            mLikeClick.setSelected(mPost != null && PostDataBean.isLikedState(mPost.isLiked));
        }

        if (mDisLikeClick != null) {
            mDisLikeClick.setSelected(mPost != null && PostDataBean.isDisLikedState(mPost.isLiked));
        }
    }

    /**
     * A post of type 2 with no images gets a fixed-width share button. Any other post, including
     * type 2 with images, gives share width 0 and weight 1, so it takes a weighted share of the
     * leftover row width.
     */
    @Override
    public void refreshOperate() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        int pWidth = dm.widthPixels;
        if (mPost.getPostType() == 2) {

            if (mPost.images == null || mPost.images.size() == 0) {
                // INVISIBLE keeps the spacer's slot in the row, unlike the GONE used in the other
                // cases.
                mEmptyOperate.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mShareClick.getLayoutParams();
                // 70 dp when the screen is at least 720 pixels wide, 66 dp otherwise. This is the
                // same pixel threshold initOperateView uses to pick a layout.
                lp.width = DensityUtils.dpToPx(pWidth >= 720 ? 70 : 66);
                lp.rightMargin = DensityUtils.dpToPx(2);
                // Weight 0 stops LinearLayout from stretching the fixed width.
                lp.weight = 0;
                mShareClick.setLayoutParams(lp);
            } else {
                mEmptyOperate.setVisibility(View.GONE);
                // New params replace anything the fixed-width branch set earlier, so a reused view
                // drops the old width and margin.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT
                );
                lp.rightMargin = DensityUtils.dpToPx(0);
                // LinearLayout sizes by weight when width is 0 and weight is positive; the
                // WRAP_CONTENT passed to the constructor is overwritten here.
                lp.width = DensityUtils.dpToPx(0);
                lp.weight = 1.0f;
                mShareClick.setLayoutParams(lp);
            }
        } else {
            // 默认情况
            mEmptyOperate.setVisibility(View.GONE);
            // Same weighted sizing as the type-2-with-images case.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT
            );
            lp.rightMargin = DensityUtils.dpToPx(0);
            lp.width = DensityUtils.dpToPx(0);
            lp.weight = 1.0f;
            mShareClick.setLayoutParams(lp);
        }
    }

    public void stopDislikeAnim() {
        // Needs mDisLikeIcon bound by initView beforehand; there is no null check here.
        mDisLikeIcon.resetToIcon();
    }

    @Override
    public void hideLikeDown() {
        if (mLikeDownView != null) {
            mLikeDownView.setVisibility(GONE);
        }
    }

    @Override
    public void dealLike(boolean isQuick) {
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            ToastUtils.show(StringResources.getString2(R.string.error_net));
            return;
        }
        if (isQuick) {
            mLikeClick.setClickable(false);
            mDisLikeClick.setEnabled(false);
            int state = mPost.isLiked == 1 ? 0 : 1;
            // The tracker fires only when the target is 1, that is for a move from 0 or -1 into
            // liked, never on unliking.
            if (mPost.isLiked == 0 || mPost.isLiked == -1) {
                EventTracker.trackComment();
            }
            PostOperator.getOperator().likePost(mPost, mFrom, mRefer, state, new LikeResultCallback(this, state), getContext());
            refreshLikeValue();
            mLikeIcon.callOnClick();
        } else {
            // The non-quick path neither disables the buttons nor tracks, but still refreshes and
            // plays the like icon.
            PostOperator.getOperator().likePost(mPost, mFrom, mRefer, 1, new DealLikeCallback(this, 1), getContext());
            refreshLikeValue();
            mLikeIcon.callOnClick();
        }

        // Runs after both branches and leaves both controls enabled.
        mLikeClick.setClickable(true);
        mDisLikeClick.setEnabled(true);
    }

    /**
     * Handles results for quick likes. It keeps the view and target state so its login listener
     * can resend them.
     */
    static class LikeResultCallback implements PostOperator.LikeCallback {

        private final PostOperateViewA owner;
        private final int targetState;

        public LikeResultCallback(PostOperateViewA owner, int targetState) {
            this.owner = owner;
            this.targetState = targetState;
        }

        @Override
        public void onSuccess(boolean requestLogin) {
            // Stops if the view's post has been cleared in the meantime.
            if (owner.mPost == null) return;
            // After a success, a guest asked to log in sees the dialog with a no-op listener, so
            // nothing is resent.
            if (requestLogin && Account.INSTANCE.isGuest()) {
                LikeLoginDialogFragment.showLoginDialog(owner.getContext(),
                        new LikeLoginEmptyListener(this));
            }

        }

        @Override
        public void onFailure(boolean requestLogin) {
            // After a failure, the dialog's listener resends the same target state once login
            // succeeds and undoes the like status if the dialog is cancelled.
            if (requestLogin && Account.INSTANCE.isGuest()) {
                LikeLoginDialogFragment.showLoginDialog(owner.getContext(),
                        new LikeResultLoginListener(this));
            }
        }

        /**
         * On login success, passes the owner's current post, source, refer and the stored target
         * state to loginSuccessLike.
         */
        static class LikeResultLoginListener implements LikeLoginDialogFragment.LikeLoginListener {

            private final LikeResultCallback likeResultCallback;

            public LikeResultLoginListener(LikeResultCallback likeResultCallback) {
                this.likeResultCallback = likeResultCallback;

            }

            @Override
            public void onLoginSucceeded() {
                PostOperator.getOperator().loginSuccessLike(
                        likeResultCallback.owner.mPost,
                        likeResultCallback.owner.mFrom,
                        likeResultCallback.owner.mRefer,
                        likeResultCallback.targetState,
                        new LikeLoginSuccessEmptyCallback(this),
                        likeResultCallback.owner.getContext());

            }

            @Override
            public void cancel() {
                // Dismissing the dialog delegates to the owner's cancelLikeStatus.
                likeResultCallback.owner.cancelLikeStatus();
            }

            /**
             * Both result methods are empty, so the outcome of the retry is ignored.
             */
            static class LikeLoginSuccessEmptyCallback implements PostOperator.LikeCallback {

                private final LikeResultLoginListener likeLoginListener;

                public LikeLoginSuccessEmptyCallback(LikeResultLoginListener likeLoginListener) {
                    this.likeLoginListener = likeLoginListener;
                }

                @Override
                public void onSuccess(boolean requestLogin) {

                }

                @Override
                public void onFailure(boolean requestLogin) {

                }


            }

        }

        /**
         * Listener used after a successful like; both methods are empty.
         */
        static class LikeLoginEmptyListener implements LikeLoginDialogFragment.LikeLoginListener {

            private final LikeResultCallback likeResultCallback;

            public LikeLoginEmptyListener(LikeResultCallback likeResultCallback) {
                this.likeResultCallback = likeResultCallback;
            }

            @Override
            public void onLoginSucceeded() {

            }

            @Override
            public void cancel() {
            }
        }
    }

    /**
     * Same login flow as LikeResultCallback, for non-quick likes; dealLike always passes target
     * state 1.
     */
    static class DealLikeCallback implements PostOperator.LikeCallback {

        private final PostOperateViewA owner;
        private final int targetState;

        public DealLikeCallback(PostOperateViewA owner, int targetState) {
            this.owner = owner;
            this.targetState = targetState;
        }

        @Override
        public void onSuccess(boolean requestLogin) {
            if (owner.mPost == null) return;
            if (requestLogin && Account.INSTANCE.isGuest()) {
                LikeLoginDialogFragment.showLoginDialog(owner.getContext(),
                        new DealLikeLoginEmptyListener(this));
            }

        }

        @Override
        public void onFailure(boolean requestLogin) {
            if (requestLogin && Account.INSTANCE.isGuest()) {
                LikeLoginDialogFragment.showLoginDialog(owner.getContext(),
                        new DealLikeLoginListener(this));
            }
        }

        static class DealLikeLoginListener implements LikeLoginDialogFragment.LikeLoginListener {

            private final DealLikeCallback dealLikeCallback;

            public DealLikeLoginListener(DealLikeCallback dealLikeCallback) {
                this.dealLikeCallback = dealLikeCallback;
            }

            @Override
            public void onLoginSucceeded() {
                // Resends target state 1 through loginSuccessLike after login.
                PostOperator.getOperator().loginSuccessLike(
                        dealLikeCallback.owner.mPost,
                        dealLikeCallback.owner.mFrom,
                        dealLikeCallback.owner.mRefer,
                        dealLikeCallback.targetState,
                        new DealLikeLoginSuccessEmptyCallback(this),
                        dealLikeCallback.owner.getContext());

            }

            @Override
            public void cancel() {
                dealLikeCallback.owner.cancelLikeStatus();
            }

            /**
             * Both methods are empty, so the retry's result is ignored.
             */
            static class DealLikeLoginSuccessEmptyCallback implements PostOperator.LikeCallback {

                private final DealLikeLoginListener dealLikeLoginListener;

                public DealLikeLoginSuccessEmptyCallback(DealLikeLoginListener dealLikeLoginListener) {
                    this.dealLikeLoginListener = dealLikeLoginListener;
                }

                @Override
                public void onSuccess(boolean requestLogin) {

                }

                @Override
                public void onFailure(boolean requestLogin) {

                }


            }

        }

        /**
         * Listener for the success path; both methods are empty.
         */
        static class DealLikeLoginEmptyListener implements LikeLoginDialogFragment.LikeLoginListener {

            private final DealLikeCallback dealLikeCallback;

            public DealLikeLoginEmptyListener(DealLikeCallback dealLikeCallback) {
                this.dealLikeCallback = dealLikeCallback;
            }

            @Override
            public void onLoginSucceeded() {

            }

            @Override
            public void cancel() {
            }
        }
    }

    /**
     * Result handler for dislike taps. Unlike the like handlers, it has no null check on the post
     * and adds a toast on success.
     */
    static class DislikeResultCallback implements PostOperator.LikeCallback {

        private final PostOperateViewA owner;
        private final int targetState;

        public DislikeResultCallback(PostOperateViewA owner, int targetState) {
            this.owner = owner;
            this.targetState = targetState;
        }

        @Override
        public void onSuccess(boolean requestLogin) {
            if (requestLogin && Account.INSTANCE.isGuest()) {
                LikeLoginDialogFragment.showLoginDialog(owner.getContext(),
                        new DislikeLoginEmptyListener(this));
            }
            // The toast appears only when a dislike was set (-1), not cleared (0), and the
            // DislikeExpConfig switch does not hide it.
            if (targetState == -1 && !DislikeExpConfig.Companion.isDislikeToastHidden()) {
                ToastUtils.show(StringResources.getString2(R.string.on_click_dislike_success));
            }
        }

        @Override
        public void onFailure(boolean requestLogin) {
            if (requestLogin && Account.INSTANCE.isGuest()) {
                LikeLoginDialogFragment.showLoginDialog(owner.getContext(),
                        new DislikeLoginListener(this));
            }
        }

        /**
         * An inner class, unlike the like listeners, so it also holds an implicit reference to the
         * enclosing callback besides its explicit field.
         */
        class DislikeLoginListener implements LikeLoginDialogFragment.LikeLoginListener {

            private final DislikeResultCallback dislikeResultCallback;

            public DislikeLoginListener(DislikeResultCallback dislikeResultCallback) {
                this.dislikeResultCallback = dislikeResultCallback;
            }

            @Override
            public void onLoginSucceeded() {
                // The retry after login goes through likePost, not loginSuccessLike as the like
                // paths do.
                PostOperator.getOperator().likePost(
                        dislikeResultCallback.owner.mPost,
                        dislikeResultCallback.owner.mFrom,
                        dislikeResultCallback.owner.mRefer,
                        dislikeResultCallback.targetState,
                        new DislikeLikeEmptyCallback(this),
                        dislikeResultCallback.owner.getContext());
            }

            @Override
            public void cancel() {
                // Dismissing the dialog delegates to the owner's cancelDislikeStatus.
                dislikeResultCallback.owner.cancelDislikeStatus();
            }

            /**
             * Both methods are empty, so the result of the post-login retry is ignored.
             */
            class DislikeLikeEmptyCallback implements PostOperator.LikeCallback {

                private final DislikeLoginListener dislikeLoginListener;

                public DislikeLikeEmptyCallback(DislikeLoginListener dislikeLoginListener) {
                    this.dislikeLoginListener = dislikeLoginListener;
                }

                @Override
                public void onSuccess(boolean requestLogin) {

                }

                @Override
                public void onFailure(boolean requestLogin) {

                }
            }
        }

        /**
         * Listener for the success path; both methods are empty.
         */
        class DislikeLoginEmptyListener implements LikeLoginDialogFragment.LikeLoginListener {

            private final DislikeResultCallback dislikeResultCallback;

            public DislikeLoginEmptyListener(DislikeResultCallback dislikeResultCallback) {
                this.dislikeResultCallback = dislikeResultCallback;
            }

            @Override
            public void onLoginSucceeded() {

            }

            @Override
            public void cancel() {
            }
        }
    }

}
