package app.module.live.ui.event;

/**
 * Mutes or unmutes the room's sound.
 */
public class EventLivePlayMute {
    public boolean mute;

    public EventLivePlayMute(boolean mute) {
        this.mute = mute;
    }

    public EventLivePlayMute() {
    }
}
