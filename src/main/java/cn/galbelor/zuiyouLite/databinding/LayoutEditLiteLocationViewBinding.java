/*
 * Binds the layout_edit_lite_location_view layout, whose root is a FrameLayout, and exposes that
 * root a second time as editLocationTextContainer. No child lookup takes place, so bind cannot
 * fail because a child view is missing.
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

public final class LayoutEditLiteLocationViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout editLocationTextContainer;
    @NonNull
    private final FrameLayout rootView;

    private LayoutEditLiteLocationViewBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.editLocationTextContainer = frameLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutEditLiteLocationViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutEditLiteLocationViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_edit_lite_location_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * editLocationTextContainer and getRoot return the same object, because the constructor
     * receives the one FrameLayout twice. A view that is not a FrameLayout fails the cast with
     * ClassCastException. A null view throws NullPointerException with the message rootView.
     */
    @NonNull
    public static LayoutEditLiteLocationViewBinding bind(@NonNull View view) {
        if (view != null) {
            FrameLayout frameLayout = (FrameLayout) view;
            return new LayoutEditLiteLocationViewBinding(frameLayout, frameLayout);
        }
        throw new NullPointerException("rootView");
    }
}
