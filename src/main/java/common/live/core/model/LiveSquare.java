package common.live.core.model;

import java.util.ArrayList;
import java.util.List;

import cn.galbelor.live.common.list.BaseMutableList;
import cn.galbelor.live.net.data.LiveBannerModel;
import cn.galbelor.live.net.data.LiveSquareItem;
import cn.galbelor.live.net.data.LiveSquareModel;
import cn.galbelor.live.net.data.LiveSquareParam;
import common.live.core.bridge.ApiClient;
import lib.sdk.live.tab.feed.listener.FeedListener;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The rooms of one tab of the live square, loaded page by page from /room/index_v3. A refresh
 * replaces the list; a next page is asked for with the last page's stamp and last room id and is
 * appended.
 */
public class LiveSquare extends BaseMutableList<LiveSquareItem> {

    private static final int PAGE_SIZE = 20;

    private final List<LiveSquareItem> items = new ArrayList<>();
    /** The tab: what the server filters the rooms by. */
    public int type;
    public int pageType;
    public boolean more;
    public long pageStamp;
    public LiveBannerModel bannerInfo;
    public String postImageUrl;
    public boolean hidePostImage = true;
    public boolean showPostEvent;
    public Object postEventData;

    public List<LiveSquareItem> getItems() {
        return items;
    }

    public List<LiveSquareItem> getList() {
        return items;
    }

    public List<LiveSquareItem> getRoomList() {
        return items;
    }

    public LiveSquareItem getItem(int position) {
        return items.get(position);
    }

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public boolean hasMore() {
        return more;
    }

    public void setFilterType(int type) {
        this.type = type;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /** Makes the list this one room, for a room opened from outside the square. */
    public void setFirstItem(LiveSquareItem item) {
        items.clear();
        items.add(item);
    }

    /** A new square with the same rooms and paging, to hand to the room pager. */
    public LiveSquare copy() {
        LiveSquare copy = new LiveSquare();
        copy.update(this);
        return copy;
    }

    /** Takes the rooms and paging of another square and tells the listener. */
    public void update(LiveSquare other) {
        if (other != this) {
            items.clear();
            items.addAll(other.items);
        }
        type = other.type;
        pageType = other.pageType;
        more = other.more;
        pageStamp = other.pageStamp;
        bannerInfo = other.bannerInfo;
        postImageUrl = other.postImageUrl;
        hidePostImage = other.hidePostImage;
        notifyChanged();
    }

    public void refresh(FeedListener listener) {
        LiveSquareParam param = new LiveSquareParam(type, 1, PAGE_SIZE, null, null);
        ApiClient.getLiveService().requestIndex(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    items.clear();
                    take(model);
                    bannerInfo = model.getIndexBanner();
                    postImageUrl = model.getIndexImgUrl();
                    hidePostImage = postImageUrl == null || postImageUrl.isEmpty();
                    notifyChanged();
                    if (listener != null) listener.onFeedRefreshed();
                }, error -> {
                    if (listener != null) listener.onRefreshFailed(error.getMessage());
                });
    }

    public void loadMore(FeedListener listener) {
        Long lastSid = items.isEmpty() ? null : items.get(items.size() - 1).id;
        LiveSquareParam param = new LiveSquareParam(type, null, PAGE_SIZE, pageStamp, lastSid);
        ApiClient.getLiveService().requestIndex(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    int start = items.size();
                    take(model);
                    notifyRangeChanged(start, items.size() - start);
                    if (listener != null) listener.onLoadMoreComplete(more);
                }, error -> {
                    if (listener != null) listener.onLoadMoreFailed(error.getMessage());
                });
    }

    private void take(LiveSquareModel model) {
        if (model.getList() != null) items.addAll(model.getList());
        more = model.getMore() != null && model.getMore() == 1;
        if (model.getPageStamp() != null) pageStamp = model.getPageStamp();
    }
}
