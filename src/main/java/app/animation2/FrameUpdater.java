package app.animation2;

import app.animation.AnimationState;

/**
 * Implementations write the value for the given time into state instead of returning it.
 */
public interface FrameUpdater {

    /**
     * @param state    output: the currentValue of animation
     * @param position intput: the inpute time of animation
     */
    public void update(AnimationState state, long position);

}
