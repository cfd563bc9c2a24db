package common.live.core.room.click;

/**
 * Drops taps that come too fast: true for a tap within half a second of the last one let through.
 */
public final class ClickHelper {

    private static final long INTERVAL_MS = 500;
    private static long lastClick;

    private ClickHelper() {
    }

    public static synchronized boolean triggerClick() {
        long now = System.currentTimeMillis();
        if (now - lastClick < INTERVAL_MS) return true;
        lastClick = now;
        return false;
    }
}
