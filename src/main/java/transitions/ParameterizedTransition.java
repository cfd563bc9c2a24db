/*
 * Wraps one AlphaWipeShaderFactory effect built from the id together with the direction and
 * reverse values.
 */
package transitions;

import app.transition.AlphaWipeShaderFactory;

// 需要传入方向和进出参数
public class ParameterizedTransition extends TransitionGroup {
    public ParameterizedTransition(int transitionId, int directionType, int reverseType) {
        super(transitionId);
        addTransition(AlphaWipeShaderFactory.create(transitionId, directionType, reverseType));
    }
}
