package app.shared.live.bus.event;

/**
 * An action asked for by a web page in the room.
 */
public class H5ActionEvent {
    public String action;
    public String data;
}
