/*
 * A tab title for the pager indicator that pairs a text label with a drop arrow. It inflates its
 * own layout and changes the label color and icon opacity as the tab is selected or deselected. It
 * flips the arrow when its owner reports the panel open or closed.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galbelor.zuiyouLite.widget.indicator.PagerTitleView;

import sg.selsavik.R;

public class LocalVideoMagicTitleView extends LinearLayout implements PagerTitleView {

    public TextView titleText;
    public ImageView icon;

    public LocalVideoMagicTitleView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_local_video_magic_title, this);
        titleText = findViewById(R.id.local_video_magic_text);
        icon = findViewById(R.id.local_video_magic_icon);
    }

    /**
     * Shows the up arrow when opened is true and the down arrow otherwise; callers keep the open
     * state and this view only mirrors it.
     */
    public void updateArrow(boolean opened) {
        if (null != icon) {
            icon.setImageResource(opened ? R.drawable.icon_edit_source_video_drop_u : R.drawable.icon_edit_source_video_drop_d);
        }
    }

    /**
     * Scroll progress is ignored, so the look changes only when selection changes.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (null != titleText) {
            titleText.setTextColor(getResources().getColor(R.color.ct_5));
        }
        if (null != icon) {
            // Full opacity when selected, 0.6 when deselected.
            icon.setAlpha(1.0f);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (null != titleText) {
            titleText.setTextColor(getResources().getColor(R.color.ct_2));
        }
        if (null != icon) {
            icon.setAlpha(0.6f);
        }
    }

    /**
     * A value made only of digits is skipped, and the previous text stays.
     */
    public void setTitleValue(String value) {
        if (null != titleText && !TextUtils.isDigitsOnly(value)) {
            titleText.setText(value);
        }
    }
}
