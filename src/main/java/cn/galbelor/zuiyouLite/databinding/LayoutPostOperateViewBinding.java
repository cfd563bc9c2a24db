/*
 * Gives typed access to the eleven child views of the layout_post_operate_view layout. inflate
 * adds that layout to a caller's parent and then calls bind on the parent. bind can also be used
 * on any view that already holds these children. bind checks the ids one by one in a fixed order
 * and constructs the binding only when all are found; otherwise it throws, naming the first id
 * that is missing.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.postlist.widget.LikeImageView;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostDownloadBtnProgressViewInFeed;

import sg.selsavik.R;

/**
 * Created only by bind, because the constructor is private, so every public field refers to a view
 * that was actually found.
 */
public final class LayoutPostOperateViewBinding implements ViewBinding {
    /**
     * Returned by getRoot. When the binding comes from inflate, this is the parent that was passed
     * in.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final AppCompatImageView commentHintTip;
    @NonNull
    public final AppCompatImageView operateCommentIcon;
    @NonNull
    public final PostDownloadBtnProgressViewInFeed operateDownload;
    @NonNull
    public final LinearLayout operateLikeClick;
    @NonNull
    public final LikeImageView operateLikeIcon;
    @NonNull
    public final AppCompatTextView operateLikeText;
    @NonNull
    public final LinearLayout operateReviewClick;
    @NonNull
    public final AppCompatTextView operateReviewText;
    @NonNull
    public final LinearLayout operateShareClick;
    @NonNull
    public final AppCompatTextView operateShareCountText;
    @NonNull
    public final AppCompatImageView shareIcon;

    /**
     * Three AppCompatImageView, three LinearLayout and three AppCompatTextView arguments arrive by
     * position. Reordering them here or in bind's call would assign views to the wrong fields
     * without any compile error.
     */
    private LayoutPostOperateViewBinding(@NonNull View view, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull PostDownloadBtnProgressViewInFeed postDownloadBtnProgressViewInFeed, @NonNull LinearLayout linearLayout, @NonNull LikeImageView likeImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull LinearLayout linearLayout2, @NonNull AppCompatTextView appCompatTextView2, @NonNull LinearLayout linearLayout3, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatImageView appCompatImageView3) {
        this.rootView = view;
        this.commentHintTip = appCompatImageView;
        this.operateCommentIcon = appCompatImageView2;
        this.operateDownload = postDownloadBtnProgressViewInFeed;
        this.operateLikeClick = linearLayout;
        this.operateLikeIcon = likeImageView;
        this.operateLikeText = appCompatTextView;
        this.operateReviewClick = linearLayout2;
        this.operateReviewText = appCompatTextView2;
        this.operateShareClick = linearLayout3;
        this.operateShareCountText = appCompatTextView3;
        this.shareIcon = appCompatImageView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup is nested inside the success branch of the previous one, so the first null ends
     * the search and control drops to the throw below. No fields are set until all eleven lookups
     * have succeeded.
     */
    @NonNull
    public static LayoutPostOperateViewBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.comment_hint_tip;
        // A view with this id that is not an AppCompatImageView causes a ClassCastException here
        // instead of the missing-view error. Every later cast behaves the same way.
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.comment_hint_tip);
        if (appCompatImageView != null) {
            // missingId always names the id about to be looked up. For example, if only
            // operate_download is absent, the third lookup returns null and the message reports
            // operate_download.
            missingId = R.id.operate_comment_icon;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.operate_comment_icon);
            if (appCompatImageView2 != null) {
                missingId = R.id.operate_download;
                PostDownloadBtnProgressViewInFeed postDownloadBtnProgressViewInFeed = (PostDownloadBtnProgressViewInFeed) ViewBindings.findChildViewById(view, R.id.operate_download);
                if (postDownloadBtnProgressViewInFeed != null) {
                    missingId = R.id.operate_like_click;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.operate_like_click);
                    if (linearLayout != null) {
                        missingId = R.id.operate_like_icon;
                        LikeImageView likeImageView = (LikeImageView) ViewBindings.findChildViewById(view, R.id.operate_like_icon);
                        if (likeImageView != null) {
                            missingId = R.id.operate_like_text;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.operate_like_text);
                            if (appCompatTextView != null) {
                                missingId = R.id.operate_review_click;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.operate_review_click);
                                if (linearLayout2 != null) {
                                    missingId = R.id.operate_review_text;
                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.operate_review_text);
                                    if (appCompatTextView2 != null) {
                                        missingId = R.id.operate_share_click;
                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.operate_share_click);
                                        if (linearLayout3 != null) {
                                            missingId = R.id.operate_share_count_text;
                                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.operate_share_count_text);
                                            if (appCompatTextView3 != null) {
                                                missingId = R.id.share_icon;
                                                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.share_icon);
                                                if (appCompatImageView3 != null) {
                                                    // Reached only when none of the eleven lookups
                                                    // returned null.
                                                    return new LayoutPostOperateViewBinding(view, appCompatImageView, appCompatImageView2, postDownloadBtnProgressViewInFeed, linearLayout, likeImageView, appCompatTextView, linearLayout2, appCompatTextView2, linearLayout3, appCompatTextView3, appCompatImageView3);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the integer id into its package:type/entry resource name, making the message
        // readable.
        String str = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    /**
     * Always attaches the inflated layout to viewGroup, then binds the parent, not the inflated
     * layout's top view.
     */
    @NonNull
    public static LayoutPostOperateViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent is caught here, because @NonNull does not check anything at runtime.
        if (viewGroup != null) {
            // With a non-null root, the inflated views are added under viewGroup, which is where
            // bind then searches for them.
            layoutInflater.inflate(R.layout.layout_post_operate_view, viewGroup);
            return bind(viewGroup);
        }
        // Thrown before any inflation, so the caller's view tree is left untouched.
        throw new NullPointerException("parent");
    }
}
