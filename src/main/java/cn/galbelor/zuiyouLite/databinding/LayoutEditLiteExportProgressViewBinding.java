/*
 * Binds the layout_edit_lite_export_progress_view layout, rooted at a LinearLayout, to three child
 * views: an ImageView, a TextView and a CirclePercentProgress. edit_export_progress_info and
 * edit_export_progress_percent are the same IDs the downloading progress binding looks up. Each
 * binding searches only its own inflated tree, so the two never share views.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import sg.selsavik.R;

public final class LayoutEditLiteExportProgressViewBinding implements ViewBinding {
    @NonNull
    public final ImageView editExportProgressClose;
    @NonNull
    public final TextView editExportProgressInfo;
    @NonNull
    public final CirclePercentProgress editExportProgressPercent;
    @NonNull
    private final LinearLayout rootView;

    private LayoutEditLiteExportProgressViewBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull CirclePercentProgress circlePercentProgress) {
        this.rootView = linearLayout;
        this.editExportProgressClose = imageView;
        this.editExportProgressInfo = textView;
        this.editExportProgressPercent = circlePercentProgress;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutEditLiteExportProgressViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
     * needs, while viewGroup still supplies LayoutParams. When z is true, viewGroup must be
     * non-null because the view is then added to it.
     */
    @NonNull
    public static LayoutEditLiteExportProgressViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_edit_lite_export_progress_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutEditLiteExportProgressViewBinding bind(@NonNull View view) {
        // The search order is close, then info, then percent, and each later lookup runs only
        // after the earlier one succeeded. i keeps the ID of the lookup that failed for the
        // exception message.
        int i = R.id.edit_export_progress_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.edit_export_progress_info;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.edit_export_progress_percent;
                CirclePercentProgress circlePercentProgress = (CirclePercentProgress) ViewBindings.findChildViewById(view, i);
                if (circlePercentProgress != null) {
                    // Reached only when all three children were found. A root that is not a
                    // LinearLayout fails the cast with ClassCastException.
                    return new LayoutEditLiteExportProgressViewBinding((LinearLayout) view, imageView, textView, circlePercentProgress);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
