/*
 * Binds the layout_small_progress_loading layout, whose views are placed straight into a
 * caller-supplied parent rather than under a root of their own. inflate requires that parent,
 * inflates into it and then binds the parent itself. bind looks up a SimpleDraweeView by
 * imageProgress and a TextView by textProgress. getRoot therefore returns the parent container.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutSmallProgressLoadingBinding implements ViewBinding {
    /**
     * Typed as plain View because it holds whatever container the views were inflated into, not a
     * fixed layout element.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final SimpleDraweeView imageProgress;

    @NonNull
    public final TextView textProgress;

    private LayoutSmallProgressLoadingBinding(@NonNull View rootView,
                                              @NonNull SimpleDraweeView imageProgress, @NonNull TextView textProgress) {
        this.rootView = rootView;
        this.imageProgress = imageProgress;
        this.textProgress = textProgress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no parentless form: inflating needs the parent to attach to, and binding needs it
     * to search.
     */
    @NonNull
    public static LayoutSmallProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent. Its return value is ignored because the
        // lookups below run on parent directly.
        inflater.inflate(R.layout.layout_small_progress_loading, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutSmallProgressLoadingBinding bind(@NonNull View rootView) {
        // A missing child view records its id and breaks out to the error below.
        int id;
        missingId: {
            SimpleDraweeView imageProgress = ViewBindings.findChildViewById(rootView, R.id.imageProgress);
            if (imageProgress == null) {
                id = R.id.imageProgress;
                break missingId;
            }

            // Checked after imageProgress; if both are missing, the message names imageProgress.
            TextView textProgress = ViewBindings.findChildViewById(rootView, R.id.textProgress);
            if (textProgress == null) {
                id = R.id.textProgress;
                break missingId;
            }

            // There is no cast here, so the root keeps whatever type the parent had.
            return new LayoutSmallProgressLoadingBinding(rootView, imageProgress, textProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
