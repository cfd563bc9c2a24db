package lib.core.live.message.manager;

import cn.galbelor.live.net.data.LiveUserSimpleInfo;

/**
 * The private chat entry of a room: which anchor the room belongs to, so a chat opened from the
 * room starts with them.
 */
public class MessageManager {

    private LiveUserSimpleInfo anchor;
    private boolean initialized;

    public void init() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setRoomInfo(LiveUserSimpleInfo anchor) {
        this.anchor = anchor;
    }

    public LiveUserSimpleInfo getAnchor() {
        return anchor;
    }
}
