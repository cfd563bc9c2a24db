/*
 * Wraps the one pixelating shader effect that SquaresFactory builds for the type.
 */
package transitions;

public class Squares extends TransitionGroup {

    public Squares(int type) {

        super(type);
        addTransition(SquaresFactory.create(type));

    }
}
