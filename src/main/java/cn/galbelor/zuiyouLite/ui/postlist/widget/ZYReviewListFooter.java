/*
 * Applies the same state handling as the content-list footer on lo.b_2, here for a review list. o
 * maps refresh states onto d and e, and a stores the no-more-data flag in H and restyles when it
 * changes. Three differences show in the code: c calls the superclass only while H is false, and
 * the background is CO_B for None and a refresh-header colour otherwise. The third is that the
 * no-more icon is built once in the constructor and reused.
 */
package cn.galbelor.zuiyouLite.ui.postlist.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import app.resource.StringResources;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import jo.i_2;

import util.ColorUtils;

import sg.selsavik.R;

public class ZYReviewListFooter extends lo.b_2 {

    public static final String noMoreText = StringResources.getString(R.string.zyreviewlistfooter_1001);
    public Drawable noMoreIcon;

    public ZYReviewListFooter(Context context) {
        this(context, null);
    }

    public ZYReviewListFooter(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Loaded and bounded once, since setCompoundDrawables only draws a drawable whose bounds
        // are set. Every applyNoMoreIcon call shares this instance.
        noMoreIcon = ColorUtils.getDrawable(R.mipmap.icon_no_more_review);
        noMoreIcon.setBounds(0, 0, noMoreIcon.getMinimumWidth(), noMoreIcon.getMinimumHeight());
    }

    @Override
    public int c(@NonNull i_2 refreshLayout, boolean success) {
        // Once H is set the superclass step is skipped; 0 is returned either way.
        if (!H) {
            super.c(refreshLayout, success);
        }
        return 0;
    }

    @Override
    public void o(@NonNull i_2 refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // This runs before the H check, so the background follows the state even while
        // no-more-data is set.
        if (RefreshState.None.equals(newState)) {
            setBackgroundColor(ColorUtils.getColor(R.color.CO_B));
        } else {
            setBackgroundColor(ColorUtils.getColor(R.color.zy_lite_refresh_header_bg));
        }

        View arrowView = e;
        if (!H) {
            switch (newState) {
                case None:
                    // None falls through into PullUpToLoad, and resetStyle after the switch then
                    // strips the icon again for None.
                    arrowView.setVisibility(VISIBLE);
                case PullUpToLoad:
                    d.setText(noMoreText);
                    applyNoMoreIcon();
                    arrowView.animate().rotation(180);
                    break;
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    d.setText(K);
                    break;
                case ReleaseToLoad:
                    d.setText(J);
                    arrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    d.setText(L);
                    arrowView.setVisibility(GONE);
                    break;
                default:
                    break;
            }

            if (RefreshState.PullUpToLoad.equals(newState)) {
                applyNoMoreIcon();
            } else {
                resetStyle();
            }
        }
    }

    @Override
    public boolean a(boolean noMoreData) {
        // Only a change of value restyles; true is returned in every case.
        if (H != noMoreData) {
            H = noMoreData;
            View arrowView = e;
            if (noMoreData) {
                d.setText(noMoreText);
                applyNoMoreIcon();
                arrowView.setVisibility(GONE);
                setBackgroundColor(ColorUtils.getColor(R.color.CO_B));
            } else {
                d.setText(I);
                arrowView.setVisibility(VISIBLE);
                resetStyle();
            }
        }
        return true;
    }


    private void resetStyle() {
        d.setCompoundDrawables(null, null, null, null);
        d.setCompoundDrawablePadding(0);
        // The plain style uses a fixed ARGB literal rather than a colour resource.
        d.setTextColor(0xff666666);
    }

    /**
     * Attaches the shared icon with 12 pixels of padding and the color_a9a9a9 resource colour.
     */
    private void applyNoMoreIcon() {
        d.setCompoundDrawables(noMoreIcon, null, null, null);
        d.setCompoundDrawablePadding(12);
        d.setTextColor(ColorUtils.getColor(R.color.color_a9a9a9));
    }

}
