/*
 * Wraps the one flipping shader effect that SwapFactory builds for the type.
 */
package transitions;

public class Swap extends TransitionGroup {
    public Swap(int type) {
        super(type);
        addTransition(SwapFactory.create(type));
    }
}
