/*
 * Builds its three children in code, each sized from one 48 dp height: a square back label at the
 * start, a title in the middle, and a square image button at the end that stays hidden until it is
 * used. The back label finds the activity behind the context and calls onBackPressed. The "more"
 * setters share one rule: setting a listener when no icon is set loads a default drawable first.
 */
package cn.galbelor.zuiyouLite.widget.toolbar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import sg.selsavik.R;
import utils.ActivityUtils;

/**
 * The screens' top bar: a back button that finishes the activity, a centred title and an
 * optional "more" button on the right.
 */
public class CommonNavBar extends FrameLayout {
    private final TextView backView;
    private final TextView titleView;
    private final ImageView moreView;

    public CommonNavBar(Context context) {
        this(context, null);
    }

    public CommonNavBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonNavBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // At a density of 3, 48 dp gives 144 px. That value is used for the minimum height, both
        // button squares and the title margins.
        int height = dp(48);
        setMinimumHeight(height);

        backView = new TextView(context);
        backView.setText("\u2039");
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        backView.setGravity(Gravity.CENTER);
        backView.setOnClickListener(v -> {
            // The context may be a wrapper, so the activity is looked up. If none is found, the
            // tap does nothing.
            Activity activity = ActivityUtils.findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        addView(backView, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.CENTER);
        // Side margins one button wide keep a long title from running under the buttons; it is cut
        // off with an ellipsis instead.
        titleParams.leftMargin = height;
        titleParams.rightMargin = height;
        addView(titleView, titleParams);

        moreView = new ImageView(context);
        moreView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        moreView.setVisibility(GONE);
        addView(moreView, new LayoutParams(height, height, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    private int dp(float dp) {
        // applyDimension returns a float, which is rounded. For example, 48 dp at density 2.625
        // gives 126.0, so 126 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setBackVisible(boolean visible) {
        backView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows the "more" button with this icon. */
    public void setMoreRes(int drawableRes) {
        moreView.setImageResource(drawableRes);
        moreView.setVisibility(VISIBLE);
    }

    /** Shows the "more" button; without an icon from setMoreRes it is the find-friends entrance. */
    public void setOnMoreClickListener(View.OnClickListener listener) {
        // getDrawable() is null only when no icon has been set, so an earlier setMoreRes icon is
        // kept. A later setMoreRes call replaces the default.
        if (moreView.getDrawable() == null) {
            setMoreRes(R.drawable.ic_seek_friends_entrance);
        }
        moreView.setOnClickListener(listener);
        moreView.setVisibility(VISIBLE);
    }

    public void setMenuVisible(boolean visible) {
        // Hiding the button keeps its icon and listener, so showing it again brings back the same
        // button.
        moreView.setVisibility(visible ? VISIBLE : GONE);
    }
}
