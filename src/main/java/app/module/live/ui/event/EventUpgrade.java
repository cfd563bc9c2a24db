/*
 * Carries a level-up in public fields; the two-argument constructor sets only level and message,
 * leaving title and data null.
 */
package app.module.live.ui.event;

/**
 * The viewer reached a new level.
 */
public class EventUpgrade {
    public int level;
    public String title;
    public String message;
    public Object data;

    public EventUpgrade(int level, String message) {
        this.level = level;
        this.message = message;
    }

    public EventUpgrade() {
    }
}
