/*
 * Same cell behaviour as OptionItemView, but inflated from the share item layout. It holds a
 * tinted icon, a label and an optional selection mark, and builds a translationY animator at bind
 * time that playAnimation starts.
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

public class ShareOptionView extends LinearLayout {

    public ImageView iconView;
    public TextView textView;
    public ImageView selectedView;

    public ObjectAnimator animator;

    public ShareOptionView(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_option_item_share_view, this);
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
        // The cell moves from 300 px below its place to 60 px above it, then back to its laid-out
        // position.
        animator = ObjectAnimator.ofFloat(this, "translationY", margin, moveTo, 0);
        // The duration is 640 ms plus 50 ms per index, for example 740 ms at index 2.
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
     * A bind method has to run first, because that is the only place the animator is created.
     */
    public void playAnimation() {
        animator.start();
    }
}
