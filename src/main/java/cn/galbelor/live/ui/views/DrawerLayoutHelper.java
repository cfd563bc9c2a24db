package cn.galbelor.live.ui.views;

import android.util.Log;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.reflect.Field;

/**
 * Widens the strip of a drawer layout's edge that starts a drag, so a room's side drawer can be
 * pulled out from anywhere: a share of 1.0 makes the whole width count.
 */
public final class DrawerLayoutHelper {

    private DrawerLayoutHelper() {
    }

    public static void setDrawerLeftEdgeSize(DrawerLayout drawerLayout, float displayWidthPercentage) {
        setEdgeSize(drawerLayout, "mLeftDragger", displayWidthPercentage);
    }

    public static void setDrawerRightEdgeSize(DrawerLayout drawerLayout, float displayWidthPercentage) {
        setEdgeSize(drawerLayout, "mRightDragger", displayWidthPercentage);
    }

    private static void setEdgeSize(DrawerLayout drawerLayout, String draggerField, float share) {
        if (drawerLayout == null) return;
        try {
            Field dragger = DrawerLayout.class.getDeclaredField(draggerField);
            dragger.setAccessible(true);
            ViewDragHelper helper = (ViewDragHelper) dragger.get(drawerLayout);
            Field edgeSize = ViewDragHelper.class.getDeclaredField("mEdgeSize");
            edgeSize.setAccessible(true);
            int width = drawerLayout.getResources().getDisplayMetrics().widthPixels;
            int current = edgeSize.getInt(helper);
            edgeSize.setInt(helper, Math.max(current, (int) (width * share)));
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w("DrawerLayoutHelper", "edge size unchanged: " + e);
        }
    }
}
