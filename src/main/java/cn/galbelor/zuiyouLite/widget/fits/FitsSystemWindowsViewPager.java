/*
 * A ViewPager that, when set to fit system windows, lays out under the system bars, keeps the
 * latest insets and consumes them, so the framework does not pass them to the pages itself. Each
 * insets change requests a layout, and each measure pass then applies the stored insets to every
 * visible page. Pages that fit system windows get the insets dispatched; others with margin layout
 * params get margins equal to the insets. Any exception during measuring is printed and not
 * rethrown.
 */
package cn.galbelor.zuiyouLite.widget.fits;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

public class FitsSystemWindowsViewPager extends ViewPager {

    /**
     * Latest insets from the listener, null until the first dispatch, which leaves onMeasure doing
     * no inset work.
     */
    private WindowInsetsCompat mLastInsets;

    public FitsSystemWindowsViewPager(Context context) {
        this(context, null);
    }

    public FitsSystemWindowsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The flag is read only here in the constructor, so setting it afterwards installs no
        // listener.
        if (ViewCompat.getFitsSystemWindows(this)) {
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            ViewCompat.setOnApplyWindowInsetsListener(this, new androidx.core.view.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    FitsSystemWindowsViewPager.this.mLastInsets = insets;
                    // Forces a new measure pass so onMeasure applies the new insets.
                    FitsSystemWindowsViewPager.this.requestLayout();
                    // Consuming stops default dispatch to the pages, leaving onMeasure as the only
                    // place they receive insets.
                    return insets.consumeSystemWindowInsets();
                }
            });
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Pages are measured first; insets are applied afterwards on each pass.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            if (mLastInsets != null && ViewCompat.getFitsSystemWindows(this)) {
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    // Gone pages take up no space and are not given insets.
                    if (child == null || child.getVisibility() == View.GONE) {
                        continue;
                    }

                    // Every page gets the same stored insets, all four sides, not a share of them.
                    WindowInsetsCompat stableInsets = mLastInsets;
                    if (ViewCompat.getFitsSystemWindows(child)) {
                        // Children that fit system windows get the insets dispatched.
                        ViewCompat.dispatchApplyWindowInsets(child, stableInsets);
                    } else if (child.getLayoutParams() instanceof MarginLayoutParams) {
                        // Add margin for other views.
                        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                        lp.leftMargin = stableInsets.getSystemWindowInsetLeft();
                        lp.topMargin = stableInsets.getSystemWindowInsetTop();
                        lp.rightMargin = stableInsets.getSystemWindowInsetRight();
                        lp.bottomMargin = stableInsets.getSystemWindowInsetBottom();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
