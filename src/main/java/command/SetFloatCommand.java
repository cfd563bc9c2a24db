/*
 * Carries one float set at construction, which value() returns boxed; the target goes to Command's
 * constructor.
 */
package command;

import timeline.Item;

/**
 * Sets an item's volume.
 */
public class SetFloatCommand extends Command<Float> {
    public float value;

    public SetFloatCommand(Item target, float value) {
        super(target);
        this.value = value;
    }

    @Override
    public Float value() {
        return value;
    }
}
