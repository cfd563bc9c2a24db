/*
 * Process-wide cache of topic lists keyed by category id, each entry holding the topics loaded so
 * far plus the hasMore flag and paging cursor from the latest load. replaceTopics starts an entry
 * over, while updateTopics appends to an existing entry or creates one. The singleton uses
 * double-checked locking on a volatile field, but the HashMap itself is accessed without any
 * locking.
 */
package topic.cache;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;

import app.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicCache {
    public static volatile TopicCache instance;

    public static TopicCache getInstance() {
        if (instance == null) {
            synchronized (TopicCache.class) {
                if (instance == null) {
                    instance = new TopicCache();
                }
            }
        }
        return instance;
    }

    /**
     * volatile covers only the field reference, not the map's contents.
     */
    public volatile HashMap<Long, TopicCacheEntry> topicMap = new HashMap<>();

    public class TopicCacheEntry {
        public ArrayList<TopicInfoBean> topics = new ArrayList<>();
        public boolean hasMore;
        public long cursor;

    }

    public void clear() {
        if (topicMap != null) {
            topicMap.clear();
        }
    }

    public TopicCacheEntry get(long catId) {
        return topicMap.get(catId);
    }

    public void replaceTopics(long catId, List<TopicInfoBean> topics, boolean hasMore, long cursor) {
        TopicCacheEntry entry = topicMap.get(catId);
        if (entry != null) {
            topicMap.remove(catId);
        }

        entry = new TopicCacheEntry();
        // topics must not be null, since addAll throws NullPointerException on a null collection.
        entry.topics.addAll(topics);
        entry.hasMore = hasMore;
        entry.cursor = cursor;

        topicMap.put(catId, entry);
    }

    public void updateTopics(long catId, List<TopicInfoBean> topics, boolean hasMore, long cursor) {
        TopicCacheEntry entry = topicMap.get(catId);
        if (entry != null) {
            // An empty page leaves the stored list untouched, but hasMore and cursor are still
            // replaced.
            if (!CollectionUtils.isEmpty(topics)) {
                if (CollectionUtils.isEmpty(entry.topics)) {
                    entry.topics = new ArrayList<>();
                }
                entry.topics.addAll(topics);
            }
            entry.hasMore = hasMore;
            entry.cursor = cursor;
        } else {
            entry = new TopicCacheEntry();
            entry.topics.addAll(topics);
            entry.hasMore = hasMore;
            entry.cursor = cursor;
            topicMap.put(catId, entry);
        }
    }
}
