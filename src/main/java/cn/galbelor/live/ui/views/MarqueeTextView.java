/*
 * TextView whose marquee scrolling is switched on and off by a flag rather than by real focus. A
 * TextView runs a MARQUEE ellipsis only while it reports focus, so isFocused and both focus
 * callbacks report the flag. setMarqueeEnable swaps the ellipsize mode and replays a window-focus
 * change to start or stop the scroll.
 */
package cn.galbelor.live.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 需要时，设置为可以跑马灯
 */
public class MarqueeTextView extends TextView {

    private boolean isMarqueeEnable = false;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return isMarqueeEnable;
    }

    public boolean isMarqueeEnable() {
        return isMarqueeEnable;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The real focus state is ignored and the flag is passed up instead, so gaining or losing
        // focus never changes the marquee.
        super.onFocusChanged(isMarqueeEnable, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(isMarqueeEnable);
    }

    /**
     * 设置是否启用跑马灯效果
     */
    public void setMarqueeEnable(boolean marqueeEnable) {
        // Repeated calls with the current value do nothing.
        if (isMarqueeEnable != marqueeEnable) {
            isMarqueeEnable = marqueeEnable;

            if (isMarqueeEnable) {
                setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                setEllipsize(TextUtils.TruncateAt.END);
            }

            // Calls the override above, which forwards the flag to TextView so it updates its
            // marquee now instead of waiting for a focus event.
            onWindowFocusChanged(isMarqueeEnable);
        }
    }
}
