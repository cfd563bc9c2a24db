/*
 * Holds a list of Effects under one BaseTransition. It forwards start time, end time and viewport
 * first to the base and then to each effect in insertion order, and the returned Animation2 is the
 * base's result. Each subclass shown adds one effect in its constructor.
 */
package transitions;

import java.util.ArrayList;
import java.util.List;
import base.BaseTransition;
import com.solvevio.sauron.animation.Animation2;
import com.solvevio.sauron.animation.Effect;

public class TransitionGroup extends BaseTransition {

    /**
     * Public and mutable; an effect added after setStartTime or setEndTime does not get those
     * times until they are set again.
     */
    public List<Effect> transitions = new ArrayList<Effect>();

    public TransitionGroup(int type) {
        super(type);
    }

    public void addTransition(Effect transition) {
        this.transitions.add(transition);
    }

    public void clearTransitions() {
        this.transitions.clear();
    }

    public List<Effect> getTransitions() {
        return transitions;
    }

    @Override
    public Animation2 setStartTime(long startTime) {
        Animation2 animation = super.setStartTime(startTime);
        for (Effect transition : transitions) {
            transition.setStartTime(startTime);
        }
        return animation;
    }

    @Override
    public Animation2 setEndTime(long endTime) {
        Animation2 animation = super.setEndTime(endTime);
        for (Effect transition : transitions) {
            transition.setEndTime(endTime);
        }
        return animation;
    }

    @Override
    public void setViewport(int pw, int ph, int vx, int vy) {
        super.setViewport(pw, ph, vx, vy);

        if(transitions!=null)
        {
            for(Effect composite: transitions)
            {
                if(composite!=null) composite.setViewport(pw,ph,vx,vy);
            }
        }
    }
}
