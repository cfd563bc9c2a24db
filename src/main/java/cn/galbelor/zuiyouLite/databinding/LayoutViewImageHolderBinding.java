/*
 * Binds the layout_view_image_holder layout: inflate builds the tree and passes its root to bind,
 * which finds a SmoothScaleImageView and an ArcProgressView below the FrameLayout root and returns
 * a binding only if both exist.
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

import cn.galbelor.zuiyouLite.status.widget.ArcProgressView;
import cn.galbelor.zuiyouLite.ui.preview.wight.SmoothScaleImageView;

import sg.selsavik.R;
public final class LayoutViewImageHolderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SmoothScaleImageView statusFbViewImageItemImage;

    @NonNull
    public final ArcProgressView statusFbViewImageItemProgress;

    private LayoutViewImageHolderBinding(@NonNull FrameLayout rootView,
            @NonNull SmoothScaleImageView statusFbViewImageItemImage,
            @NonNull ArcProgressView statusFbViewImageItemProgress) {
        this.rootView = rootView;
        this.statusFbViewImageItemImage = statusFbViewImageItemImage;
        this.statusFbViewImageItemProgress = statusFbViewImageItemProgress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutViewImageHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates without attaching, so a non-null parent only supplies layout parameters; the
     * explicit addView then attaches on request, which needs parent to be non-null.
     */
    @NonNull
    public static LayoutViewImageHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_view_image_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The image view is searched before the progress view, so if both are missing the exception
     * names status_fb_view_image_item_image and the progress id is never checked.
     */
    @NonNull
    public static LayoutViewImageHolderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.status_fb_view_image_item_image;
            SmoothScaleImageView statusFbViewImageItemImage = ViewBindings.findChildViewById(rootView, id);
            if (statusFbViewImageItemImage == null) {
                break missingId;
            }

            id = R.id.status_fb_view_image_item_progress;
            ArcProgressView statusFbViewImageItemProgress = ViewBindings.findChildViewById(rootView, id);
            if (statusFbViewImageItemProgress == null) {
                break missingId;
            }

            // The cast happens only after both lookups succeed, so a root that is not a
            // FrameLayout fails here with ClassCastException rather than with the missing-view
            // message.
            return new LayoutViewImageHolderBinding((FrameLayout) rootView,
                    statusFbViewImageItemImage, statusFbViewImageItemProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
