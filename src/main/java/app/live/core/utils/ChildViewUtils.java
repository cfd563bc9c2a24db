package app.live.core.utils;

import android.view.View;
import android.view.ViewGroup;

/** Questions about the children of a view group. */
public final class ChildViewUtils {

    private ChildViewUtils() {
    }

    /** Whether child is directly inside container. */
    public static boolean containsChild(ViewGroup container, View child) {
        if (container == null || child == null) return false;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) == child) return true;
        }
        return false;
    }
}
