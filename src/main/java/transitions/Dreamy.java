/*
 * Wraps the one wavy shader effect that DreamyFactory builds for the type.
 */
package transitions;

public class Dreamy extends TransitionGroup {
    public Dreamy(int type) {
        super(type);
        addTransition(DreamyFactory.create(type));
    }
}
