package app.live.core.feed.event;

/**
 * Asks the live square to reload, and whether to show its bottom banner.
 */
public class FeedRefreshEvent {
    public boolean showBanner;

    public FeedRefreshEvent(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public FeedRefreshEvent() {
    }
}
