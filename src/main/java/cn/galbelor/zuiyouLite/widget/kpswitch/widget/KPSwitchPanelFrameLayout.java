/*
 * A FrameLayout panel that hands keyboard-lock, show, panel-height, visibility and measuring
 * decisions to a PanelHandler built from this view and its attributes. Each interface method
 * forwards to that handler. onMeasure lets the handler rewrite both measure specs, and
 * setVisibility lets it block a change. The handler is created in both constructors, so every
 * delegating method relies on initPanel having run first.
 */
package cn.galbelor.zuiyouLite.widget.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import panel.PanelHost;
import panel.PanelView;
import panelsupport.PanelHandler;

/**
 * 面板容器
 */

public class KPSwitchPanelFrameLayout extends FrameLayout implements PanelView, PanelHost {

    public PanelHandler panelHandler;

    public KPSwitchPanelFrameLayout(Context context) {
        super(context);
        initPanel(null);
    }

    public KPSwitchPanelFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPanel(attrs);
    }

    @Override
    public void setKeyboardLocked(boolean keyboardLocked) {
        panelHandler.setKeyboardLocked(keyboardLocked);
    }

    @Override
    public void showPanel() {
        panelHandler.showPanel();
    }

    @Override
    public void makeVisible() {
        // Calls the superclass setVisibility directly, bypassing the handler check in the override
        // below, so this path shows the panel even when setVisibility(VISIBLE) would be
        // intercepted.
        super.setVisibility(VISIBLE);
    }

    @Override
    public boolean isKeyboardShowing() {
        return panelHandler.isKeyboardShowing();
    }

    @Override
    public void setPanelHeight(int panelHeight) {
        panelHandler.setPanelHeight(panelHeight);
    }

    public final void initPanel(AttributeSet attrs) {
        // The handler gets this view and the raw attributes, which are null when built from the
        // one-argument constructor.
        panelHandler = new PanelHandler(this, attrs);
    }

    @Override
    public boolean isVisible() {
        return panelHandler.isVisible();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The handler returns a two-element array whose index 0 and 1 are the width and height
        // specs that replace the parent's before the normal FrameLayout measure.
        int[] wh = panelHandler.measurePanel(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(wh[0], wh[1]);
    }

    public void setIgnoreRecommendHeight(boolean ignoreRecommendHeight) {
        panelHandler.setIgnoreRecommendHeight(ignoreRecommendHeight);
    }

    @Override
    public void setVisibility(int visibility) {
        // A true result means the handler has consumed the request, and the view's current
        // visibility is kept.
        if (panelHandler.interceptVisibility(visibility)) {
            return;
        }

        super.setVisibility(visibility);
    }
}
