// Stand-in for the maker's video render engine (Sauron, no registry serves it): makes the
// engine's built-in transition of a type.
package com.solvevio.sauron.animation;

public class TransitionFactory {
    public static Transition create(int type) {
        return new Transition(type);
    }
}
