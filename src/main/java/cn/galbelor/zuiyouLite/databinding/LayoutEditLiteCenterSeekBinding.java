/*
 * Binds the layout_edit_lite_center_seek layout, whose root must be a LinearLayout, to five typed
 * child views: two TextViews, two ImageViews and a SeekBar. Both inflate overloads end in bind.
 * bind resolves every child by ID before the private constructor stores them, so no public field
 * is null once a binding exists.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutEditLiteCenterSeekBinding implements ViewBinding {
    @NonNull
    public final TextView editLiteCenterCurrent;
    @NonNull
    public final TextView editLiteCenterDuration;
    @NonNull
    public final ImageView editLiteCenterFullscreen;
    @NonNull
    public final ImageView editLiteCenterPlay;
    @NonNull
    public final SeekBar editLiteCenterSeek;
    @NonNull
    private final LinearLayout rootView;

    private LayoutEditLiteCenterSeekBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull SeekBar seekBar) {
        this.rootView = linearLayout;
        this.editLiteCenterCurrent = textView;
        this.editLiteCenterDuration = textView2;
        this.editLiteCenterFullscreen = imageView;
        this.editLiteCenterPlay = imageView2;
        this.editLiteCenterSeek = seekBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutEditLiteCenterSeekBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is passed as false so that inflate returns the layout's own root for bind. When
     * z is true the root is then added to viewGroup by hand, so viewGroup must be non-null.
     */
    @NonNull
    public static LayoutEditLiteCenterSeekBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_edit_lite_center_seek, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutEditLiteCenterSeekBinding bind(@NonNull View view) {
        // i tracks the ID being looked up. Suppose the two TextViews are found but
        // edit_lite_center_fullscreen is missing: the third check fails while i still holds that
        // ID, and the exception names it.
        int i = R.id.edit_lite_center_current;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.edit_lite_center_duration;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = R.id.edit_lite_center_fullscreen;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.edit_lite_center_play;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView2 != null) {
                        i = R.id.edit_lite_center_seek;
                        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, i);
                        if (seekBar != null) {
                            // view becomes the root and must be a LinearLayout. Each child must
                            // also be of the class it is cast to, or a ClassCastException is
                            // thrown here or at the lookup.
                            return new LayoutEditLiteCenterSeekBinding((LinearLayout) view, textView, textView2, imageView, imageView2, seekBar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
