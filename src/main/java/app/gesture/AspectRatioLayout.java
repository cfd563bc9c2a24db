/*
 * Resizes the view's measured box to a target width-to-height ratio after the superclass has
 * measured it. setAspectRatio and setResizeMode store their value and request a new layout only
 * when the value changes. onMeasure then shrinks one side according to the mode and measures again
 * with exact sizes.
 */
package app.gesture;

import android.content.Context;
import android.util.AttributeSet;

public class AspectRatioLayout extends GestureGlView {

    public int resizeMode;
    public float aspectRatio;

    public AspectRatioLayout(Context context) {
        this(context, null);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A zero or negative ratio keeps the superclass measurement unchanged.
        if (aspectRatio <= 0) {
            // Aspect ratio not set.
            return;
        }

        int newWidth;
        int newHeight;

        newWidth = getMeasuredWidth();
        newHeight = getMeasuredHeight();

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        float viewAspectRatio = (float) measuredWidth / measuredHeight;
        // Relative mismatch between the target and the measured ratio. For example, 1000x500 gives
        // a view ratio of 2, so a target of 1.5 gives 1.5 / 2 - 1 = -0.25. Mismatches within 1%
        // are left alone.
        float aspectDeformation = aspectRatio / viewAspectRatio - 1;
        if (Math.abs(aspectDeformation) <= 0.01f) {
            return;
        }
        switch (resizeMode) {
            case RESIZE_MODE_FIT:
                // A positive value means the target is wider than the view, so the height is cut
                // to width / ratio. Otherwise the width is cut to height * ratio, so 1000x500 at
                // 1.5 becomes 750x500.
                if (aspectDeformation > 0) {
                    newHeight = (int) (measuredWidth / aspectRatio);
                } else {
                    newWidth = (int) (measuredHeight * aspectRatio);
                }
                break;
            case RESIZE_MODE_FIXED_WIDTH:
                newHeight = (int) (measuredWidth / aspectRatio);
                break;
            case RESIZE_MODE_FIXED_HEIGHT:
                newWidth = (int) (measuredHeight * aspectRatio);
                break;
            // Unknown modes keep the measured size, but it is still re-measured as exact.
            default:
                break;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
    }

    public void setAspectRatio(float widthHeightRatio) {
        if (this.aspectRatio != widthHeightRatio) {
            this.aspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    public void setResizeMode(int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    /**
     * These constants are private, so callers pass 0, 1 or 2 to setResizeMode.
     */
    private static final int RESIZE_MODE_FIT = 0;
    private static final int RESIZE_MODE_FIXED_WIDTH = 1;
    private static final int RESIZE_MODE_FIXED_HEIGHT = 2;

}
