/*
 * Singleton helpers over a Window. The cutout comes from the decor view's root insets (API 28 and
 * up only), the status bar height from the platform dimen, and translucency from the window's
 * theme. The setters change system UI flags or the cutout layout mode on the window. Each method
 * that takes a window treats null as no bar, no cutout, or a no-op.
 */
package screen;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.List;

/**
 * Reads a window's status bar and display cutout (notch), and makes a window draw under them.
 */
public final class ScreenHelper {
    private static final ScreenHelper INSTANCE = new ScreenHelper();

    private ScreenHelper() {
    }

    public static ScreenHelper getInstance() {
        return INSTANCE;
    }

    private DisplayCutout cutout(Window window) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        // Root insets are null until the decor view is attached, so before then no cutout is
        // reported.
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public boolean hasNotch(Window window) {
        DisplayCutout cutout = cutout(window);
        // A cutout counts only when it pushes the safe area down from the top; side or bottom
        // cutouts give false.
        return cutout != null && cutout.getSafeInsetTop() > 0;
    }

    public boolean hasCutout(Window window) {
        return hasNotch(window);
    }

    public boolean hasTopInset(Window window) {
        return hasNotch(window);
    }

    /** The cutout at the top edge, or an empty rect when there is none. */
    public Rect getNotchRect(Window window) {
        DisplayCutout cutout = cutout(window);
        if (cutout != null) {
            List<Rect> rects = cutout.getBoundingRects();
            for (Rect rect : rects) {
                // Takes the first bounding rect touching the top edge; e.g. a centred notch (400,
                // 0, 680, 90) is returned while a bottom cutout is skipped.
                if (rect.top == 0) {
                    return rect;
                }
            }
        }
        return new Rect();
    }

    public Rect getCutoutRect(Window window) {
        return getNotchRect(window);
    }

    public Rect getTopInset(Window window) {
        return getNotchRect(window);
    }

    public boolean hasStatusBar(Window window) {
        // A full-screen flag on the window means no status bar, whatever the theme says.
        return window != null
                && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }

    public Rect getStatusBarBounds(Window window) {
        if (!hasStatusBar(window)) {
            return new Rect();
        }
        int id = window.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource gives height 0, so the rect has the decor's width but no height; that
        // width is 0 before layout.
        int height = id > 0 ? window.getContext().getResources().getDimensionPixelSize(id) : 0;
        return new Rect(0, 0, window.getDecorView().getWidth(), height);
    }

    /** Whether the window's theme sets android:windowIsTranslucent. */
    public boolean isTransparent(Window window) {
        if (window == null) {
            return false;
        }
        TypedArray a = window.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        try {
            return a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    /** Lets the content draw under a transparent status bar, or restores the default. */
    public void setTransparent(Window window, boolean transparent) {
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        if (transparent) {
            // setStatusBarColor only takes effect while the window draws the system bar
            // backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // The flags are OR-ed onto the current visibility so other system UI bits survive; the
            // else branch clears only these two.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        }
    }

    /** Lets a full-screen window extend into the notch area. */
    public void setNotchFullScreen(Window window, boolean fullScreen) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // SHORT_EDGES lets the window lay out into cutouts on the short edges; DEFAULT goes back
        // to the platform's behaviour.
        params.layoutInDisplayCutoutMode = fullScreen
                ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
        window.setAttributes(params);
    }
}
