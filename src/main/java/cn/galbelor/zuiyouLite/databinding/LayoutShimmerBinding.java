/*
 * Wraps the layout_shimmer layout, whose root is a ShimmerLayout, in a ViewBinding; the binding
 * holds no child views. inflate builds the view, and bind checks it and casts it. getRoot then
 * returns the view typed as ShimmerLayout.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.zuiyouLite.widget.ShimmerLayout;

import sg.selsavik.R;

public final class LayoutShimmerBinding implements ViewBinding {
    @NonNull
    private final ShimmerLayout rootView;

    private LayoutShimmerBinding(@NonNull ShimmerLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ShimmerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShimmerBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation; when attachToParent is true the view is added by hand,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShimmerBinding bind(@NonNull View rootView) {
        // This is the only check bind makes, since there are no children to look up. A root that
        // is not a ShimmerLayout fails with ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutShimmerBinding((ShimmerLayout) rootView);
    }
}
