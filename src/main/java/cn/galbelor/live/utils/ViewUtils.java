/*
 * Static helpers for views, where each method that takes a view does nothing, or returns false,
 * when the view is null. setClickListener wraps the listener in one that keeps its own
 * last-accepted time, and every other click name delegates to it. normalizeColor turns a color
 * string into a color int. The screen size comes from the module context's display metrics.
 */
package cn.galbelor.live.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers of the live module: visibility, sizes, click listeners that ignore quick repeats.
 */
public final class ViewUtils {

    /** Clicks on one view closer together than this are dropped. */
    private static final long CLICK_INTERVAL_MS = 500;

    private ViewUtils() {
    }

    public static void setVisible(View view, boolean visible) {
        // Hiding uses GONE, so a hidden view also gives up its space in the layout.
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    public static boolean isVisible(View view) {
        // INVISIBLE and GONE both count as not visible, and so does null; a parent's visibility is
        // not checked.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void show(View view) {
        setVisible(view, true);
    }

    public static void hide(View view) {
        setVisible(view, false);
    }

    public static void setSize(View view, int width, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view that is not yet in a layout has no params, so plain ones are made. Width and
        // height take pixels or ViewGroup.LayoutParams constants such as MATCH_PARENT.
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /** Sets a click listener that drops a second click on the same view within the interval. */
    public static void setClickListener(View view, View.OnClickListener listener) {
        if (view == null) return;
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            // Each wrapped listener keeps its own time, which starts at 0, so the first click
            // always passes. Example: for clicks at 1000, 1300 and 1600 ms, the second is dropped
            // and the third passes, because a dropped click leaves last at 1000.
            private long last;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if (now - last < CLICK_INTERVAL_MS) return;
                last = now;
                listener.onClick(v);
            }
        });
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        setClickListener(view, listener);
    }

    public static void setOnSafeClickListener(View view, View.OnClickListener listener) {
        setClickListener(view, listener);
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        setClickListener(view, listener);
    }

    public static void setOnClickAction(View view, View.OnClickListener listener) {
        setClickListener(view, listener);
    }

    public static void onClick(View view, View.OnClickListener listener) {
        setClickListener(view, listener);
    }

    /** Parses "#RRGGBB", "RRGGBB" or "#AARRGGBB"; anything else gives white. */
    public static int normalizeColor(String color) {
        if (TextUtils.isEmpty(color)) return Color.WHITE;
        String value = color.trim();
        // Spaces are trimmed and a bare hex value gets its '#' added, so "ff8800" parses the same
        // as "#ff8800".
        if (!value.startsWith("#")) value = "#" + value;
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return Color.WHITE;
        }
    }

    public static void measureView(View view) {
        if (view == null) return;
        // An UNSPECIFIED spec lets the view report the size it wants, which is read afterwards
        // from getMeasuredWidth and getMeasuredHeight.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }

    /** Draws the view in a hardware layer while it animates. */
    public static void prepareForAnimation(View view) {
        // The layer type is not reset here, so it stays hardware until the caller changes it.
        if (view != null) view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    public static View inflate(Context context, int layoutId, ViewGroup root) {
        // Attaches only when a root is given, and then returns the root rather than the new view;
        // with a null root, the layout's own layout_ attributes are not applied.
        return LayoutInflater.from(context).inflate(layoutId, root, root != null);
    }

    public static int getDeviceScreenWidth() {
        DisplayMetrics metrics = common.live.core.bridge.Live.getContext().getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getDeviceScreenHeight() {
        DisplayMetrics metrics = common.live.core.bridge.Live.getContext().getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
