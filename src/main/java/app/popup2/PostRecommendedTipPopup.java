/*
 * Shows a content-sized focusable tip popup with a transparent background against the end edge of
 * the window, placed vertically from an anchor view.
 */
package app.popup2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import util.DensityUtils;

import sg.selsavik.R;

/**
 * @Description: 值得推荐 tip
 */
public class PostRecommendedTipPopup extends PopupWindow {
    public PostRecommendedTipPopup(Context context) {
        super(View.inflate(context, R.layout.pop_profile_post_recommended_tip, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showAtBottomEnd(View anchorView) {
        int[] loc = new int[2];
        anchorView.getLocationOnScreen(loc);

        int offsetX = 0;
        // The popup's top sits 83 dp above the anchor's top on screen; only the anchor's vertical
        // position is used.
        int offsetY = loc[1] - DensityUtils.dp2px(83.0F);
        // With END gravity and an x offset of 0, the popup touches the window's end edge.
        showAtLocation(anchorView, Gravity.TOP|Gravity.END, offsetX, offsetY);
    }
}
