/*
 * Wraps the one sweeping shader effect that RadialFactory builds for the type.
 */
package transitions;

public class Radial extends TransitionGroup {
    public Radial(int type) {
        super(type);
        addTransition(RadialFactory.create(type));
    }
}
