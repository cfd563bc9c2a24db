package common.live.core.room.event;

import common.live.core.model.LiveSquare;

/**
 * The room pager's list of rooms, handed back to the live square and the room drawer: where the
 * list came from, the list, and the anchor now on screen.
 */
public class LiveSyncEvent {
    public String from;
    public LiveSquare liveSquare;
    public Long currentMid;

    public LiveSyncEvent(String from, LiveSquare liveSquare, Long currentMid) {
        this.from = from;
        this.liveSquare = liveSquare;
        this.currentMid = currentMid;
    }

    public LiveSquare getData() {
        return liveSquare;
    }

    public Long getCurrentMid() {
        return currentMid;
    }
}
