package app.module.live.ui.event;

/**
 * The server stopped the anchor's session.
 */
public class ForeStopSessionEvent {
    public long id;
    public long sid;
    public String reason;
    public String message;
    public String text;
}
