package cn.galbelor.zuiyouLite.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The red unread badge: a count (99+ past 99), or a plain dot in highlight mode, hidden when there
 * is nothing unread.
 */
public class BadgeTextView extends AppCompatTextView {
    private static final int MAX = 99;

    public BadgeTextView(Context context) {
        this(context, null);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFF3B30);
        background.setCornerRadius(100f);
        setBackground(background);
        setTextColor(0xFFFFFFFF);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    /** Shows the count, or hides the badge when it is 0 or less. */
    public void setBadgeCount(int count) {
        setBadgeCount(count, false);
    }

    /** capped: past 99 the badge reads "99+". */
    public void setBadgeCount(int count, boolean capped) {
        if (count <= 0) {
            setText("");
            setVisibility(GONE);
            return;
        }
        setText(capped && count > MAX ? MAX + "+" : String.valueOf(count));
        setVisibility(VISIBLE);
    }

    /** Shows the count however large, always capped at 99+. */
    public void setBadgeCountForce(int count) {
        setBadgeCount(count, true);
    }

    /** A dot without a number. */
    public void setHighLightMode() {
        setText("");
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        setMinWidth(size);
        setMinHeight(size);
        setVisibility(VISIBLE);
    }
}
