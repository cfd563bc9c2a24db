/*
 * Binds the review bottom bar layout, whose root is a LinearLayout, to typed fields. inflate
 * builds the layout detached, optionally adds it to a parent, then hands the new root to bind.
 * bind casts that root and finds four child views by id, throwing with the resource name of the
 * first one it cannot find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class LayoutReviewBottomLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, because bind assigns the cast root to both fields.
     */
    @NonNull
    public final LinearLayout bottomRoot;

    @NonNull
    public final ImageView midReviewBottomEmoji;

    @NonNull
    public final TextView midReviewBottomText;

    @NonNull
    public final ImageView reviewCollect;

    @NonNull
    public final ImageView reviewImage;

    private LayoutReviewBottomLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomRoot,
        @NonNull ImageView midReviewBottomEmoji, @NonNull TextView midReviewBottomText,
        @NonNull ImageView reviewCollect, @NonNull ImageView reviewImage) {
        this.rootView = rootView;
        this.bottomRoot = bottomRoot;
        this.midReviewBottomEmoji = midReviewBottomEmoji;
        this.midReviewBottomText = midReviewBottomText;
        this.reviewCollect = reviewCollect;
        this.reviewImage = reviewImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutReviewBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutReviewBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets the parent supply the root's layout
        // params. Adding is done separately, so the new root, not the parent, is returned and
        // bound.
        View root = inflater.inflate(R.layout.layout_review_bottom_layout, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutReviewBottomLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root must be a LinearLayout, or this cast throws ClassCastException before any
            // child lookup.
            LinearLayout bottomRoot = (LinearLayout) rootView;
            // id tracks the lookup in progress so the error below can name the view that was
            // absent.
            id = R.id.mid_review_bottom_emoji;
            ImageView midReviewBottomEmoji = rootView.findViewById(id);
            if (midReviewBottomEmoji != null) {
                id = R.id.mid_review_bottom_text;
                TextView midReviewBottomText = rootView.findViewById(id);
                if (midReviewBottomText != null) {
                    id = R.id.review_collect;
                    ImageView reviewCollect = rootView.findViewById(id);
                    if (reviewCollect != null) {
                        id = R.id.review_image;
                        ImageView reviewImage = rootView.findViewById(id);
                        if (reviewImage != null) {
                            return new LayoutReviewBottomLayoutBinding((LinearLayout) rootView, bottomRoot,
                                midReviewBottomEmoji, midReviewBottomText, reviewCollect, reviewImage);
                        }
                    }
                }
            }
            // Reached only when one of the four lookups returned null. For example, if
            // review_collect is missing, id still holds R.id.review_collect.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
