package common.live.core.message.event;

/**
 * A guide was tapped.
 */
public class GuideClickEvent {
    public String type;
    public long gid;

    public GuideClickEvent(String type, long gid) {
        this.type = type;
        this.gid = gid;
    }

    public GuideClickEvent() {
    }
}
