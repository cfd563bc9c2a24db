package cn.galbelor.zuiyouLite.widget.ripple;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The area behind the voice recording hint, whose pulse animation ends with the recording.
 */
public class RippleBackground extends FrameLayout {

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopRipple() {
        clearAnimation();
        animate().cancel();
        setScaleX(1f);
        setScaleY(1f);
    }
}
