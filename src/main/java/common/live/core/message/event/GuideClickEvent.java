/*
 * Holds a tapped guide's type and gid as public fields, filled by the constructor or directly.
 */
package common.live.core.message.event;

/**
 * A guide was tapped.
 */
public class GuideClickEvent {
    public String type;
    public String gid;

    public GuideClickEvent(String type, String gid) {
        this.type = type;
        this.gid = gid;
    }

    public GuideClickEvent() {
    }
}
