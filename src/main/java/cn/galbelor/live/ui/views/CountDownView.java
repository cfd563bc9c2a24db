package cn.galbelor.live.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A countdown shown over the room: the seconds left (under an optional title), one a second, then
 * it hides and runs the end action.
 */
public class CountDownView extends AppCompatTextView {

    private long left;
    private String title;
    private boolean keepTitle;
    private Runnable onEnd;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left <= 0) {
                setVisibility(View.GONE);
                Runnable end = onEnd;
                onEnd = null;
                if (end != null) end.run();
                return;
            }
            show();
            left--;
            postDelayed(this, 1000);
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setVisibility(View.GONE);
    }

    /** Counts down seconds, then runs onEnd. */
    public void start(long seconds, boolean large, boolean withSound, Runnable onEnd) {
        start(seconds, large, withSound, null, false, onEnd);
    }

    /** Counts down seconds under title; keepTitle shows only the title, without the number. */
    public void start(long seconds, boolean large, boolean withSound, String title, boolean keepTitle, Runnable onEnd) {
        removeCallbacks(tick);
        this.left = seconds;
        this.title = title;
        this.keepTitle = keepTitle;
        this.onEnd = onEnd;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, large ? 48 : 16);
        setVisibility(View.VISIBLE);
        tick.run();
    }

    private void show() {
        if (title == null || title.isEmpty()) setText(String.valueOf(left));
        else setText(keepTitle ? title : title + "\n" + left);
    }

    public void stop() {
        removeCallbacks(tick);
        onEnd = null;
        setVisibility(View.GONE);
    }
}
