/*
 * Lays a white placeholder over the activity's content frame. The placeholder carries a tag, which
 * lets show avoid adding it twice and lets hide find it again.
 */
package app.main.core.ui.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import sg.selsavik.R;

/**
 * A placeholder item over the page's content while its first data loads; hide takes it away.
 */
public class SkeletonHelper {
    private static final String TAG = "skeleton_overlay";

    public static void show(Activity activity) {
        // A finishing activity gets no overlay; hide does not check this, so it can still remove
        // one.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // If a tagged view already exists, a repeated show adds nothing.
        if (content == null || content.findViewWithTag(TAG) != null) {
            return;
        }
        // With attachToRoot false, the layout params come from content; addView then puts the
        // overlay above the existing children.
        View skeleton = LayoutInflater.from(activity).inflate(R.layout.layout_normal_item_skeleton, content, false);
        skeleton.setTag(TAG);
        // Opaque white keeps the content beneath from showing through.
        skeleton.setBackgroundColor(0xFFFFFFFF);
        content.addView(skeleton);
    }

    public static void hide(Activity activity) {
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View skeleton = content == null ? null : content.findViewWithTag(TAG);
        if (skeleton != null) {
            content.removeView(skeleton);
        }
    }
}
