/*
 * A tab title that only changes text color: selected titles use ct_5 and deselected ones ct_2,
 * with no change while swiping because onLeave and onEnter do nothing.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.input;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.galbelor.zuiyouLite.widget.indicator.PagerTitleView;

import sg.selsavik.R;

public class PanelLibraryTitleView extends FrameLayout implements PagerTitleView {

    public TextView titleView;

    public PanelLibraryTitleView(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * titleView is null if the inflated layout lacks the id; every other method checks for that.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_panel_text_library_magic_title, this);
        titleView = findViewById(R.id.panel_text_library_title);
    }

    /**
     * Creates WRAP_CONTENT params on the text view when it has none, so callers get a non-null
     * value unless the text view itself is missing.
     */
    public ViewGroup.LayoutParams getTextParams() {
        if (titleView != null) {
            ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleView.setLayoutParams(layoutParams);
            }
            return layoutParams;
        }
        return null;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (titleView != null) {
            titleView.setTextColor(getResources().getColor(R.color.ct_5));
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (titleView != null) {
            titleView.setTextColor(getResources().getColor(R.color.ct_2));
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }


    /**
     * A null or empty value is ignored, leaving whatever text the view already shows.
     */
    public void setTextValue(String value) {
        if (titleView != null && !TextUtils.isEmpty(value)) {
            titleView.setText(value);
        }
    }

}
