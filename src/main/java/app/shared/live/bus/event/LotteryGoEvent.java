/*
 * Event carrying the lottery page url; the empty constructor leaves it null.
 */
package app.shared.live.bus.event;

/**
 * Opens the lottery page.
 */
public class LotteryGoEvent {
    public String url;

    public LotteryGoEvent(String url) {
        this.url = url;
    }

    public LotteryGoEvent() {
    }
}
