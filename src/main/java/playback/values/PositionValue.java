package playback.values;

import timeline.Item;

/**
 * Holds an integer position and the Item it targets.
 */
public class PositionValue extends ValueItem<Integer> {
    public int amount;
    public Item target;

    @Override
    public Item getTarget() {
        return this.target;
    }

    @Override
    public Integer value() {
        return this.amount;
    }
}
