package app.shared.live.bus.event;

/**
 * An action asked for by a web page in the room.
 */
public class H5ActionEvent {
    public String action;
    public String data;
    /** What the page asks of the dialog around it: 0 closes it. */
    public Integer code;
}
