/*
 * Shows a 164 by 42 dp focusable tip popup with a transparent background, centered just above an
 * anchor view.
 */
package app.popup2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import util.DensityUtils;

import sg.selsavik.R;

/**
 * @Description: 原创用户 tip
 */
public class OriginalUserTipPopup extends PopupWindow {
    public OriginalUserTipPopup(Context context) {
        super(View.inflate(context, R.layout.pop_profile_original_user_tip, null),
                DensityUtils.dp2px(164.0F), DensityUtils.dp2px(42.0F), true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showAboveAnchor(View anchorView) {
        int[] loc = new int[2];
        anchorView.getLocationOnScreen(loc);

        // Subtracting the full width and then adding half of it (82 dp) centers the popup on the
        // anchor: at density 2, x 300 px and width 100 px give 300 - 328 + 164 + 50 = 186,
        // spanning 186 to 514 around 350.
        int offsetX = loc[0] - DensityUtils.dp2px(164.0F) + DensityUtils.dp2px(82.0F) + anchorView.getWidth() / 2;
        int offsetY = loc[1] - DensityUtils.dp2px(42.0F);
        showAtLocation(anchorView, Gravity.TOP|Gravity.START, offsetX, offsetY);
    }
}
