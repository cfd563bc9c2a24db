/*
 * Lays out a trim selector over a video thumbnail strip whose full width stands for 30000 ms: two
 * drag handles, top and bottom bars and a mask spanning the selection, plus two masks outside it.
 * The touch listeners on the handles change leftPosition and rightOffset, clamp them and call
 * requestLayout. onMeasure then sizes the selection mask, and onLayout places every child from
 * those two values. setInitStateBy should run once the view has a width, since it derives the
 * minimum selection width and, for clips under 30000 ms, how far right the right handle may go.
 */
package cn.galbelor.zuiyouLite.ui.publish.edit;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.DensityUtils;

import sg.selsavik.R;

public class CutVideoSlideView extends FrameLayout {
    public CutVideoSlideView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public CutVideoSlideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    public static final int handleWidth = DensityUtils.dp2px(18f);
    public float leftDragOrigin;   //左侧按钮拖动时的原始x
    public float leftTouchDownX;   //左侧按钮每次拖动按下时的x

    public float rightDragOrigin;  //右侧按钮拖动时的原始x
    public float rightTouchDownX;  //右侧按钮每次拖动按下时的x

    public float maxRightOffset = 0f;

    public float perThumbWidth;    //每个缩略图宽度
    public float minSelectWidth;    //最少选择3秒时的宽度

    public int sideOffset = 0;     //右侧按钮的额外偏移
    public final static int shortOffset = DensityUtils.dp2px(8f);
    public final static int fullOffset = DensityUtils.dp2px(0f);
    public final static int paddingLeft = DensityUtils.dp2px(4f);

    /**
     * With sideMargin and sidePadding both 0 dp, getWholeWidth equals getWidth.
     */
    public final static int sideMargin = DensityUtils.dp2px(0f);  //container左右margin
    public final static int sidePadding = DensityUtils.dp2px(0f);  //container左右padding

    //View的位移偏移量
    public float leftPosition;       //左侧框宽度
    /**
     * Zero or negative; the right handle's right edge sits rightOffset pixels from the view's
     * right edge.
     */
    public float rightOffset;      //右侧width偏移量

    private float getWholeWidth() {
        return getWidth() - 2 * sideMargin - 2 * sidePadding;
    }

    private float getShowWidth() {
        // This is the x where the strip of video ends, the same extent the right cut mask reaches
        // in onLayout.
        return getWholeWidth() + maxRightOffset + paddingLeft;
    }

