/*
 * Binds the layout_volume_seek_view layout, which needs only one child view, a SeekBar, under its
 * LinearLayout root.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class LayoutVolumeSeekViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SeekBar volumeSeekBar;

    private LayoutVolumeSeekViewBinding(@NonNull LinearLayout rootView,
            @NonNull SeekBar volumeSeekBar) {
        this.rootView = rootView;
        this.volumeSeekBar = volumeSeekBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVolumeSeekViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVolumeSeekViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout parameters here; attaching happens through
        // addView below and requires parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_volume_seek_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single required view there is no labeled block: a null lookup throws at once, naming
     * volume_seek_bar. Otherwise the root is cast to LinearLayout and wrapped together with the
     * SeekBar.
     */
    @NonNull
    public static LayoutVolumeSeekViewBinding bind(@NonNull View rootView) {
        int id = R.id.volume_seek_bar;
        SeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
        if (volumeSeekBar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new LayoutVolumeSeekViewBinding((LinearLayout) rootView, volumeSeekBar);
    }
}
