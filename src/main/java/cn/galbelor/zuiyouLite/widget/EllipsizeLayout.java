/*
 * A horizontal LinearLayout that, when given an exact width, shrinks its single ellipsizing
 * TextView child so the row of children fits. It measures each visible child first and sums their
 * widths with margins. If the sum exceeds the available width, it cuts the excess off that
 * TextView's max width before the normal LinearLayout measure. With a non-exact width, vertical
 * orientation, a weighted child, no ellipsizing TextView or more than one, it measures as a plain
 * LinearLayout.
 */
package cn.galbelor.zuiyouLite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class EllipsizeLayout extends LinearLayout {
    public EllipsizeLayout(Context context) {
        super(context);
    }

    public EllipsizeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int orientation = getOrientation();
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // Only an exact width gives a fixed space to fit into; other cases measure normally.
        if (orientation == HORIZONTAL && mode == MeasureSpec.EXACTLY ) {
            togglePercentView(widthMeasureSpec, heightMeasureSpec);
            return;
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

    }

    private void togglePercentView(int widthMeasureSpec, int heightMeasureSpec) {

        int childCount = getChildCount();
        boolean hasPercent = false;
        TextView ellipsizeTextView = null;
        int childTotalWidth = 0;

        for (int i = 0; i < childCount; i++) {
            // Once hasPercent is set, the loop stops, so later children are not pre-measured; the
            // sum is then incomplete, but the shrink step is skipped anyway.
            if (hasPercent)
                break;
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == GONE)
                continue;

            // 如果存在1个以上的省略则不需要替换任何view的省略，只需要普通流式布局就可以了
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                if (textView.getEllipsize() != null) {
                    if (ellipsizeTextView == null) {
                        ellipsizeTextView = textView;
                        // The max width is reset to unlimited before measuring, so the text's
                        // natural width is used and not a limit left from an earlier pass.
                        ellipsizeTextView.setMaxWidth(Integer.MAX_VALUE);
                    } else {
                        // A second ellipsizing TextView disables the shrink step, while the first
                        // keeps the unlimited max width set above.
                        hasPercent = true;
                    }
                }
            }

            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            if (layoutParams.weight > 0) {
                hasPercent = true;
            }

            // Each child is measured against the whole row width with no space marked as used, so
            // the sum can exceed the row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            childTotalWidth += child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
        }

        // With no ellipsizing TextView, or with nothing of width, there is nothing to shrink.
        if (ellipsizeTextView == null || childTotalWidth == 0) {
            hasPercent = true;
        }

        // The available width is the exact spec size minus the horizontal padding.
        int selfWidthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (!hasPercent) {
            if (childTotalWidth > selfWidthSize) {
                int extra = childTotalWidth - selfWidthSize;
                int ellipsizeTextViewMeasure = ellipsizeTextView.getMeasuredWidth();
                // Example: available width 300, children total 360, text measured at 150, so extra
                // is 60 and the max width becomes 90. If the text measured 40, then 40 - 60 is
                // negative and the max width clamps to 0.
                int maxWidth = ellipsizeTextViewMeasure - extra >= 0 ? ellipsizeTextViewMeasure - extra : 0;
                ellipsizeTextView.setMaxWidth(maxWidth);
            }
        }
        // The final measure applies the new max width, so the ellipsizing text truncates within
        // it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
