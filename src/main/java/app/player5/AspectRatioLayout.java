/*
 * Sizes and centres its first child so the child keeps the designWidth:designHeight ratio inside
 * this view. In CENTER_CROP mode the child grows until it covers the whole view and overflows on
 * one axis. In CENTER_INSIDE mode it shrinks until it fits, leaving bars on one axis. onMeasure
 * always takes the full size from the specs and measures only the first child, and onLayout
 * centres that child using its measured size.
 */
package app.player5;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Lays out its first child scaled to the design aspect ratio, cropped or fitted by the fill mode.
 */

public class AspectRatioLayout extends ViewGroup {
    public int designWidth = 720;
    public int designHeight = 1280;
    public ImageView.ScaleType fillMode = ImageView.ScaleType.CENTER_CROP;


    public AspectRatioLayout(Context context) {
        super(context);
    }

    /**
     * Worked example with a 720x1280 design in a 1080x1600 view: wRatio is 1.5 and hRatio is 1.25.
     * In crop mode the child is 1080x1920. In the other mode it is 900x1600.
     */
    public final void measureChild(int widthSize, int heightSize, View child) {
        if (designWidth != 0 && designHeight != 0) {
            float wRatio = widthSize * 1.0f / designWidth;
            float hRatio = heightSize * 1.0f / designHeight;
            int childWidthMeasureSpec, childHeightMeasureSpec;
            // Crop scales by the larger ratio so both sides at least fill the view. Any other mode
            // scales by the smaller ratio so both sides fit.
            if (fillMode == ImageView.ScaleType.CENTER_CROP) {
                if (wRatio > hRatio) {
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
                    // The float product is truncated to whole pixels by the int cast.
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (designHeight * wRatio), MeasureSpec.EXACTLY);
                } else {
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (designWidth * hRatio), MeasureSpec.EXACTLY);
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
                }
            } else {
                if (wRatio > hRatio) {
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (designWidth * hRatio), MeasureSpec.EXACTLY);
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
                } else {
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (designHeight * wRatio), MeasureSpec.EXACTLY);
                }
            }
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        } else {
            //就按正常大小containe大小
            child.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        View view = getChildAt(0);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        // Halving the spare space centres the child. In the 1080x1600 crop example the top becomes
        // (1600-1920)/2 = -160, so the overflow sticks out equally above and below.
        int paddingLeft = (r - l - width) / 2;
        int paddingTop = (b - t - height) / 2;
        view.layout(paddingLeft, paddingTop, paddingLeft + width, paddingTop + height);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes are taken regardless of spec mode, so this view always claims the whole space it
        // is offered.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        View video = getChildCount() != 0 ? getChildAt(0) : null;
        if (video != null) {
            measureChild(maxWidth, maxHeight, video);
        }
        setMeasuredDimension(maxWidth, maxHeight);
    }

    public void setFillMode(ImageView.ScaleType fillMode) {
        // Values other than CENTER_CROP and CENTER_INSIDE are ignored. An unchanged value skips
        // the relayout.
        if (fillMode == ImageView.ScaleType.CENTER_CROP || fillMode == ImageView.ScaleType.CENTER_INSIDE) {
            if (this.fillMode != fillMode) {
                this.fillMode = fillMode;
                requestLayout();
            }
        }
    }
}
