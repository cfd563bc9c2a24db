/*
 * Binds the layout_edit_lite_downloading_progress_view layout, rooted at a FrameLayout, to a
 * TextView and a CirclePercentProgress. The inflate overloads inflate without attaching and
 * optionally add the view to the parent. bind then looks up both children and passes them to the
 * private constructor.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import sg.selsavik.R;

public final class LayoutEditLiteDownloadingProgressViewBinding implements ViewBinding {
    @NonNull
    public final TextView editExportProgressInfo;
    @NonNull
    public final CirclePercentProgress editExportProgressPercent;
    @NonNull
    private final FrameLayout rootView;

    private LayoutEditLiteDownloadingProgressViewBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull CirclePercentProgress circlePercentProgress) {
        this.rootView = frameLayout;
        this.editExportProgressInfo = textView;
        this.editExportProgressPercent = circlePercentProgress;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutEditLiteDownloadingProgressViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns a binding whose root is the newly inflated FrameLayout. z true requires a non-null
     * viewGroup, because addView is then called on it.
     */
    @NonNull
    public static LayoutEditLiteDownloadingProgressViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_edit_lite_downloading_progress_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutEditLiteDownloadingProgressViewBinding bind(@NonNull View view) {
        // The info view is looked up first and the percent view second; if info is missing, the
        // percent lookup never runs. On the first null, i still holds that ID, so the exception
        // message names the missing view.
        int i = R.id.edit_export_progress_info;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.edit_export_progress_percent;
            CirclePercentProgress circlePercentProgress = (CirclePercentProgress) ViewBindings.findChildViewById(view, i);
            if (circlePercentProgress != null) {
                // The root cast requires the layout's top element to be a FrameLayout.
                return new LayoutEditLiteDownloadingProgressViewBinding((FrameLayout) view, textView, circlePercentProgress);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
