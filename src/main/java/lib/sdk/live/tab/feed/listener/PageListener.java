package lib.sdk.live.tab.feed.listener;

import common.live.core.model.LiveSquare;

/**
 * What a page of the live square asks of its list.
 */
public interface PageListener {
    void reloadFeed(boolean currentPos);

    void scrollToTop();

    void setFeedModel(LiveSquare square);
}
