package playback.values;

import timeline.Item2;

/**
 * Holds an integer volume and the Item2 it targets.
 */
public class VolumeValue extends ValueItem<Integer> {
    public int amount;
    public Item2 target;

    @Override
    public Item2 getTarget() {
        return this.target;
    }

    @Override
    public Integer value() {
        return this.amount;
    }
}
