/*
 * Enum singleton that owns a LinkedList of FeedAdItem entries behind add and clear.
 */
package cn.galbelor.zuiyouLite.ad;

import cn.galbelor.zuiyouLite.data.ad.FeedAdItem;

import java.util.LinkedList;

public enum AdMobCacheManager {
    INSTANCE;

    private LinkedList<FeedAdItem> mList = new LinkedList<>();

    public void add(FeedAdItem item) {
    }

    public void clear() {
    }
}
