/*
 * Wraps a layout whose root is a LinearLayout holding one required AppCompatImageView, and gives
 * typed access to both views. The inflate methods build the view tree from the layout resource and
 * hand it to bind. bind can also be called directly on a view inflated elsewhere; it checks that
 * the image child exists before building the binding.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutDetailHolderEmptyBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView detailHolderEmptyImage;
    @NonNull
    public final LinearLayout detailHolderEmptyRoot;
    @NonNull
    private final LinearLayout rootView;

    private LayoutDetailHolderEmptyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView detailHolderEmptyImage, @NonNull LinearLayout detailHolderEmptyRoot) {
        this.rootView = rootView;
        this.detailHolderEmptyImage = detailHolderEmptyImage;
        this.detailHolderEmptyRoot = detailHolderEmptyRoot;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDetailHolderEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDetailHolderEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build the root's layout params from
        // parent, while attaching happens in the next step; when attachToParent is true, parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.layout_detail_holder_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDetailHolderEmptyBinding bind(@NonNull View rootView) {
        String missingId;
        AppCompatImageView detailHolderEmptyImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.detail_holder_empty_image);
        if (detailHolderEmptyImage == null) {
            // getResourceName gives the id's full package:type/entry name, and that name becomes
            // the tail of the exception message thrown below.
            missingId = rootView.getResources().getResourceName(R.id.detail_holder_empty_image);
        } else {
            // detailHolderEmptyRoot is the root view itself, so this field and getRoot() return
            // the same object; no lookup is needed for it, and a root of another type fails the
            // cast.
            LinearLayout detailHolderEmptyRoot = (LinearLayout) rootView;
            return new LayoutDetailHolderEmptyBinding((LinearLayout) rootView, detailHolderEmptyImage, detailHolderEmptyRoot);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
