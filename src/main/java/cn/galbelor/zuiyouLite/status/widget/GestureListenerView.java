/*
 * Forwards touches on a frame layout to a listener that can be replaced, using a GestureDetector.
 * Each detector callback asks the current listener and answers false when none is set.
 * onTouchEvent falls back to the frame's own handling when the detector does not take the event.
 */
package cn.galbelor.zuiyouLite.status.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * A layer over a player that turns touches into taps and double taps for its listener.
 */
public class GestureListenerView extends FrameLayout {

    private final GestureDetector detector;
    private OnDetectorListener detectorListener;

    public GestureListenerView(Context context) {
        this(context, null);
    }

    public GestureListenerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The detector is built once, and each callback reads the listener field when it runs, so
        // the listener can be set or swapped after construction.
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Without a listener the touch is not taken, so it reaches the views below.
                return detectorListener != null && detectorListener.onDown(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return detectorListener != null && detectorListener.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return detectorListener != null && detectorListener.onDoubleTap(e);
            }
        });
    }

    public void setOnDetectorListener(OnDetectorListener listener) {
        this.detectorListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If the down is not consumed, Android sends the rest of the gesture elsewhere, so a
        // listener whose onDown returns false gets no taps.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public interface OnDetectorListener {
        /**
         * By default onDown returns true, so a listener that overrides only the tap methods still
         * gets the whole gesture.
         */
        default boolean onDown(MotionEvent e) {
            return true;
        }

        default boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }

        default boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        default boolean onLongPress(MotionEvent e) {
            return false;
        }
    }
}
