/*
 * Builds a ScalingGestureDetector and attaches the given listener before returning it.
 */
package gesture;

import android.content.Context;

public final class GestureDetectorFactory {
    public static GestureDetector create(Context context, OnGestureListener listener) {
        GestureDetector detector = new ScalingGestureDetector(context);
        detector.setListener(listener);
        return detector;
    }
}
