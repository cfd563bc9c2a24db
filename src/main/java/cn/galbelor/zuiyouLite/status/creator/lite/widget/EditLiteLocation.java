/*
 * Stacks one full-size TextOverlayView per text item in this frame and updates them by item id.
 * Each overlay is tagged with its item's id when added. Each update method scans every child,
 * skips non-overlays, and applies the change to every overlay whose tag matches, so addLocation
 * must run before the updates can find anything.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.widget;

import timeline.TextItem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.gesture.Transform;

import app.model.TimedRecord;

import app.overlay.TextOverlayView;

import app.text.model.TextModelImpl;

public class EditLiteLocation extends FrameLayout {

    public EditLiteLocation(@NonNull Context context) {
        super(context);
    }

    public EditLiteLocation(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLocation(TextItem item) {
        // Items whose textInfo is not a TextModelImpl are skipped, because setTextShow only
        // accepts that model.
        if (item == null || !(item.textInfo instanceof TextModelImpl)) {
            return;
        }

        TextOverlayView tov = new TextOverlayView(getContext());
        addView(tov, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tov.setTextShow((TextModelImpl) item.textInfo);

        // The update methods read this tag back through a Long cast, so every TextOverlayView
        // child must carry a Long tag or unboxing throws.
        tov.setTag(item.getItemId());
    }

    public void updateLocationData(long itemId, Transform transform) {
        if (getChildCount() <= 0) {
            return;
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof TextOverlayView)) {
                continue;
            }

            // The loop keeps going after a hit, so several overlays sharing one id all receive the
            // transform.
            if ((long) (Long) child.getTag() == itemId) {
                ((TextOverlayView) child).setColorInfo(transform);
            }
        }
    }

    public void setLocationActive(long itemId, boolean isActive) {
        if (getChildCount() <= 0) {
            return;
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof TextOverlayView)) {
                continue;
            }

            // Same id scan as above, toggling the highlight on each matching overlay.
            if ((long) (Long) child.getTag() == itemId) {
                ((TextOverlayView) child).setHighlighted(isActive);
            }
        }
    }

    public void updateLocationText(TimedRecord timedRecord) {
        if (getChildCount() <= 0 || timedRecord == null) {
            return;
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof TextOverlayView)) {
                continue;
            }

            long tag = (long) (Long) child.getTag();
            // The overlay tag is matched against the record's duration field. A record only
            // reaches its overlay when that value equals the id the overlay was added with.
            if (tag == timedRecord.duration) {
                ((TextOverlayView) child).setText(timedRecord.label);
            }
        }
    }

}
