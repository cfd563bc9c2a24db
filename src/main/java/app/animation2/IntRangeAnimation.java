/*
 * Maps a time to an int between two values: before the window the start value is written, after it
 * (or when the window has zero length) the end value, and inside it the elapsed fraction goes
 * through the interpolator and scales the value span.
 */
package app.animation2;

import app.animation.AnimationState;

import android.view.animation.Interpolator;

public class IntRangeAnimation implements FrameUpdater {

    public int startValue;
    public int endValue;
    public long startTime;
    public long endTime;
    public float duration;
    public float valueDelta;

    public Interpolator interpolator;

    public IntRangeAnimation(int startValue, int endValue, long startTime, long endTime, Interpolator interpolator) {

        this.startValue = startValue;
        this.endValue = endValue;
        this.startTime = startTime;
        this.endTime = endTime;

        duration = endTime - startTime;
        valueDelta = endValue - startValue;

        this.interpolator = interpolator;
    }

    @Override
    public void update(AnimationState state, long t) {

        //before animation start, will not change
        if (t < startTime) {
            state.value = startValue;
            return;
        }
        //after animation end , will not chage
        if (t > endTime || duration == 0) {
            state.value = endValue;
            return;
        }


        //make sure the percent between 0 ,1
        float percent = (t - startTime) * 1.0f / duration;
        // Example with an interpolator that returns its input: times 0 to 1000, values 10 to 110,
        // t 250 gives percent 0.25 and value 35.
        float fraction = interpolator.getInterpolation(percent);
        float value = fraction * valueDelta + startValue;

        state.value = (int) value;
    }
}
