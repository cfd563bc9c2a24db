/*
 * Wraps the one ripple shader effect that RippleFactory builds for the type.
 */
package transitions;

public class Ripple extends TransitionGroup {
    public Ripple(int type) {
        super(type);
        addTransition(RippleFactory.create(type));
    }
}
