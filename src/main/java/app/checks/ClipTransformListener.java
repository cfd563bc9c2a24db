package app.checks;

import android.graphics.Matrix;
import android.graphics.RectF;

import app.gesture.Transform;

import timeline.Item;

/**
 * Listener interface for receiving callbacks related to clip transformations.
 * <p>
 * Implementations of this interface can respond to changes in a {@link Item},
 * such as transformation matrix updates or visibility changes.
 */
public interface ClipTransformListener {

    /**
     * Sent only for a clip id that maps to a known item.
     */
    void onClipMatrixChanged(Item item, Matrix matrix, RectF src);

    /**
     * Sent for the clip that was active before another clip became active, or before a reset
     * cleared it.
     */
    void onClipDeactivated(Item item);

    void onClipMove(Item item, Transform transform, RectF src);
}
