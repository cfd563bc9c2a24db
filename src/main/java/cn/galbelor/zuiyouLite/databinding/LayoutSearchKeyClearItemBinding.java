/*
 * Wraps the root of the layout_search_key_clear_item layout in a ViewBinding. The root is a
 * RelativeLayout, and the binding holds no child views. Both inflate paths end in bind, which
 * checks that the view is non-null and casts it; callers reach the view only through getRoot.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class LayoutSearchKeyClearItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private LayoutSearchKeyClearItemBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchKeyClearItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchKeyClearItemBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout parameters are resolved against it.
        // Attaching is done by hand below, so a call with attachToParent true needs a non-null
        // parent or addView throws.
        View root = inflater.inflate(R.layout.layout_search_key_clear_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSearchKeyClearItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than RelativeLayout throws ClassCastException here.
        return new LayoutSearchKeyClearItemBinding((RelativeLayout) rootView);
    }
}
