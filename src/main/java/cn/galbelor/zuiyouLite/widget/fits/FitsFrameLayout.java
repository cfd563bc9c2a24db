/*
 * A keyboard-panel root frame that takes system window insets itself and passes them down to
 * descendants that want them. When insets arrive it stores them, walks each direct child, and
 * returns the insets with only the bottom inset left in them. Children added later get the stored
 * insets at once through addView. For each child, applyInsetsToChild hands the insets to a child
 * implementing FitsSystemWindows, pads a child that fits system windows, and otherwise recurses,
 * stopping on each branch at the first match.
 */
package cn.galbelor.zuiyouLite.widget.fits;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import cn.dreamtobe.kpswitch.widget.KPSwitchRootFrameLayout;

import insets.FitsSystemWindows;

public class FitsFrameLayout extends KPSwitchRootFrameLayout implements FitsSystemWindows {

    /**
     * Last insets received; all zero until the first dispatch, so views added before then get zero
     * padding.
     */
    public Rect insets = new Rect();

    public FitsFrameLayout(Context context) {
        super(context);
        setupInsets();
    }

    public FitsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupInsets();
    }

    public void setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(this, new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                FitsFrameLayout.this.insets.left = insets.getSystemWindowInsetLeft();
                FitsFrameLayout.this.insets.top = insets.getSystemWindowInsetTop();
                FitsFrameLayout.this.insets.right = insets.getSystemWindowInsetRight();
                FitsFrameLayout.this.insets.bottom = insets.getSystemWindowInsetBottom();

                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    applyInsetsToChild(child, FitsFrameLayout.this.insets);
                }
                // Left, top and right are reported as used, while the bottom inset stays in the
                // returned insets.
                return insets.replaceSystemWindowInsets(
                        0,
                        0,
                        0,
                        FitsFrameLayout.this.insets.bottom
                );
            }
        });
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Without this, children added after a dispatch would have no insets until the next one.
        applyInsetsToChild(child, insets);
    }

    public void applyInsetsToChild(View child, Rect insets) {
        // Non-group views are skipped, so a plain view that fits system windows gets nothing here.
        if (!(child instanceof ViewGroup)) {
            return;
        }

        ViewGroup parent = (ViewGroup) child;
        if (parent instanceof FitsSystemWindows) {
            ((FitsSystemWindows) parent).fitSystemWindows(insets);
        } else if (ViewCompat.getFitsSystemWindows(parent)) {
            // child and parent are the same object; a Toolbar gets no bottom padding, e.g. insets
            // (0, 63, 0, 126) give it padding (0, 63, 0, 0).
            if (child instanceof Toolbar) {
                parent.setPadding(insets.left, insets.top, insets.right, 0);
            } else {
                parent.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            }
        } else {
            // Only groups that neither implement the interface nor fit system windows are searched
            // deeper, so descendants of a matched view are never visited.
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                applyInsetsToChild(parent.getChildAt(i), insets);
            }
        }
    }

    @Override
    public boolean fitSystemWindows(Rect insets) {
        return super.fitSystemWindows(insets);
    }

    /**
     * Returns the live Rect rather than a copy, so callers see later updates and any change they
     * make is shared.
     */
    public Rect getWindowInsets() {
        return insets;
    }

}
