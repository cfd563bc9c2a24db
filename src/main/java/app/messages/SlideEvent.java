/*
 * Carries an optional source string; EVENT_HAS_SLIDE is a shared event-name constant.
 */
package app.messages;

public class SlideEvent {

    public static String EVENT_HAS_SLIDE = "event_has_slide";

    public String source;

    public SlideEvent() {
    }

    public SlideEvent(String source) {
        this.source = source;
    }
}
