/*
 * A text view for one poll option, with 14 sp text and equal padding on every side; setItemView
 * puts the option's text in.
 */
package poll;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One option row of a poll being published.
 */
public class CommentCallback extends AppCompatTextView {
    public CommentCallback(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 8 dp in pixels: on a density of 2.0 this is 8 × 2.0 = 16 px; the cast drops any
        // fraction.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public void setItemView(String option) {
        setText(option);
    }
}
