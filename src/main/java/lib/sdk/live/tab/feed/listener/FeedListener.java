package lib.sdk.live.tab.feed.listener;

/**
 * Told how a load of the live square list ended.
 */
public interface FeedListener {
    void onFeedRefreshed();

    void onRefreshFailed(String msg);

    void onLoadMoreFailed(String msg);

    void onLoadMoreComplete(boolean more);
}
