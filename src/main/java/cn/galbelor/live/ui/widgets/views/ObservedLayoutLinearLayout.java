/*
 * A LinearLayout that calls an optional listener after each of its layout passes, so callers can
 * act once child positions are final.
 */
package cn.galbelor.live.ui.widgets.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class ObservedLayoutLinearLayout extends LinearLayout {

    /**
     * Public and also set through setOnLayoutListener; null means no callback.
     */
    public LayoutListener layoutListener;

    public ObservedLayoutLinearLayout(Context context) {
        super(context);
    }

    public ObservedLayoutLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The callback runs after super, so children are already positioned when it fires, even
        // when changed is false.
        super.onLayout(changed, l, t, r, b);
        if (layoutListener != null) {
            layoutListener.onLayoutComplete();
        }
    }

    public void setOnLayoutListener(LayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    public interface LayoutListener {

        void onLayoutComplete();
    }
}
