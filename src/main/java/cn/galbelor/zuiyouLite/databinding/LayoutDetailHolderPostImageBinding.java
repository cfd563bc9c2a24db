/*
 * Binds the post image layout: a FrameLayout root with a SimpleDraweeView cover and an
 * AppCompatImageView tag. bind requires both children, checking cover first and then tag, and
 * throws a NullPointerException naming the first missing one. The post binding calls bind on its
 * nested image view, so this failure propagates through it.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutDetailHolderPostImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final SimpleDraweeView detailHolderImageCover;
    @NonNull
    public final AppCompatImageView detailHolderImageTag;

    private LayoutDetailHolderPostImageBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView detailHolderImageCover, @NonNull AppCompatImageView detailHolderImageTag) {
        this.rootView = rootView;
        this.detailHolderImageCover = detailHolderImageCover;
        this.detailHolderImageTag = detailHolderImageTag;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDetailHolderPostImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDetailHolderPostImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends layout params only; adding to it happens in the next step, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_detail_holder_post_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDetailHolderPostImageBinding bind(@NonNull View rootView) {
        String missingId;
        SimpleDraweeView detailHolderImageCover = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.detail_holder_image_cover);
        if (detailHolderImageCover == null) {
            // If the cover is absent the tag lookup never runs, so with both missing only the
            // cover id is reported.
            missingId = rootView.getResources().getResourceName(R.id.detail_holder_image_cover);
        } else {
            AppCompatImageView detailHolderImageTag = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.detail_holder_image_tag);
            if (detailHolderImageTag == null) {
                missingId = rootView.getResources().getResourceName(R.id.detail_holder_image_tag);
            } else {
                // Both children are stored directly; the FrameLayout cast of the root happens only
                // after both were found.
                return new LayoutDetailHolderPostImageBinding((FrameLayout) rootView, detailHolderImageCover, detailHolderImageTag);
            }
        }
        // missingId was set on whichever branch failed; the message is the fixed prefix followed
        // by that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
