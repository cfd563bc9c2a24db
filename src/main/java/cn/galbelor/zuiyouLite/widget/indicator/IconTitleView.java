/*
 * A pager tab title whose label changes color, text size and optionally boldness with selection,
 * with an optional small image at its top-right corner. Each onSelected or onDeselected call
 * restyles the label, records the selection flag, index and total count, and only then notifies
 * the OnSelectListener, so a listener sees the new style and fields already in place. The style
 * setters only store values that the next selection callback applies.
 */
package cn.galbelor.zuiyouLite.widget.indicator;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatTextView;

import cn.galbelor.zuiyouLite.delegate.ViewDelegate;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import util.ColorUtils;
import util.DensityUtils;

import sg.selsavik.R;

public class IconTitleView extends FrameLayout implements ContentPositionTitleView {
    public AppCompatTextView titleView;

    @ColorRes
    public int selectedColor;
    @ColorRes
    public int normalColor;

    /**
     * Null until setIcon receives a non-empty string; created once and reused afterwards.
     */
    public SimpleDraweeView iconView;

    /**
     * Last selection state, index and count reported by the navigator through the selection
     * callbacks.
     */
    public boolean selected = false;
    public int index = 0;
    public int totalCount = 0;
    public OnSelectListener onSelectListener = null;
    public boolean selectBold = true;
    /**
     * Passed to TextView.setTextSize(float), which reads them as scaled pixels, so by default a
     * selected tab grows from 16 to 19.
     */
    public float selectedSize = 19;
    public float normalSize = 16;

    public IconTitleView(Context context) {
        super(context, null);
        ViewDelegate.identity(this);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.view_recommend_indicator_title, this);
        titleView = findViewById(R.id.title);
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
            titleView.setTextSize(normalSize);
            // Bold is cleared regardless of selectBold, so a deselected tab always ends up without
            // fake bold.
            titleView.getPaint().setFakeBoldText(false);
        }

        selected = false;
        this.index = index;
        this.totalCount = totalCount;
        if (onSelectListener != null) {
            onSelectListener.onSelectStateChanged(false);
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
            titleView.setTextSize(selectedSize);
            Paint paint = titleView.getPaint();
            // With selectBold false the paint's bold flag is left as it was, not forced off.
            if (selectBold) {
                paint.setFakeBoldText(true);
            }
        }

        selected = true;
        this.index = index;
        this.totalCount = totalCount;
        if (onSelectListener != null) {
            onSelectListener.onSelectStateChanged(true);
        }
    }

    public void setCrumbCount(int count) {
    }

    public void setIcon(String icon) {
        // An empty or null icon keeps any existing image view in the layout and hands it the empty
        // value, and narrows the title's right margin to 3dp.
        if (TextUtils.isEmpty(icon)) {
            if (iconView != null) {
                iconView.setImageURI(icon);
            }
            ((LayoutParams)titleView.getLayoutParams()).rightMargin = DensityUtils.dp2px(3f);
            return;
        }

        if (iconView == null) {
            iconView = new WebImageView(getContext());
            // An 8dp square anchored top-right, 10dp below the top; inserted at child index 0 so
            // it is drawn before, and therefore beneath, the title.
            LayoutParams layoutParams = new LayoutParams(DensityUtils.dp2px(8f), DensityUtils.dp2px(8f), Gravity.RIGHT | Gravity.TOP);
            layoutParams.topMargin = DensityUtils.dp2px(10f);
            addView(iconView, 0, layoutParams);
        }
        iconView.setImageURI(icon);
        ((LayoutParams)titleView.getLayoutParams()).rightMargin = DensityUtils.dp2px(9f);
    }

    public void setNormalColor(@ColorRes int normalColor) {
        this.normalColor = normalColor;
    }

    public void setNormalSize(float normalSize) {
        // Stored only; takes effect on the next onSelected or onDeselected.
        this.normalSize = normalSize;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setSelectBold(boolean selectBold) {
        this.selectBold = selectBold;
    }

    public void setSelectedColor(@ColorRes int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }

    public void setText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public interface OnSelectListener {
        void onSelectStateChanged(boolean selected);
    }
}
