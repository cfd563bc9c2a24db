package base.live.core.ui.event;

/**
 * Follows a link of a floating line.
 */
public class GeneralJumpEvent {
    public String jumpData;

    public GeneralJumpEvent(String jumpData) {
        this.jumpData = jumpData;
    }

    public GeneralJumpEvent() {
    }
}
