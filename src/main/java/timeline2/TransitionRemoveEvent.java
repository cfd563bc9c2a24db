package timeline2;

import app.core.Controller;
import app.core.TrackEvent;
import timeline.Transition;

/**
 * Event that removes a transition from the main track.
 * <p>
 * <b>Consumer:</b> {@link TimelineController} deletes the transition and its view.
 */
public class TransitionRemoveEvent extends TrackEvent<Transition> {

    /** The {@link Transition} to remove from the track. */
    public Transition transition;

    @Override
    public int getType() {
        return 2;
    }

    /**
     * transition must be assigned before dispatch and must equal the added instance, or its view
     * is not found.
     */
    @Override
    public Transition value() {
        return transition;
    }

    @Override
    public Controller<?, ?> target() {
        return timelineController();
    }
}
