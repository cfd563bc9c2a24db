/*
 * Shows a small 180 by 80 dp popup describing a medal type. medalType picks the text and icon, and
 * showAtAnchor places the popup above an anchor view.
 */
package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import util.ColorUtils;
import util.DensityUtils;

import app.resource.StringResources;

import sg.selsavik.R;

public class MedalTipPopup extends PopupWindow {

    public MedalTipPopup(Context context, int medalType) {
        super(View.inflate(context, R.layout.pop_medal_tip, null), DensityUtils.dpToPx(180.0F), DensityUtils.dpToPx(80.0F), true);
        setTouchable(true);
        setOutsideTouchable(true);
        AppCompatTextView atv = getContentView().findViewById(R.id.content);
        AppCompatImageView aiv = getContentView().findViewById(R.id.icon);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        aiv.setVisibility(View.VISIBLE);
        // Type 1 gives the official text and logo and type 2 the recommended text and spark icon.
        // Any other value leaves the icon view visible but sets neither text nor image, so the
        // layout's own content shows.
        switch (medalType) {
            case 1:
                atv.setText(StringResources.getString2(R.string.medal_desc_official));
                aiv.setImageDrawable(ColorUtils.getDrawable(R.drawable.ic_notification_official_logo));
                break;
            case 2:
                atv.setText(StringResources.getString2(R.string.medal_desc_recommended));
                aiv.setImageDrawable(ColorUtils.getDrawable(R.drawable.icon_post_spark));
        }
    }

    public void showAtAnchor(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Subtracting 90 dp and adding half the anchor width centres the 180 dp popup over the
        // anchor. Example with 1 dp = 1 px, anchor at x 300 and 40 wide: left = 230, so the popup
        // spans 230 to 410 with its centre at 320, the anchor's centre. The 80 dp lift equals the
        // popup height, so its bottom meets the anchor's top.
        showAtLocation(view,
                Gravity.TOP | Gravity.START,
                location[0] - DensityUtils.dpToPx(90.0F) + view.getWidth() / 2, location[1] - DensityUtils.dpToPx(80.0F));
    }
}
