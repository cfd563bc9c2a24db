/*
 * Carries two long ids (sid, mid), a source string, an extra string and an int state; the empty
 * constructor leaves each field zero or null.
 */
package app.shared.live.event.model;

/**
 * Asks the room screen to enter another room.
 */
public class LiveEnterEvent {
    public long sid;
    public long mid;
    public String from;
    public String ext;
    public int liveHouseState;

    public LiveEnterEvent(long sid, long mid, String from, String ext, int liveHouseState) {
        this.sid = sid;
        this.mid = mid;
        this.from = from;
        this.ext = ext;
        this.liveHouseState = liveHouseState;
    }

    public LiveEnterEvent() {
    }
}
