/*
 * A pager tab title that inflates a layout holding a text label and a badge, then restyles the
 * label when the navigator reports selection changes. onSelected and onDeselected swap between the
 * selected and normal color resources and toggle fake bold, while the scroll callbacks onEnter and
 * onLeave do nothing. Content bounds are the view's own layout bounds, so an indicator positioned
 * from them spans the whole tab.
 */
package cn.galbelor.zuiyouLite.widget.indicator;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatTextView;

import cn.galbelor.zuiyouLite.delegate.ViewDelegate;
import cn.galbelor.zuiyouLite.widget.BadgeTextView;

import util.ColorUtils;

import sg.selsavik.R;

public class BadgeTitleView extends FrameLayout implements ContentPositionTitleView {
    public AppCompatTextView titleView;
    public BadgeTextView crumbView;

    /**
     * Color resource ids, resolved through ColorUtils at each selection change; calling a setter
     * alone does not recolor the label until the next onSelected or onDeselected.
     */
    @ColorRes
    public int selectedColor;
    @ColorRes
    public int normalColor;

    public BadgeTitleView(Context context) {
        super(context, null);
        ViewDelegate.identity(this);
        initView(context);
    }

    private void initView(Context context) {
        // Attaches the inflated children to this frame, which must happen before the findViewById
        // lookups below or both fields stay null.
        inflate(context, R.layout.view_indicator_title, this);
        titleView = findViewById(R.id.title);
        crumbView = findViewById(R.id.crumb);
    }

    @Override
    public int getContentBottom() {
        return getBottom();
    }

    @Override
    public int getContentLeft() {
        return getLeft();
    }

    @Override
    public int getContentRight() {
        return getRight();
    }

    @Override
    public int getContentTop() {
        return getTop();
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (titleView != null) {
            titleView.setTextColor(ColorUtils.getColor(normalColor));
            titleView.getPaint().setFakeBoldText(false);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (titleView != null) {
            titleView.setTextColor(ColorUtils.getColor(selectedColor));
            titleView.getPaint().setFakeBoldText(true);
        }
    }

    // -1 hides the badge, 0 shows it highlighted without a number, otherwise shows the count
    public void setCrumbCount(int count) {
        // Any count other than -1 or 0, negative ones included, takes the last branch and goes to
        // setBadgeCount.
        if (crumbView != null) {
            if (count == -1) {
                crumbView.setVisibility(GONE);
            } else if (count == 0) {
                crumbView.setVisibility(VISIBLE);
                crumbView.setHighLightMode();
            } else {
                crumbView.setVisibility(VISIBLE);
                crumbView.setBadgeCount(count);
            }
        }
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setTextSize(float size) {
        if (titleView != null) {
            titleView.setTextSize(size);
        }
    }
}
