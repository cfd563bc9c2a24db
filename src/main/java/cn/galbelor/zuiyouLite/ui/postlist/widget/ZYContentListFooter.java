/*
 * Adapts the footer behaviour of lo.b_2 for a content list. o maps each refresh state to a text on
 * d, a rotation and visibility for e, and one of two styles. a records a no-more-data flag in H
 * and, when the flag changes, switches d between noMoreText with an icon and the text in I. While
 * H is true, o leaves d and e alone. resetStyle and applyNoMoreIcon are the two styles that o and
 * a choose between.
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

public class ZYContentListFooter extends lo.b_2 {

    public static final String noMoreText = StringResources.getString(R.string.zycontentlistfooter_1001);
    /**
     * Read on each applyNoMoreIcon call, so a new value takes effect on the next one.
     */
    public int noMoreIconRes = R.mipmap.icon_no_more_review;


    public ZYContentListFooter(Context context) {
        this(context, null);
    }

    public ZYContentListFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int c(@NonNull i_2 refreshLayout, boolean success) {
        super.c(refreshLayout, success);
        return 0;
    }

    @Override
    public void o(@NonNull i_2 refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (RefreshState.None.equals(newState)) {
            setBackgroundColor(ColorUtils.getColor(R.color.CO_B));
        } else {
            setBackgroundColor(ColorUtils.getColor(R.color.CO_B));
        }
        View arrowView = e;
        // Text changes driven by state are suppressed while H is true, so the text set by a stays.
        if (!H) {
            switch (newState) {
                case None:
                    // None falls through into PullUpToLoad: e is shown, d gets noMoreText, and e
                    // turns to 180 degrees.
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

            // This runs after the switch, so for None resetStyle removes the icon the fall-through
            // applied. Only PullUpToLoad keeps the icon, which it applies twice.
            if (RefreshState.PullUpToLoad.equals(newState)) {
                applyNoMoreIcon();
            } else {
                resetStyle();
            }
        }
    }

    @Override
    public boolean a(boolean noMoreData) {
        // Acts only on a change of value; a repeated flag does nothing, and true is returned
        // either way.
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


    /**
     * Clears any icon and padding from d and sets the CO_T2 text colour.
     */
    public final void resetStyle() {
        d.setCompoundDrawables(null, null, null, null);
        d.setCompoundDrawablePadding(0);
        d.setTextColor(ColorUtils.getColor(R.color.CO_T2));
    }

    /**
     * Loads a fresh drawable on each call and bounds it to its minimum size, which
     * setCompoundDrawables needs before it can draw it. The padding of 12 is in pixels.
     */
    public final void applyNoMoreIcon() {
        Drawable icon = ColorUtils.getDrawable(noMoreIconRes);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        d.setCompoundDrawables(icon, null, null, null);
        d.setCompoundDrawablePadding(12);
        d.setTextColor(ColorUtils.getColor(R.color.CO_T2));
    }

}
