package timeline2;

import app.core.Controller;
import app.core.TrackEvent;
import timeline.Transition;

/**
 * Event that adds a transition to the main track.
 * <p>
 * <b>Consumer:</b> {@link TimelineController} registers the transition and its view.
 */
public class TransitionAddEvent extends TrackEvent<Transition> {

    /** The {@link Transition} to add to the track. */
    public Transition transition;

    @Override
    public int getType() {
        return 2;
    }

    /**
     * No constructor sets transition, so it must be assigned before dispatch; TimelineController
     * hands it directly to addTransition.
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
