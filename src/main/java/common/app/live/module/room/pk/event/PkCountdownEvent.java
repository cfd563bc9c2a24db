package common.app.live.module.room.pk.event;

/**
 * The PK countdown reached a stage.
 */
public class PkCountdownEvent {
    public int state;

    public PkCountdownEvent(int state) {
        this.state = state;
    }

    public PkCountdownEvent() {
    }
}
