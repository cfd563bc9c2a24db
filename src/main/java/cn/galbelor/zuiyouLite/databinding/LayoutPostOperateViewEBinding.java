/*
 * Collects the fourteen child views of the layout_post_operate_view_e layout into one object with
 * typed, non-null fields. inflate places that layout inside a caller-given parent and passes the
 * parent to bind. bind searches for each id in a fixed order, building the binding through the
 * private constructor only when every view is present. If any view is missing, bind throws with
 * that view's resource name. In this layout the like and dislike icons are held as
 * AppCompatImageView.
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

import cn.galbelor.zuiyouLite.ui.postlist.widget.PostDownloadBtnProgressViewInFeed;

import sg.selsavik.R;

/**
 * The private constructor leaves bind as the only way to create an instance, which is why each
 * public field can be trusted to be non-null.
 */
public final class LayoutPostOperateViewEBinding implements ViewBinding {
    /**
     * Whatever view bind received. After inflate this is the parent group, because inflate binds
     * the parent rather than the inflated layout.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final AppCompatImageView commentHintTip;
    @NonNull
    public final AppCompatImageView operateCommentIcon;
    @NonNull
    public final LinearLayout operateDislikeClick;
    @NonNull
    public final AppCompatImageView operateDislikeIcon;
    @NonNull
    public final AppCompatTextView operateDislikeText;
    @NonNull
    public final PostDownloadBtnProgressViewInFeed operateDownload;
    @NonNull
    public final LinearLayout operateLikeClick;
    @NonNull
    public final AppCompatImageView operateLikeIcon;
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
     * The five AppCompatImageView, four LinearLayout and four AppCompatTextView parameters differ
     * only by position. Swapping two of the same type in bind's call would compile yet mis-wire
     * icons or labels, so both orders must stay in step.
     */
    private LayoutPostOperateViewEBinding(@NonNull View view, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull LinearLayout linearLayout, @NonNull AppCompatImageView appCompatImageView3, @NonNull AppCompatTextView appCompatTextView, @NonNull PostDownloadBtnProgressViewInFeed postDownloadBtnProgressViewInFeed, @NonNull LinearLayout linearLayout2, @NonNull AppCompatImageView appCompatImageView4, @NonNull AppCompatTextView appCompatTextView2, @NonNull LinearLayout linearLayout3, @NonNull AppCompatTextView appCompatTextView3, @NonNull LinearLayout linearLayout4, @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatImageView appCompatImageView5) {
        this.rootView = view;
        this.commentHintTip = appCompatImageView;
        this.operateCommentIcon = appCompatImageView2;
        this.operateDislikeClick = linearLayout;
        this.operateDislikeIcon = appCompatImageView3;
        this.operateDislikeText = appCompatTextView;
        this.operateDownload = postDownloadBtnProgressViewInFeed;
        this.operateLikeClick = linearLayout2;
        this.operateLikeIcon = appCompatImageView4;
        this.operateLikeText = appCompatTextView2;
        this.operateReviewClick = linearLayout3;
        this.operateReviewText = appCompatTextView3;
        this.operateShareClick = linearLayout4;
        this.operateShareCountText = appCompatTextView4;
        this.shareIcon = appCompatImageView5;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Performs fourteen nested lookups under view. A successful lookup opens the next level, and a
     * null at any level exits every enclosing if and reaches the throw at the end. The result is
     * all-or-nothing: either every field is filled or no object is made.
     */
    @NonNull
    public static LayoutPostOperateViewEBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.comment_hint_tip;
        // If this id belongs to a view of another class, the cast fails with ClassCastException
        // before the null check. Each cast below behaves the same way.
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.comment_hint_tip);
        if (appCompatImageView != null) {
            // missingId is reassigned just before each lookup, so at the throw it holds the id
            // that returned null. For example, if operate_dislike_click is absent, the third
            // lookup fails and that id is the one reported, even if later ids are also missing.
            missingId = R.id.operate_comment_icon;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.operate_comment_icon);
            if (appCompatImageView2 != null) {
                missingId = R.id.operate_dislike_click;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.operate_dislike_click);
                if (linearLayout != null) {
                    missingId = R.id.operate_dislike_icon;
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.operate_dislike_icon);
                    if (appCompatImageView3 != null) {
                        missingId = R.id.operate_dislike_text;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.operate_dislike_text);
                        if (appCompatTextView != null) {
                            missingId = R.id.operate_download;
                            PostDownloadBtnProgressViewInFeed postDownloadBtnProgressViewInFeed = (PostDownloadBtnProgressViewInFeed) ViewBindings.findChildViewById(view, R.id.operate_download);
                            if (postDownloadBtnProgressViewInFeed != null) {
                                missingId = R.id.operate_like_click;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.operate_like_click);
                                if (linearLayout2 != null) {
                                    missingId = R.id.operate_like_icon;
                                    AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.operate_like_icon);
                                    if (appCompatImageView4 != null) {
                                        missingId = R.id.operate_like_text;
                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.operate_like_text);
                                        if (appCompatTextView2 != null) {
                                            missingId = R.id.operate_review_click;
                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.operate_review_click);
                                            if (linearLayout3 != null) {
                                                missingId = R.id.operate_review_text;
                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.operate_review_text);
                                                if (appCompatTextView3 != null) {
                                                    missingId = R.id.operate_share_click;
                                                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.operate_share_click);
                                                    if (linearLayout4 != null) {
                                                        missingId = R.id.operate_share_count_text;
                                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.operate_share_count_text);
                                                        if (appCompatTextView4 != null) {
                                                            missingId = R.id.share_icon;
                                                            AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.share_icon);
                                                            if (appCompatImageView5 != null) {
                                                                // Only reached after all fourteen views were found.
                                                                // The root passed on is view itself.
                                                                return new LayoutPostOperateViewEBinding(view, appCompatImageView, appCompatImageView2, linearLayout, appCompatImageView3, appCompatTextView, postDownloadBtnProgressViewInFeed, linearLayout2, appCompatImageView4, appCompatTextView2, linearLayout3, appCompatTextView3, linearLayout4, appCompatTextView4, appCompatImageView5);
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
                }
            }
        }
        // Maps the numeric id to its package:type/entry name so the failure message identifies the
        // view by name.
        String str = view.getResources().getResourceName(missingId);
        // Throwing here means bind never returns null or a half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    /**
     * Inflates the layout into viewGroup and binds viewGroup. Because the layout is always
     * attached to the parent, there is no detached form.
     */
    @NonNull
    public static LayoutPostOperateViewEBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // @NonNull does not stop a null at runtime, so the parent is checked here before
        // inflating.
        if (viewGroup != null) {
            // Passing a non-null root makes LayoutInflater attach the new views to viewGroup, so
            // they can be found as its children.
            layoutInflater.inflate(R.layout.layout_post_operate_view_e, viewGroup);
            // Binding the parent means getRoot returns viewGroup. A layout missing any of the
            // fourteen ids produces bind's NullPointerException here.
            return bind(viewGroup);
        }
        // No inflation has happened yet when this is thrown.
        throw new NullPointerException("parent");
    }
}
