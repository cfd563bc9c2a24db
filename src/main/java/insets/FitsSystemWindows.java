package insets;

import android.graphics.Rect;

/**
 * Marks a layout that pads itself for the system window insets, so parents hand it the insets
 * instead of padding it.
 */
public interface FitsSystemWindows {
    boolean fitSystemWindows(Rect insets);
}
