package command;

import timeline.Item;

/**
 * Places a clip of the given duration at a time of the timeline.
 */
public class TrimCommand extends Command<Integer> {
    public int duration;
    public int startTime;

    public TrimCommand(Item target, int duration, int startTime) {
        super(target);
        this.duration = duration;
        this.startTime = startTime;
    }

    @Override
    public Integer value() {
        return startTime;
    }
}
