/*
 * Swaps in its own loading animation asset and reshapes the footer it extends: the loading info
 * view is hidden and the animation view is set to a 30 by 30 dp square.
 */
package cn.galbelor.zuiyouLite.ui.recommend.videotab_fullscreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import cn.galbelor.zuiyouLite.status.widget.StatusFeedFooter;

import util.DensityUtils;

public class FullScreenFeedFooter extends StatusFeedFooter {
    public FullScreenFeedFooter(Context context) {
        this(context, null);
    }

    public FullScreenFeedFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullScreenFeedFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getWebpImageInAsset() {
        return "asset:///video_tab_full_screen_loading.webp";
    }

    @Override
    public void initViews() {
        super.initViews();
        // Runs after the superclass has set up its views, so loadingInfo and animView are already
        // in place. Only the animation stays visible.
        loadingInfo.setVisibility(GONE);
        ViewGroup.LayoutParams layoutParams = animView.getLayoutParams();
        // If the view has no layout params yet, it keeps whatever size the superclass gave it.
        if (layoutParams != null) {
            layoutParams.height = DensityUtils.dpToPx(30.0F);
            layoutParams.width = DensityUtils.dpToPx(30.0F);
            animView.setLayoutParams(layoutParams);
        }
    }
}
