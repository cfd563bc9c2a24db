package app.data.callback;

/**
 * The outcome of one ad SDK request: SDK mode (11 AdMob), slot, result (1 filled) and the slot's
 * extra data.
 */
public class AdReportEvent {
    public int mode;
    public String adslot;
    public int result;
    public String extra;
}
