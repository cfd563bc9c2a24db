/*
 * Binding for item_comment_collect_image_long_press_hint, a layout whose only referenced view is
 * its FrameLayout root. inflate builds the tree and optionally attaches it. bind wraps the root
 * without any child lookups, so getRoot is the sole accessor.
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
 *              **** ItemCommentCollectImageLongPressHintBinding ****
 *          Binding View for @R.layout.item_comment_collect_image_long_press_hint
 *
 */
public final class ItemCommentCollectImageLongPressHintBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ItemCommentCollectImageLongPressHintBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentCollectImageLongPressHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentCollectImageLongPressHintBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent,
                                                                      boolean attachToParent) {
        // attachToRoot false keeps root pointing at the inflated FrameLayout rather than at
        // parent, which bind needs for its cast.
        View root = inflater.inflate(R.layout.item_comment_collect_image_long_press_hint, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentCollectImageLongPressHintBinding bind(@NonNull View rootView) {
        // With no child ids to resolve, a null root is the only failure checked here, reported by
        // the parameter name; a non-FrameLayout root fails at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemCommentCollectImageLongPressHintBinding((FrameLayout) rootView);
    }
}
