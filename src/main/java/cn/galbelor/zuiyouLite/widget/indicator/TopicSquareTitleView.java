/*
 * A tab title made of a text view and a badge view inflated from a layout. It switches between two
 * color resources, and between bold and regular text, as the tab is selected or deselected. Colors
 * are stored as resource ids and resolved only when onSelected or onDeselected runs, so the color
 * setters take effect at the next state change. Its content bounds are its own bounds, and it does
 * nothing while a tab scrolls in or out.
 */
package cn.galbelor.zuiyouLite.widget.indicator;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatTextView;

import cn.galbelor.zuiyouLite.delegate.ViewDelegate;
import cn.galbelor.zuiyouLite.widget.BadgeTextView;

import util.ColorUtils;

import sg.selsavik.R;

public class TopicSquareTitleView extends FrameLayout implements ContentPositionTitleView {

    public BadgeTextView crumbView;
    public AppCompatTextView titleView;

    @ColorRes
    public int normalColor;

    @ColorRes
    public int selectedColor;

    public TopicSquareTitleView(Context context) {
        super(context, null);

        ViewDelegate.identity(this);

        initView(context);
    }

    private void initView(Context context) {
        // Attaches the layout to this view. Either lookup can return null if the layout lacks that
        // id, which is why the methods below check before use.
        View view = inflate(context, R.layout.view_topic_square_indicator_title, this);
        titleView = view.findViewById(R.id.title_topic_square);
        crumbView = view.findViewById(R.id.crumb_topic_square);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (titleView != null) {
            titleView.setTextColor(ColorUtils.getColor(selectedColor));
            // Fake bold thickens the strokes on the paint while keeping the same typeface.
            TextPaint paint = titleView.getPaint();
            paint.setFakeBoldText(true);  //选中时加粗字体
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (titleView != null) {
            titleView.setTextColor(ColorUtils.getColor(normalColor));
            TextPaint paint = titleView.getPaint();
            paint.setFakeBoldText(false);  //未选中时不加粗字体
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    public void setText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public int getContentLeft() {
        return getLeft();
    }

    @Override
    public int getContentTop() {
        return getTop();
    }

    @Override
    public int getContentRight() {
        return getRight();
    }

    @Override
    public int getContentBottom() {
        return getBottom();
    }

    /**
     * A count of -1 hides the badge, and any count of 0 or more shows it in highlight mode without
     * passing the number on. Other negative values leave visibility as it was, and nothing happens
     * if the badge view was not found.
     */
    public void setCrumbCount(int count) {

        if (crumbView != null) {
            if (count == -1) {
                crumbView.setVisibility(View.GONE);
                return;
            }
            if (count >= 0) {
                crumbView.setVisibility(View.VISIBLE);
                crumbView.setHighLightMode();
            }
        }
    }
}
