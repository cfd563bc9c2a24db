/*
 * Holds typed references to the sixteen child views of the layout_post_operate_view_base_a_min
 * layout, so callers can reach them without repeating id lookups. inflate first inflates that
 * layout into a parent the caller supplies, then passes that parent to bind. bind can also be
 * called directly on a view that already contains the layout. bind looks up each id in a fixed
 * order and either builds the object through the private constructor or throws, naming the first
 * id it could not find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.postlist.widget.LikeImageView;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostDownloadBtnProgressViewInFeed;

import sg.selsavik.R;

/**
 * Instances come only from bind or inflate because the constructor is private. Every public field
 * is non-null, since bind builds the object only after every lookup has succeeded.
 */
public final class LayoutPostOperateViewBaseAMinBinding implements ViewBinding {
    /**
     * This is the view that bind was called with. After inflate it is the parent ViewGroup, not
     * the inflated layout's own top view, because inflate binds the parent.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final LinearLayout emptyOperate;
    @NonNull
    public final TextView likeDownText;
    @NonNull
    public final AppCompatImageView operateCommentIcon;
    @NonNull
    public final LinearLayout operateDislikeClick;
    @NonNull
    public final LikeImageView operateDislikeIcon;
    @NonNull
    public final AppCompatTextView operateDislikeText;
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
    public final LinearLayout operateRoot;
    @NonNull
    public final LinearLayout operateShareClick;
    @NonNull
    public final AppCompatTextView operateShareCountText;
    @NonNull
    public final AppCompatImageView shareIcon;

    /**
     * Arguments are positional and several share a type (six LinearLayout, four
     * AppCompatTextView). A swapped pair would still compile but would wire a field to the wrong
     * view, so this order must match the call in bind.
     */
    private LayoutPostOperateViewBaseAMinBinding(@NonNull View view, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull AppCompatImageView appCompatImageView, @NonNull LinearLayout linearLayout2, @NonNull LikeImageView likeImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull PostDownloadBtnProgressViewInFeed postDownloadBtnProgressViewInFeed, @NonNull LinearLayout linearLayout3, @NonNull LikeImageView likeImageView2, @NonNull AppCompatTextView appCompatTextView2, @NonNull LinearLayout linearLayout4, @NonNull AppCompatTextView appCompatTextView3, @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6, @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatImageView appCompatImageView2) {
        this.rootView = view;
        this.emptyOperate = linearLayout;
        this.likeDownText = textView;
        this.operateCommentIcon = appCompatImageView;
        this.operateDislikeClick = linearLayout2;
        this.operateDislikeIcon = likeImageView;
        this.operateDislikeText = appCompatTextView;
        this.operateDownload = postDownloadBtnProgressViewInFeed;
        this.operateLikeClick = linearLayout3;
        this.operateLikeIcon = likeImageView2;
        this.operateLikeText = appCompatTextView2;
        this.operateReviewClick = linearLayout4;
        this.operateReviewText = appCompatTextView3;
        this.operateRoot = linearLayout5;
        this.operateShareClick = linearLayout6;
        this.operateShareCountText = appCompatTextView4;
        this.shareIcon = appCompatImageView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Looks up every child id under view and returns a populated binding only if all sixteen are
     * present. The lookups are nested, so each runs only after the one before it succeeded. A null
     * at any depth falls out of all the enclosing ifs to the throw at the end.
     */
    @NonNull
    public static LayoutPostOperateViewBaseAMinBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.empty_operate;
        // If a view with this id exists but is not a LinearLayout, the cast throws
        // ClassCastException rather than the missing-view NullPointerException. The same holds for
        // every cast below.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.empty_operate);
        if (linearLayout != null) {
            // missingId is set before each lookup, so when a lookup returns null it already holds
            // the failing id. For example, if operate_like_icon and share_icon are both absent,
            // checking stops at operate_like_icon, and only that name is reported.
            missingId = R.id.like_down_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.like_down_text);
            if (textView != null) {
                missingId = R.id.operate_comment_icon;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.operate_comment_icon);
                if (appCompatImageView != null) {
                    missingId = R.id.operate_dislike_click;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.operate_dislike_click);
                    if (linearLayout2 != null) {
                        missingId = R.id.operate_dislike_icon;
                        LikeImageView likeImageView = (LikeImageView) ViewBindings.findChildViewById(view, R.id.operate_dislike_icon);
                        if (likeImageView != null) {
                            missingId = R.id.operate_dislike_text;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.operate_dislike_text);
                            if (appCompatTextView != null) {
                                missingId = R.id.operate_download;
                                PostDownloadBtnProgressViewInFeed postDownloadBtnProgressViewInFeed = (PostDownloadBtnProgressViewInFeed) ViewBindings.findChildViewById(view, R.id.operate_download);
                                if (postDownloadBtnProgressViewInFeed != null) {
                                    missingId = R.id.operate_like_click;
                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.operate_like_click);
                                    if (linearLayout3 != null) {
                                        missingId = R.id.operate_like_icon;
                                        LikeImageView likeImageView2 = (LikeImageView) ViewBindings.findChildViewById(view, R.id.operate_like_icon);
                                        if (likeImageView2 != null) {
                                            missingId = R.id.operate_like_text;
                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.operate_like_text);
                                            if (appCompatTextView2 != null) {
                                                missingId = R.id.operate_review_click;
                                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.operate_review_click);
                                                if (linearLayout4 != null) {
                                                    missingId = R.id.operate_review_text;
                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.operate_review_text);
                                                    if (appCompatTextView3 != null) {
                                                        missingId = R.id.operate_root;
                                                        LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.operate_root);
                                                        if (linearLayout5 != null) {
                                                            missingId = R.id.operate_share_click;
                                                            LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.operate_share_click);
                                                            if (linearLayout6 != null) {
                                                                missingId = R.id.operate_share_count_text;
                                                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.operate_share_count_text);
                                                                if (appCompatTextView4 != null) {
                                                                    missingId = R.id.share_icon;
                                                                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.share_icon);
                                                                    if (appCompatImageView2 != null) {
                                                                        // This is reached only when all sixteen lookups
                                                                        // returned non-null. The stored root is view itself,
                                                                        // not any of the found children.
                                                                        return new LayoutPostOperateViewBaseAMinBinding(view, linearLayout, textView, appCompatImageView, linearLayout2, likeImageView, appCompatTextView, postDownloadBtnProgressViewInFeed, linearLayout3, likeImageView2, appCompatTextView2, linearLayout4, appCompatTextView3, linearLayout5, linearLayout6, appCompatTextView4, appCompatImageView2);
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
            }
        }
        // Turns the failing integer id into its resource name, in the package:type/entry form, so
        // the message names the view instead of a number.
        String str = view.getResources().getResourceName(missingId);
        // bind throws rather than returning null, so a caller never receives a partly bound
        // object.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @NonNull
    public static LayoutPostOperateViewBaseAMinBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // @NonNull is not enforced at runtime, so a null parent is rejected here before anything
        // is inflated.
        if (viewGroup != null) {
            // Because the root is non-null, LayoutInflater attaches the inflated views to
            // viewGroup, which makes them children that bind can find by id.
            layoutInflater.inflate(R.layout.layout_post_operate_view_base_a_min, viewGroup);
            // Binds the parent rather than any returned view, so getRoot on the result returns
            // viewGroup. An id missing from the layout surfaces as bind's NullPointerException.
            return bind(viewGroup);
        }
        // The message is only the parameter name; nothing has been inflated at this point.
        throw new NullPointerException("parent");
    }
}
