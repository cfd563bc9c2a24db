package cn.galbelor.zuiyouLite.widget.rich;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose extra line spacing is not added below the last line, so a bubble of text sits
 * evenly in its padding.
 */
public class LineSpaceExtraCompatTextView extends AppCompatTextView {

    public LineSpaceExtraCompatTextView(Context context) {
        super(context);
    }

    public LineSpaceExtraCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout != null && layout.getLineCount() > 1 && getLineSpacingExtra() > 0) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - (int) getLineSpacingExtra());
        }
    }
}
