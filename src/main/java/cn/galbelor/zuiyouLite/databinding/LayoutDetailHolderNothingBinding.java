/*
 * Wraps a layout whose root is used as a plain View with no typed children, so bind accepts any
 * view type and only rejects null.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class LayoutDetailHolderNothingBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private LayoutDetailHolderNothingBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDetailHolderNothingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDetailHolderNothingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends layout params during inflation; adding to it happens separately and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_detail_holder_nothing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDetailHolderNothingBinding bind(@NonNull View rootView) {
        if (rootView != null) {
            // No cast is done here, unlike the other holder bindings, so any View subclass is
            // accepted as the root.
            return new LayoutDetailHolderNothingBinding(rootView);
        }
        throw new NullPointerException("rootView");
    }
}
