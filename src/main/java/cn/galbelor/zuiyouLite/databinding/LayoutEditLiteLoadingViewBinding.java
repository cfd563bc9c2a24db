/*
 * Binds the layout_edit_lite_loading_view layout, rooted at a LinearLayout, to its single
 * SimpleDraweeView child. inflate creates the view tree and passes it to bind, which returns a
 * binding only if that child is present.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutEditLiteLoadingViewBinding implements ViewBinding {
    @NonNull
    public final SimpleDraweeView editLoadingAnim;
    @NonNull
    private final LinearLayout rootView;

    private LayoutEditLiteLoadingViewBinding(@NonNull LinearLayout linearLayout, @NonNull SimpleDraweeView simpleDraweeView) {
        this.rootView = linearLayout;
        this.editLoadingAnim = simpleDraweeView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutEditLiteLoadingViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutEditLiteLoadingViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_edit_lite_loading_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * With only one required child, no running ID variable is needed: both the lookup and the
     * error message use edit_loading_anim directly.
     */
    @NonNull
    public static LayoutEditLiteLoadingViewBinding bind(@NonNull View view) {
        // findChildViewById searches the children of view, not view itself. A root carrying the
        // edit_loading_anim ID would therefore not satisfy the lookup.
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(view, R.id.edit_loading_anim);
        if (simpleDraweeView != null) {
            return new LayoutEditLiteLoadingViewBinding((LinearLayout) view, simpleDraweeView);
        }
        // The message carries the resource name of edit_loading_anim, so the failure names the
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.edit_loading_anim)));
    }
}
