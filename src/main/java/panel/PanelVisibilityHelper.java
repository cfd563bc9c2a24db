/*
 * Keeps a panel view's hidden and enabled flags and decides how visibility and measure requests on
 * that view are handled. hide only sets the flag; the next resolveMeasureSpecs call then sets the
 * view GONE and swaps in zero-size exact specs. applyVisibility tells the caller whether to pass a
 * visibility change on to super. adjustHeight applies a recommended height through
 * BottomSheetHelper unless ignoreRecommendHeight is set, and that flag can also come from the
 * layout attributes.
 */
package panel;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import cn.dreamtobe.kpswitch.R;

import panelhandler.PanelHandler;
import viewutil.BottomSheetHelper;

public class PanelVisibilityHelper implements PanelHandler{

    public final View panelView;

    public boolean hidden = false;
    public boolean ignoreRecommendHeight = false;

    public final int[] measuredSize = new int[2];

    public boolean panelEnabled = false;

    public PanelVisibilityHelper(View panelView, AttributeSet attrs) {
        this.panelView = panelView;
        if(attrs != null) {
            // Reads ignore_recommend_height, default false; the finally block recycles the
            // TypedArray even if reading fails.
            final TypedArray typedArray = panelView.getContext().obtainStyledAttributes(attrs, R.styleable.KPSwitchPanelLayout);
            try {
                ignoreRecommendHeight = typedArray.getBoolean(R.styleable.KPSwitchPanelLayout_ignore_recommend_height, false);
            }finally {
                typedArray.recycle();
            }
        }
    }

    /**
     *
     * @return true notify <code>super.setVisibility</code>; otherwise stop
     */
    public boolean applyVisibility(int visibility) {
        if(visibility == View.VISIBLE) {
            hidden = false;
        }

        // Example: the panel is GONE, it is enabled and VISIBLE is requested, so this returns
        // false and the panel layout handles showing it. When the panel is disabled, the same
        // request returns true.
        if(visibility == panelView.getVisibility()) {
            // not need change
            return true;
        }

        final boolean shouldVisible = isPanelEnabled() && visibility == View.VISIBLE;
        if(shouldVisible) {
            // showing is left to the panel layout
            return false;
        }

        return true;
    }


    @Override
    public void hide() {
        this.hidden = true;
    }

    @Override
    public void show() {
        // Always throws, so showing must go through the panel layout's own setVisibility.
        throw new IllegalAccessError("You can't invoke handle show in handler, please instead of handling in the panel layout, maybe just need invoke super.setVisibility(View.VISIBLE)");
    }

    @Override
    public boolean isVisible() {
        return !hidden;
    }

    @Override
    public boolean isPanelEnabled() {
        return panelEnabled;
    }

    public int[] resolveMeasureSpecs(int widthMeasureSpec, int heightMeasureSpec) {
        // Zero exact specs make the panel take no space while it is hidden.
        if(hidden){
            // set size to 0 to avoid occupied space.
            panelView.setVisibility(View.GONE);
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
        }

        measuredSize[0] = widthMeasureSpec;
        measuredSize[1] = heightMeasureSpec;

        // Returns the same array on every call, so the next call overwrites it.
        return measuredSize;
    }

    public void adjustHeight(int recommendPanelHeight) {
        if(ignoreRecommendHeight) {
            return;
        }

        BottomSheetHelper.setHeight(panelView, recommendPanelHeight);
    }

    public void setIgnoreRecommendHeight(boolean ignore) {
        ignoreRecommendHeight = ignore;
    }

    public void setPanelEnabled(boolean enabled) {
        panelEnabled = enabled;
    }
}
