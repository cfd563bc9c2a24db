/*
 * A post action bar variant that adds a dislike button and count beside the like controls it
 * inherits from PostOperateView. initOperateView inflates one of two layouts by screen width, then
 * initView binds the views, initAnim runs, and initClick wires the dislike button. Like and
 * dislike both send a vote through PostOperator.likePost with a type of 1 (like), -1 (dislike) or
 * 0 (clear). Both buttons are disabled while the call is made and re-enabled once likePost
 * returns. refreshLikeValue then redraws counts and selected states from mPost.
 */
package cn.galbelor.zuiyouLite.ui.postlist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.feature.account.login.LoginActivity;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostOperator;

import util.CountFormatter;
import app.core.base.util.LiveLogger;
import util.NetworkUtils;
import util.ToastUtils;
import app.core.main.config.common.LikeGuideConfig;
import app.core.main.feature.LikeGuide;
import app.core.main.res.ResourceUtil;
import app.core.main.stat.PostStat;

import java.util.concurrent.TimeUnit;

import k.q.a.k.b;
import k.r.a.b.a;

import sg.selsavik.R;

public class PostOperateViewE extends PostOperateView {

    /**
     * Dislike touch target, bound in initView; it is null before that, which is why
     * refreshLikeValue checks it.
     */
    private View mDisLikeClick;
    private TextView mDisLikeCount;

    public PostOperateViewE(Context context) {
        super(context);
    }

    public PostOperateViewE(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PostOperateViewE(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs from the click binding made in initClick: it logs, sends the dislike toggle, then
     * reports the click with the label "dislike icon".
     */
    private void onDislikeIconClick(Void aVoid) {
        LiveLogger.log(50L);
        onClickDislikePost();
        PostStat.report(mFrom, mPost, "dislike icon");
    }

    /**
     * Without network nothing is sent and only an error toast shows. With show_toast true the like
     * toggles; with false a like (type 1) is always sent.
     */
    @Override
    public void dealLike(final boolean show_toast) {

        if (!NetworkUtils.isAvailable(BaseApplication.getAppContext())) {
            ToastUtils.show(ResourceUtil.getString(R.string.error_net));
            return;
        }

        if (show_toast) {
            mLikeClick.setClickable(false);
            mDisLikeClick.setEnabled(false);
            // Undo when already liked, otherwise like: isLiked 1 gives 0, while isLiked 0 or -1
            // gives 1, so a disliked post switches straight to liked.
            final int likeType = (mPost.isLiked != 1 ? 1 : 0);

            // The listener fires only when the post is becoming liked, never when a like is being
            // removed.
            if (mPost.isLiked == 0 || mPost.isLiked == -1) {
                b.h();
                if (mLikeListener != null)
                    mLikeListener.onLike();
            }

            PostOperator.getOperator().likePost(mPost, mFrom, mRefer, likeType, new PostOperator.LikeCallback() {
                @Override
                public void onFailed(boolean login) {
                    if (login) {
                        LoginActivity.open(getContext(), false, false, "other", 0);
                    }
                }

                @Override
                public void onSuccess() {
                    // The callback can arrive after mPost has been cleared, so it bails out before
                    // touching it.
                    if (mPost == null) {
                        return;
                    }
                    // The like guide appears only after a new like, not after an undo, and only
                    // when its config allows it.
                    if (likeType == 1) {
                        if (LikeGuideConfig.isDisabled()) {
                            return;
                        }
                        LikeGuide.Companion.show(getContext());
                    }
                }

            }, getContext());
        } else {

            // Type 1 is sent whatever isLiked is, so an already liked post is not toggled off on
            // this path.
            PostOperator.getOperator().likePost(mPost, mFrom, mRefer, 1, new PostOperator.LikeCallback() {
                @Override
                public void onFailed(boolean login) {
                    if (login) {
                        LoginActivity.open(getContext(), false, false, "other", 0);
                    }
                }

                @Override
                public void onSuccess() {
                    if (mPost == null) {
                        return;
                    }
                    if (!LikeGuideConfig.isDisabled()) {
                        LikeGuide.Companion.show(getContext());
                    }
                }
            }, getContext());
        }
        // Runs right after likePost returns, so the bar redraws from whatever mPost holds at that
        // moment.
        mLikeClick.setClickable(true);
        mDisLikeClick.setEnabled(true);
        refreshLikeValue();
    }

    @Override
    public void initClick() {
        super.initClick();
        // Binds the dislike button to onDislikeIconClick; it must run after initView has inflated
        // and found the views.
        a.a(findViewById(R.id.operate_dislike_click))
                .X(100L, TimeUnit.MILLISECONDS)
                .S(aVoid -> onDislikeIconClick(aVoid));
    }

    @Override
    public void initOperateView() {
        // Width is in raw pixels: a 1080-pixel-wide screen gets the full layout, a 640-pixel one
        // the compact layout.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // narrow screens get the compact layout
        if (metrics.widthPixels >= 720)
            inflate(getContext(), R.layout.layout_post_operate_view_e, this);
        else
            inflate(getContext(), R.layout.layout_post_operate_view_e_min, this);
        // Order matters: views exist only after inflate, and initClick looks up views that
        // initView expects to be present.
        initView();
        initAnim();
        initClick();
    }

    @Override
    public void initView() {
        super.initView();
        mDisLikeClick = findViewById(R.id.operate_dislike_click);
        mDisLikeCount = findViewById(R.id.operate_dislike_text);
    }

    public void onClickDislikePost() {
        mDisLikeClick.setEnabled(false);
        mLikeClick.setClickable(false);
        // Dislike unless already disliked: isLiked 1 or 0 gives -1, while isLiked -1 gives 0,
        // which clears the vote.
        final int type = (mPost.isLiked != -1 ? -1 : 0);

        PostOperator.getOperator().likePost(mPost, mFrom, mRefer, type, new PostOperator.LikeCallback() {
            @Override
            public void onFailed(boolean login) {
                if (login) {
                    LoginActivity.open(getContext(), false, false, "other", 0);
                }
            }

            @Override
            public void onSuccess() {
                // On success it only checks mPost; no guide is shown for dislikes.
                if (mPost == null)
                    return;
            }
        }, getContext());
        mDisLikeClick.setEnabled(true);
        mLikeClick.setClickable(true);
        refreshLikeValue();
    }

    @Override
    public void refreshLikeValue() {
        // Negative counts are clamped to 0, and a zero count shows empty text rather than "0":
        // upCount 0 gives "", while a positive count goes through CountFormatter.
        int up = mPost.upCount > 0 ? mPost.upCount : 0;
        int down = mPost.downCount > 0 ? mPost.downCount : 0;
        String upText = "";
        String downText = "";
        if (up > 0) upText = CountFormatter.format(up);
        if (down > 0) downText = CountFormatter.format(down);
        if (mLikeCount != null) mLikeCount.setText(upText);
        if (mLikeClick != null)
            mLikeClick.setSelected(mPost != null && PostDataBean.isLikedState(mPost.isLiked));
        if (mDisLikeCount != null) mDisLikeCount.setText(downText);
        if (mDisLikeClick != null)
            mDisLikeClick.setSelected(mPost != null && PostDataBean.isDisLikedState(mPost.isLiked));

    }
}
