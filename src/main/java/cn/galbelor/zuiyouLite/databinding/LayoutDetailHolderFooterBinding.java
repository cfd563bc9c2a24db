/*
 * Wraps a layout whose whole content is a single AppCompatTextView root, with no child lookups;
 * inflate builds it from the layout resource and bind wraps an existing view.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class LayoutDetailHolderFooterBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    private LayoutDetailHolderFooterBinding(@NonNull AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public AppCompatTextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDetailHolderFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDetailHolderFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching happens in the next step and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_detail_holder_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDetailHolderFooterBinding bind(@NonNull View rootView) {
        if (rootView != null) {
            // The cast throws ClassCastException if the root is any other view type; a null root
            // skips to the NullPointerException below.
            return new LayoutDetailHolderFooterBinding((AppCompatTextView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