    private float getSelectTime() {
        float wholeWidth = getWholeWidth();
        // Maps the selected pixel span onto 30000 ms; with a width of 1000, leftPosition 0 and
        // rightOffset -333.33, it gives (1000 - 333.33) / 1000 * 30000 = 20000.
        return (wholeWidth - leftPosition + rightOffset) / wholeWidth * 30000f;
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_cut_video_slide_view, this);
        left = findViewById(R.id.vLeft);
        top = findViewById(R.id.vTop);
        bottom = findViewById(R.id.vBottom);
        right = findViewById(R.id.vRight);
        selectMask = findViewById(R.id.select_mask);
        cutMaskLeft = findViewById(R.id.cut_mask_left);
        cutMaskRight = findViewById(R.id.cut_mask_right);
        left.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen x is used because the handle itself moves during the drag, so
                        // a view-relative x would shift under the finger.
                        leftTouchDownX = event.getRawX();
                        leftDragOrigin = leftPosition;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        leftPosition = leftDragOrigin + (event.getRawX() - leftTouchDownX);
                        // Keeps at least minSelectWidth between the handles; with a width of 1000,
                        // minSelectWidth 100 and rightOffset -333.33, the limit is 566.67. The
                        // zero check runs after it, so 0 wins if this limit is negative.
                        float maxLeft = getWholeWidth() - minSelectWidth + rightOffset;
                        if (leftPosition > maxLeft) {
                            leftPosition = maxLeft;
                        }
                        if (leftPosition < 0) leftPosition = 0;
                        requestLayout();
                        break;
                }
                // Consuming ACTION_DOWN is what keeps the ACTION_MOVE events coming to this
                // listener.
                return true;
            }
        });
        right.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rightTouchDownX = event.getRawX();
                        rightDragOrigin = rightOffset;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        rightOffset = rightDragOrigin + (event.getRawX() - rightTouchDownX);
                        // The most negative offset allowed; with a width of 1000, minSelectWidth
                        // 100 and leftPosition 200, it is -900 + 200 = -700.
                        float maxRight = 0 - (getWholeWidth() - minSelectWidth) + leftPosition;
                        if (rightOffset < maxRight) {
                            rightOffset = maxRight;
                        }
                        // maxRightOffset stops the handle past the clip's end; it stays 0 for
                        // clips of 30000 ms or more.
                        if (rightOffset >= maxRightOffset) {
                            rightOffset = maxRightOffset;
                        }
                        requestLayout();
                        break;
                }
                return true;
            }
        });
    }

    public float getPerThumbWidth() {
        if (0 == perThumbWidth) {
            // A thumbnail covers 6000 ms, so a width of 1000 gives 200 px. The value is cached
            // once it is nonzero.
            perThumbWidth = getWholeWidth() / 30000f * 6000;
        }
        return perThumbWidth;
    }

    public void setInitStateBy(int duration) {
        sideOffset = duration < 30000 ? shortOffset : fullOffset;
        float wholeWidth = getWholeWidth();
        if (0 == minSelectWidth) {
            // Three seconds of the 30000 ms scale; a width of 1000 gives 100 px.
            minSelectWidth = wholeWidth / 30000f * 3000;
        }
        if (duration < 30000) {
            // Pulls the right handle in by the missing time; a 20000 ms clip on a width of 1000
            // gives -(1000 / 30000 * 10000) = -333.33, which also becomes the limit for dragging
            // right.
            rightOffset = -(wholeWidth * 1f / 30000f * (30000 - duration));
            this.maxRightOffset = rightOffset;
            getSelectTime();
        }
        requestLayout();
    }

    public void setOnDurationChangeListener(OnDurationChangeListener onDurationChangeListener) {
    }

    public void setOnMoveEndListener(OnMoveEndListener onMoveEndListener) {
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The parameters shadow the view fields, hence this.; layout stops here until initViews
        // has found the children.
        if (this.left == null || this.top == null || this.right == null || this.bottom == null) return;
        Rect rect = new Rect();
        rect.left = (int) leftPosition;
        rect.top = 0;
        rect.right = rect.left + this.left.getWidth();
        rect.bottom = this.left.getHeight();

        this.left.layout(rect.left, rect.top, rect.right, rect.bottom);

        Rect rect1 = new Rect();
        // sideOffset pushes the right handle 8 dp further right for clips shorter than 30000 ms.
        rect1.left = (int) (getWidth() + rightOffset - this.right.getWidth()) + sideOffset;
        rect1.top = 0;
        rect1.right = (int) (getWidth() + rightOffset) + sideOffset;
        rect1.bottom = this.right.getBottom();
        this.right.layout(rect1.left, rect1.top, rect1.right, rect1.bottom);

        Rect rect2 = new Rect();
        // Bars start handleWidth inside the left handle and end handleWidth inside the right one,
        // so they overlap both handles.
        rect2.left = rect.right - handleWidth;
        rect2.top = 0;
        rect2.right = rect1.left + handleWidth;
        rect2.bottom = this.top.getHeight();
        this.top.layout(rect2.left, rect2.top, rect2.right, rect2.bottom);

        Rect rect3 = new Rect();
        rect3.left = rect.right - handleWidth;
        rect3.top = this.bottom.getTop();
        rect3.right = rect1.left + handleWidth;
        rect3.bottom = this.bottom.getBottom();
        this.bottom.layout(rect3.left, rect3.top, rect3.right, rect3.bottom);

        Rect rect4 = new Rect();
        // The mask reaches a further 5 dp left of the top bar, and spans vertically from its own
        // top down to the bottom bar.
        rect4.left = rect.right - handleWidth - DensityUtils.dp2px(5f);
        rect4.top = selectMask.getTop();
        rect4.right = rect1.left + handleWidth;
        rect4.bottom = this.bottom.getTop();
        selectMask.layout(rect4.left, rect4.top, rect4.right, rect4.bottom);

        //left cut mask
        Rect rect5 = new Rect();
        rect5.left = paddingLeft;
        rect5.top = cutMaskLeft.getTop();
        rect5.right = (int) leftPosition;
        rect5.bottom = getHeight();
        this.cutMaskLeft.layout(rect5.left, rect5.top, rect5.right, rect5.bottom);

        //right cut mask
        Rect rect6 = new Rect();
        rect6.left = rect1.right;
        rect6.top = cutMaskRight.getTop();
        // Ends where the clip ends rather than at the view edge, so for short clips the area past
        // maxRightOffset stays uncovered.
        rect6.right = (int) (getWholeWidth() + maxRightOffset) + rect5.left;
        rect6.bottom = getHeight();
        this.cutMaskRight.layout(rect6.left, rect6.top, rect6.right, rect6.bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Same span that getSelectTime converts to time; a width of 1000, leftPosition 200 and
        // rightOffset -333.33 gives 466 px, forced as an exact width.
        int width = (int) (getWholeWidth() - leftPosition + rightOffset);
        int widthMeasuredSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        measureChild(this.selectMask, widthMeasuredSpec,
                heightMeasureSpec);
        getSelectTime();
    }

    /**
     * Found by initViews from the inflated layout and repositioned on every layout pass.
     */
    public View left;
    public View right;
    public View top;
    public View bottom;
    public View selectMask;
    public View cutMaskLeft;
    public View cutMaskRight;

    public interface OnMoveEndListener {}

    public interface OnDurationChangeListener {}
}
