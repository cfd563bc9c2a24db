package transitions;

/**
 * Holds a single directional wipe effect built from the same three IDs.
 */
public class DirectionalWipe extends TransitionGroup {
    /**
     * 切换动画
     * @param type 动画ID
     * @param directionType 方向ID
     * @param reverseType 进出ID
     */
    public DirectionalWipe(int type,int directionType,int reverseType) {
        super(type);
        addTransition(DirectionalWipeFactory.create(type,directionType,reverseType));
    }
}
