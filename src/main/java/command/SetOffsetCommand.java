package command;

import timeline.Item;

/**
 * Sets how long a clip plays and from which point of its source.
 */
public class SetOffsetCommand extends Command<Integer> {
    public int duration;
    public int offset;

    public SetOffsetCommand(Item target, int duration, int offset) {
        super(target);
        this.duration = duration;
        this.offset = offset;
    }

    @Override
    public Integer value() {
        return offset;
    }
}
