/*
 * Shows a GuestPrivilegeTips view in a focusable 300 by 160 dp popup with a transparent background
 * that outside touches do not close; the tips view's dismiss listener closes the popup.
 */
package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import cn.galbelor.zuiyouLite.widget.GuestPrivilegeTips;

import util.DensityUtils;

public class GuestPrivilegePopup extends PopupWindow {
    public GuestPrivilegePopup(Context context) {
        super(new GuestPrivilegeTips(context), DensityUtils.dpToPx(300.0F), DensityUtils.dpToPx(160.0F), true);
        setTouchable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        GuestPrivilegeTips contentView = (GuestPrivilegeTips) getContentView();
        contentView.setMDismissListener(new GuestPrivilegeTips.DismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
    }

    public void showAtAnchor(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The popup's top-left corner sits 380 px left of and 240 px above the anchor's screen
        // position; these offsets are used as pixels as written, unlike the dp-converted size.
        showAtLocation(view, Gravity.TOP | Gravity.START,
                location[0] - 380, location[1] - 240);
    }
}
