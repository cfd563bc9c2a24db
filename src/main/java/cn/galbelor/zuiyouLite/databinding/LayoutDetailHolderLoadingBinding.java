/*
 * Wraps a layout made of a FrameLayout root holding one SimpleDraweeView from the Fresco library.
 * inflate creates the tree from the layout resource and passes it to bind. bind requires the
 * drawee child and fails with a NullPointerException naming its id if it is absent.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutDetailHolderLoadingBinding implements ViewBinding {
    @NonNull
    public final SimpleDraweeView detailHolderLoadingAnim;
    @NonNull
    public final FrameLayout detailHolderLoadingRoot;
    @NonNull
    private final FrameLayout rootView;

    private LayoutDetailHolderLoadingBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView detailHolderLoadingAnim, @NonNull FrameLayout detailHolderLoadingRoot) {
        this.rootView = rootView;
        this.detailHolderLoadingAnim = detailHolderLoadingAnim;
        this.detailHolderLoadingRoot = detailHolderLoadingRoot;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDetailHolderLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDetailHolderLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives layout params only; attachment happens below and then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_detail_holder_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDetailHolderLoadingBinding bind(@NonNull View rootView) {
        String missingId;
        SimpleDraweeView detailHolderLoadingAnim = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.detail_holder_loading_anim);
        if (detailHolderLoadingAnim == null) {
            // The message is built from the full resource name of the missing id, so the exception
            // thrown after the if/else names exactly which child is absent.
            missingId = rootView.getResources().getResourceName(R.id.detail_holder_loading_anim);
        } else {
            // The root field is the FrameLayout root itself, so detailHolderLoadingRoot and
            // getRoot() return the same object; a root of any other type fails the cast.
            FrameLayout detailHolderLoadingRoot = (FrameLayout) rootView;
            return new LayoutDetailHolderLoadingBinding((FrameLayout) rootView, detailHolderLoadingAnim, detailHolderLoadingRoot);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
