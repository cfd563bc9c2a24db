/*
 * Binds the post operate bar layout to typed fields. inflate puts the layout's views into a parent
 * supplied by the caller and hands that parent to bind. bind finds each required child view by id
 * and builds one holder whose fields never change. The parent itself becomes the binding root, so
 * getRoot returns the container passed in rather than a view from the layout file. Lookups run in
 * a fixed order and stop at the first id that finds nothing, and that id is turned into its
 * resource name for the error.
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

import cn.galbelor.zuiyouLite.widget.TopicWithDownloadView;

import sg.selsavik.R;

/**
 * Holds one reference per view with an id in the layout. Every field is final and set once in the
 * private constructor, so instances come only from bind or inflate.
 */
public final class LayoutPostOperateViewBBinding implements ViewBinding {
    /**
     * The view the other fields were looked up in; after inflate it is the parent passed by the
     * caller.
     */
    @NonNull
    private final View rootView;

    /**
     * Each public view field below is non-null once an instance exists, since bind throws rather
     * than pass a null view to the constructor.
     */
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

    @NonNull
    public final TopicWithDownloadView topicWithDownload;

    /**
     * Private so that the lookups in bind always run before an instance exists. Arguments follow
     * the field order, and swapping two views of the same type here would compile but bind the
     * wrong views.
     */
    private LayoutPostOperateViewBBinding(@NonNull View rootView, @NonNull AppCompatImageView commentHintTip,
        @NonNull AppCompatImageView operateCommentIcon, @NonNull LinearLayout operateDislikeClick,
        @NonNull AppCompatImageView operateDislikeIcon, @NonNull AppCompatTextView operateDislikeText,
        @NonNull LinearLayout operateLikeClick, @NonNull AppCompatImageView operateLikeIcon,
        @NonNull AppCompatTextView operateLikeText, @NonNull LinearLayout operateReviewClick,
        @NonNull AppCompatTextView operateReviewText, @NonNull LinearLayout operateShareClick,
        @NonNull AppCompatTextView operateShareCountText, @NonNull AppCompatImageView shareIcon,
        @NonNull TopicWithDownloadView topicWithDownload) {
        this.rootView = rootView;
        this.commentHintTip = commentHintTip;
        this.operateCommentIcon = operateCommentIcon;
        this.operateDislikeClick = operateDislikeClick;
        this.operateDislikeIcon = operateDislikeIcon;
        this.operateDislikeText = operateDislikeText;
        this.operateLikeClick = operateLikeClick;
        this.operateLikeIcon = operateLikeIcon;
        this.operateLikeText = operateLikeText;
        this.operateReviewClick = operateReviewClick;
        this.operateReviewText = operateReviewText;
        this.operateShareClick = operateShareClick;
        this.operateShareCountText = operateShareCountText;
        this.shareIcon = shareIcon;
        this.topicWithDownload = topicWithDownload;
    }

    /**
     * Returns whatever bind was given, which after inflate is the caller's parent group rather
     * than a view from the layout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Needs a parent: the two-argument inflate call attaches the layout's views to it at once, and
     * there is no variant that leaves them detached.
     */
    @NonNull
    public static LayoutPostOperateViewBBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at run time, so a null parent is rejected here,
        // with a message naming the argument, before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The inflater's return value is ignored; when a parent is given, inflate returns that
        // parent, which is what bind receives next.
        inflater.inflate(R.layout.layout_post_operate_view_b, parent);
        // bind searches the whole parent, so these ids must be unique within it; findViewById
        // returns the first matching view in the tree.
        return bind(parent);
    }

    @NonNull
    public static LayoutPostOperateViewBBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so when a lookup returns null it names
        // the view that was missing.
        int id;
        // Labeled block: a full chain of found views returns from inside it, and any null falls
        // out to the break and on to the error below.
        missingId: {
            id = R.id.comment_hint_tip;
            // findViewById returns null when no descendant has the id, and the assignment casts to
            // the declared type, so a view of another class with this id throws ClassCastException
            // here instead of yielding null.
            AppCompatImageView commentHintTip = rootView.findViewById(id);
            if (commentHintTip != null) {
                id = R.id.operate_comment_icon;
                AppCompatImageView operateCommentIcon = rootView.findViewById(id);
                if (operateCommentIcon != null) {
                    id = R.id.operate_dislike_click;
                    LinearLayout operateDislikeClick = rootView.findViewById(id);
                    if (operateDislikeClick != null) {
                        id = R.id.operate_dislike_icon;
                        AppCompatImageView operateDislikeIcon = rootView.findViewById(id);
                        if (operateDislikeIcon != null) {
                            id = R.id.operate_dislike_text;
                            AppCompatTextView operateDislikeText = rootView.findViewById(id);
                            if (operateDislikeText != null) {
                                id = R.id.operate_like_click;
                                LinearLayout operateLikeClick = rootView.findViewById(id);
                                if (operateLikeClick != null) {
                                    id = R.id.operate_like_icon;
                                    AppCompatImageView operateLikeIcon = rootView.findViewById(id);
                                    if (operateLikeIcon != null) {
                                        id = R.id.operate_like_text;
                                        AppCompatTextView operateLikeText = rootView.findViewById(id);
                                        if (operateLikeText != null) {
                                            id = R.id.operate_review_click;
                                            LinearLayout operateReviewClick = rootView.findViewById(id);
                                            if (operateReviewClick != null) {
                                                id = R.id.operate_review_text;
                                                AppCompatTextView operateReviewText = rootView.findViewById(id);
                                                if (operateReviewText != null) {
                                                    id = R.id.operate_share_click;
                                                    LinearLayout operateShareClick = rootView.findViewById(id);
                                                    if (operateShareClick != null) {
                                                        id = R.id.operate_share_count_text;
                                                        AppCompatTextView operateShareCountText = rootView.findViewById(id);
                                                        if (operateShareCountText != null) {
                                                            id = R.id.share_icon;
                                                            AppCompatImageView shareIcon = rootView.findViewById(id);
                                                            if (shareIcon != null) {
                                                                id = R.id.topic_with_download;
                                                                TopicWithDownloadView topicWithDownload = rootView.findViewById(id);
                                                                // Only when all fourteen lookups succeed is a
                                                                // binding built.
                                                                if (topicWithDownload != null) {
                                                                    return new LayoutPostOperateViewBBinding(rootView, commentHintTip,
                                                                        operateCommentIcon, operateDislikeClick, operateDislikeIcon,
                                                                        operateDislikeText, operateLikeClick, operateLikeIcon,
                                                                        operateLikeText, operateReviewClick, operateReviewText,
                                                                        operateShareClick, operateShareCountText, shareIcon,
                                                                        topicWithDownload);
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
            // Reached only after some lookup returned null. Example: if operate_like_text is
            // absent, the seven lookups before it succeed, id is left at R.id.operate_like_text,
            // and control arrives here.
            break missingId;
        }
        // getResourceName gives the full "package:type/entry" name of the missing id, so the
        // message ends in something like ":id/operate_like_text".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so a caller catching that type also catches a missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
