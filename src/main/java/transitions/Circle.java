/*
 * Wraps the single shader effect that CircleFactory builds for the given type.
 */
package transitions;

public class Circle extends TransitionGroup {
    public Circle(int type) {
        super(type);
        addTransition(CircleFactory.create(type));
    }
}
