/*
 * A relative layout that takes system window insets itself and spreads them to descendants that
 * ask for them. Every constructor chains to the three-argument one, so the insets listener is
 * installed once per instance. On each dispatch the insets are stored, each direct child is
 * handled, and only the bottom inset is left in what is returned. applyInsetsToChild hands the
 * insets to a FitsSystemWindows child, pads a child that fits system windows, or recurses into
 * other groups; addView applies the stored insets to children added later.
 */
package cn.galbelor.zuiyouLite.widget.fits;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import insets.FitsSystemWindows;

public class FitsRelativeLayout extends RelativeLayout implements FitsSystemWindows {
    /**
     * Most recent insets; all zero before the first dispatch, so early children are padded with
     * zeros.
     */
    public Rect insets = new Rect();

    public FitsRelativeLayout(Context context) {
        this(context,null);
    }

    public FitsRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitsRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        setupInsets();
    }

    private void setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(this, new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat inSets) {
                FitsRelativeLayout.this.insets.left = inSets.getSystemWindowInsetLeft();
                FitsRelativeLayout.this.insets.top = inSets.getSystemWindowInsetTop();
                FitsRelativeLayout.this.insets.right = inSets.getSystemWindowInsetRight();
                FitsRelativeLayout.this.insets.bottom = inSets.getSystemWindowInsetBottom();

                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    applyInsetsToChild(child, FitsRelativeLayout.this.insets);
                }

                // Left, top and right are treated as used, but the bottom inset is passed on in
                // the returned insets.
                return inSets.replaceSystemWindowInsets(
                    0,
                    0,
                    0,
                    FitsRelativeLayout.this.insets.bottom
                );
            }
        });
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Late children get the stored insets now instead of waiting for another dispatch.
        applyInsetsToChild(child, insets);
    }

    public void applyInsetsToChild(View child, Rect insets) {
        // Plain views cannot hold padded content here and are ignored, even if they fit system
        // windows.
        if (!(child instanceof ViewGroup))
            return;
        ViewGroup parent = (ViewGroup) child;
        if (parent instanceof FitsSystemWindows) {
            ((FitsSystemWindows) parent).fitSystemWindows(insets);
        } else if (ViewCompat.getFitsSystemWindows(parent)) {
            // A Toolbar keeps top and side padding but no bottom padding; any other fitting group
            // is padded on all four sides.
            if (child instanceof Toolbar) {
                parent.setPadding(
                        insets.left,
                        insets.top,
                        insets.right,
                        0
                );
            } else {
                parent.setPadding(
                        insets.left,
                        insets.top,
                        insets.right,
                        insets.bottom
                );
            }
        } else {
            // Recursion happens only below groups that matched neither test, so each branch stops
            // at its first match.
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View grandChild = parent.getChildAt(i);
                applyInsetsToChild(grandChild, insets);
            }
        }
    }

    @Override
    public boolean fitSystemWindows(Rect insets) {
        return super.fitSystemWindows(insets);
    }

    /**
     * The live field is returned, so its contents change on each later dispatch.
     */
    public Rect getWindowInsets() {
        return insets;
    }
}
