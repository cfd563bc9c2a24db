/*
 * Holds the FrameLayout root of item_comment_collect_image_nomore; no child views are bound.
 * Callers get an instance from inflate, which inflates the layout and may add it to a parent, or
 * from bind on an existing root. They then use getRoot to place or show it.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

/**
 *              **** ItemCommentCollectImageNomoreBinding ****
 *          Binding View for @R.layout.item_comment_collect_image_nomore
 *
 */
public final class ItemCommentCollectImageNomoreBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ItemCommentCollectImageNomoreBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentCollectImageNomoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentCollectImageNomoreBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // The layout is inflated detached and added through addView only when requested, so the
        // same root is returned either way.
        View root = inflater.inflate(R.layout.item_comment_collect_image_nomore, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentCollectImageNomoreBinding bind(@NonNull View rootView) {
        // Null roots are rejected explicitly. A non-null view that is not a FrameLayout fails at
        // the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemCommentCollectImageNomoreBinding((FrameLayout) rootView);
    }
}
