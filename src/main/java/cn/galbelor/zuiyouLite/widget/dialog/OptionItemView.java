/*
 * One cell of the option grid, holding an icon tinted with a fixed color resource, a label and a
 * selection mark. Either bind method fills the views and builds a translationY animator whose
 * duration grows with the cell's index, and playAnimation starts that animator later. bindUri also
 * shows or hides the selection mark.
 */
package cn.galbelor.zuiyouLite.widget.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sg.selsavik.R;

import util.ColorUtils;

public class OptionItemView extends LinearLayout {

    public ImageView iconView;
    public TextView textView;
    public ImageView selectedView;

    public ObjectAnimator animator;

    public OptionItemView(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_option_item_view, this);
        iconView = findViewById(R.id.option_icon);
        textView = findViewById(R.id.option_text);
        selectedView = findViewById(R.id.option_selected_imageView);
    }

    public void bindResource(String value, int res, int index) {
        iconView.setImageResource(res);
        iconView.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model_icon));
        textView.setText(value);

        int margin = 300;
        int moveTo = -60;
        // The cell starts 300 px below its place, overshoots to 60 px above it, then settles at 0.
        animator = ObjectAnimator.ofFloat(this, "translationY", margin, moveTo, 0);
        // Index 0 runs for 640 ms and index 4 for 840 ms, so later cells arrive later.
        animator.setDuration(index * 50 + 640);
    }

    public void bindUri(String value, Uri res, int index, boolean selected) {

        iconView.setImageURI(res);
        iconView.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model_icon));
        textView.setText(value);
        if (selected) {
            selectedView.setVisibility(VISIBLE);
        } else {
            selectedView.setVisibility(GONE);
        }

        int margin = 300;
        int moveTo = -60;
        animator = ObjectAnimator.ofFloat(this, "translationY", margin, moveTo, 0);
        animator.setDuration(index * 50 + 640);
    }

    /**
     * A bind method has to run first, because only the bind methods create the animator.
     */
    public void playAnimation() {
        animator.start();
    }
}
