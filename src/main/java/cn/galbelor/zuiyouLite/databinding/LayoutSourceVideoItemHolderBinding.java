/*
 * Binds the layout_source_video_item_holder layout, an AspectRatioFrameLayout root with five child
 * views: a plain View, a TextView, a SimpleDraweeView, a FrameLayout and an ImageView, each found
 * by its own id. inflate builds the tree and passes it to bind. bind checks every id in order and
 * constructs the binding only after all five are found. Callers thus get either a binding whose
 * six views are all non-null, or an exception that names the first missing id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutSourceVideoItemHolderBinding implements ViewBinding {
    /**
     * Typed as AspectRatioFrameLayout so that callers of getRoot get that type without casting.
     */
    @NonNull
    private final AspectRatioFrameLayout rootView;

    /**
     * Plain View type, so any view class under source_video_item_cover satisfies the lookup.
     */
    @NonNull
    public final View sourceVideoItemCover;

    @NonNull
    public final TextView sourceVideoItemDuration;

    @NonNull
    public final SimpleDraweeView sourceVideoItemImage;

    @NonNull
    public final FrameLayout sourceVideoItemSelectClick;

    @NonNull
    public final ImageView sourceVideoItemSelectIcon;

    /**
     * Private and called only from bind, after every lookup has succeeded.
     */
    private LayoutSourceVideoItemHolderBinding(@NonNull AspectRatioFrameLayout rootView,
                                               @NonNull View sourceVideoItemCover, @NonNull TextView sourceVideoItemDuration,
                                               @NonNull SimpleDraweeView sourceVideoItemImage,
                                               @NonNull FrameLayout sourceVideoItemSelectClick,
                                               @NonNull ImageView sourceVideoItemSelectIcon) {
        this.rootView = rootView;
        this.sourceVideoItemCover = sourceVideoItemCover;
        this.sourceVideoItemDuration = sourceVideoItemDuration;
        this.sourceVideoItemImage = sourceVideoItemImage;
        this.sourceVideoItemSelectClick = sourceVideoItemSelectClick;
        this.sourceVideoItemSelectIcon = sourceVideoItemSelectIcon;
    }

    @Override
    @NonNull
    public AspectRatioFrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout parameters from a container, and the caller must
     * attach it.
     */
    @NonNull
    public static LayoutSourceVideoItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSourceVideoItemHolderBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; attaching is done below, so attachToParent true requires a
        // non-null parent or addView throws.
        View root = inflater.inflate(R.layout.layout_source_video_item_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Check order follows field order. With both duration and image missing, the message names
     * source_video_item_duration, because the image lookup is never reached.
     */
    @NonNull
    public static LayoutSourceVideoItemHolderBinding bind(@NonNull View rootView) {
        // A missing child view records its id and breaks out to the error below.
        int id;
        missingId: {
            View sourceVideoItemCover = ViewBindings.findChildViewById(rootView, R.id.source_video_item_cover);
            if (sourceVideoItemCover == null) {
                id = R.id.source_video_item_cover;
                break missingId;
            }

            TextView sourceVideoItemDuration = ViewBindings.findChildViewById(rootView, R.id.source_video_item_duration);
            if (sourceVideoItemDuration == null) {
                id = R.id.source_video_item_duration;
                break missingId;
            }

            // A view of another class under a checked id throws ClassCastException at its typed
            // assignment, not the missing-id error.
            SimpleDraweeView sourceVideoItemImage = ViewBindings.findChildViewById(rootView, R.id.source_video_item_image);
            if (sourceVideoItemImage == null) {
                id = R.id.source_video_item_image;
                break missingId;
            }

            FrameLayout sourceVideoItemSelectClick = ViewBindings.findChildViewById(rootView, R.id.source_video_item_select_click);
            if (sourceVideoItemSelectClick == null) {
                id = R.id.source_video_item_select_click;
                break missingId;
            }

            ImageView sourceVideoItemSelectIcon = ViewBindings.findChildViewById(rootView, R.id.source_video_item_select_icon);
            if (sourceVideoItemSelectIcon == null) {
                id = R.id.source_video_item_select_icon;
                break missingId;
            }

            // The root cast assumes the layout's top element is an AspectRatioFrameLayout; any
            // other type throws ClassCastException.
            return new LayoutSourceVideoItemHolderBinding((AspectRatioFrameLayout) rootView,
                sourceVideoItemCover, sourceVideoItemDuration, sourceVideoItemImage,
                sourceVideoItemSelectClick, sourceVideoItemSelectIcon);
        }
        // Reached only through a break, so id is always set when it is read here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
