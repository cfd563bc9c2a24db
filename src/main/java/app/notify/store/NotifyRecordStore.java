/*
 * of loads an owner's list lazily from the JSON under records_<owner> and caches it. Every change
 * edits that cached list while holding its lock, and save then rewrites the owner's whole JSON.
 * saveNotify merges a new item into earlier rows of the same kind, refreshes the unread state and
 * posts an event. Read marks, deletes and forwarded data each target one item by owner, id and
 * time.
 */
package app.notify.store;

import android.content.Context;
import android.content.SharedPreferences;

import app.notify3.NotifyItem;
import appevent.NotifyItemEvent;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The notifications each member has received (post, comment and member notifications), with
 * their read state. They are held in memory and kept in the "notify_records" preferences, one
 * JSON list per member. A notification is known by its owner, id and time.
 */
public final class NotifyRecordStore {
    /** Categories: every notification, the likes page (likes, downloads, shares), new fans. */
    public static final int CATEGORY_ALL = 4;
    /**
     * inCategory matches subtypes 10, 1030 and 60 here and subtype 100 for CATEGORY_FOLLOW; any
     * other value, CATEGORY_ALL included, matches everything.
     */
    public static final int CATEGORY_LIKE = 5;
    public static final int CATEGORY_FOLLOW = 6;

    /**
     * Filled by of on first use and never emptied; each list is synchronized, and callers also
     * lock it around iteration.
     */
    private static final Map<Long, List<NotifyItem>> records = new ConcurrentHashMap<>();
    /**
     * Held only in memory, never written to preferences.
     */
    private static final Map<Long, Set<Long>> followers = new ConcurrentHashMap<>();

    private NotifyRecordStore() {
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getAppContext().getSharedPreferences("notify_records", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized on the class, so two threads can't both parse and install a list for one owner.
     * A missing key parses "[]" and corrupt JSON gives an empty list.
     */
    private static synchronized List<NotifyItem> of(long owner) {
        List<NotifyItem> list = records.get(owner);
        if (list == null) {
            list = Collections.synchronizedList(new ArrayList<>());
            JSONArray stored;
            try {
                stored = new JSONArray(prefs().getString("records_" + owner, "[]"));
            } catch (JSONException e) {
                stored = new JSONArray();
            }
            for (int i = 0; i < stored.length(); i++) {
                list.add(fromJson(stored.optJSONObject(i)));
            }
            records.put(owner, list);
        }
        return list;
    }

    /**
     * Stores a new notification as unread and announces it. Notifications of one kind on the same
     * thing (the likes of a post, say) make one row: the newest, with every member who did it in
     * members, newest first; a repeat adds no member twice.
     */
    public static void saveNotify(NotifyItem item) {
        if (item == null) {
            return;
        }
        item.isRead = false;
        List<NotifyItem> list = of(item.owner);
        synchronized (list) {
            // Members are rebuilt newest first: the new item's member, then each merged row's
            // members in list order, skipping ids already seen. E.g. new member 7 merged with a
            // row of [5, 7] gives [7, 5].
            JSONArray members = new JSONArray();
            Set<Long> memberIds = new HashSet<>();
            addMember(members, memberIds, item.member);
            // Iterates over a copy because matches are removed inside the loop; every matching row
            // is merged, not only the first.
            for (NotifyItem same : new ArrayList<>(list)) {
                if (same.type == item.type && same.subtype == item.subtype && same.id == item.id) {
                    list.remove(same);
                    for (int i = 0; same.members != null && i < same.members.length(); i++) {
                        addMember(members, memberIds, same.members.optJSONObject(i));
                    }
                }
            }
            // A members array the item already brings is kept as is, and the merged one is then
            // dropped.
            if (item.members == null || item.members.length() == 0) {
                item.members = members;
            }
            list.add(item);
        }
        // save runs after the lock is released and takes it again while serializing.
        save(item.owner);
        // Refreshed only once the item is in the list, so the counts include it.
        AppConfigHolder.getInstance().refreshUnreadState();
        EventBus.getDefault().post(new NotifyItemEvent(item));
    }

    private static void addMember(JSONArray members, Set<Long> ids, JSONObject member) {
        // Set.add is false for an id already seen, so each member appears once; a member without
        // an id counts as id 0.
        if (member != null && ids.add(member.optLong("id"))) {
            members.put(member);
        }
    }

    /** Keeps the newer data a forwarded member notification brought. */
    public static void saveForwardedNotify(long owner, long id, long time, JSONObject newData) {
        // Nothing is written when no notification matches owner, id and time.
        NotifyItem item = find(of(owner), owner, id, time);
        if (item != null) {
            item.newData = newData;
            save(owner);
        }
    }

    /** Notes that the member followed the owner. */
    public static void saveMemberRecord(long owner, long memberId) {
        // Creates the owner's set on first use; a repeated member id is kept once.
        Set<Long> set = followers.get(owner);
        if (set == null) {
            set = Collections.synchronizedSet(new HashSet<>());
            followers.put(owner, set);
        }
        set.add(memberId);
    }

    /**
     * The owner's notifications of a category, newest first; with includeRead false only the
     * unread ones.
     */
    public static List<NotifyItem> queryNotifications(long owner, int category, boolean includeRead) {
        List<NotifyItem> result = new ArrayList<>();
        List<NotifyItem> list = of(owner);
        synchronized (list) {
            for (NotifyItem item : list) {
                if (inCategory(item, category) && (includeRead || !item.isRead)) {
                    result.add(item);
                }
            }
        }
        // Sorts by time, newest first, e.g. times 30, 10, 20 become 30, 20, 10; equal times keep
        // list order because the sort is stable.
        Collections.sort(result, (a, b) -> Long.compare(b.time, a.time));
        return result;
    }

    /** How many of the owner's notifications of a category are unread. */
    public static int countUnread(long owner, int category) {
        // Builds and sorts the whole unread list only to take its size.
        return queryNotifications(owner, category, false).size();
    }

    private static boolean inCategory(NotifyItem item, int category) {
        switch (category) {
            case CATEGORY_LIKE:
                return item.subtype == 10 || item.subtype == 1030 || item.subtype == 60;
            case CATEGORY_FOLLOW:
                return item.subtype == 100;
            default:
                return true;
        }
    }

    /** Marks the owner's notifications read, except those of the given subtypes. */
    public static void markRead(long owner, int... exceptSubtypes) {
        List<NotifyItem> list = of(owner);
        synchronized (list) {
            for (NotifyItem item : list) {
                boolean excepted = false;
                // With no subtypes given every item is marked read; excepted items keep their
                // current state rather than becoming unread.
                for (int subtype : exceptSubtypes) {
                    excepted |= item.subtype == subtype;
                }
                if (!excepted) {
                    item.isRead = true;
                }
            }
        }
        save(owner);
    }

    /**
     * A call with an owner and two int values lands here, not on the varargs overload, because
     * Java tries non-varargs methods first.
     */
    public static void markRead(long owner, long id, long time) {
        setRead(owner, id, time, true);
    }

    public static void recordUnread(long owner, long id, long time) {
        setRead(owner, id, time, false);
    }

    private static void setRead(long owner, long id, long time, boolean read) {
        NotifyItem item = find(of(owner), owner, id, time);
        if (item != null) {
            item.isRead = read;
            save(owner);
        }
    }

    /**
     * Only the first match is removed, and save runs even when nothing matched.
     */
    public static void delete(long owner, long id, long time) {
        List<NotifyItem> list = of(owner);
        synchronized (list) {
            NotifyItem item = find(list, owner, id, time);
            if (item != null) {
                list.remove(item);
            }
        }
        save(owner);
    }

    /**
     * Scans under the list's lock and returns the first item equal in owner, id and time, or null.
     */
    private static NotifyItem find(List<NotifyItem> list, long owner, long id, long time) {
        synchronized (list) {
            for (NotifyItem item : list) {
                if (item.owner == owner && item.id == id && item.time == time) {
                    return item;
                }
            }
        }
        return null;
    }

    /** Writes the owner's notifications to the preferences. */
    public static void save(long owner) {
        // Serializes under the lock, then writes outside it; apply stores to disk asynchronously.
        JSONArray array = new JSONArray();
        List<NotifyItem> list = of(owner);
        synchronized (list) {
            for (NotifyItem item : list) {
                array.put(toJson(item));
            }
        }
        prefs().edit().putString("records_" + owner, array.toString()).apply();
    }

    private static JSONObject toJson(NotifyItem item) {
        JSONObject o = new JSONObject();
        try {
            // Keys must match fromJson. JSONObject.put drops a key whose value is null, and
            // fromJson then reads that field back as null.
            o.put("id", item.id).put("type", item.type).put("subtype", item.subtype).put("pid", item.pid)
                    .put("rid", item.rid).put("tid", item.tid).put("vid", item.vid).put("prid", item.prid)
                    .put("did", item.did).put("thumbnail", item.thumbnail).put("owner", item.owner)
                    .put("time", item.time).put("image_type", item.imageType).put("read", item.isRead)
                    .put("brief", item.brief).put("content", item.content).put("like", item.like)
                    .put("vote", item.vote).put("review", item.review).put("danmaku", item.danmaku)
                    .put("share", item.share).put("member", item.member).put("members", item.members)
                    .put("src", item.src).put("new", item.newData).put("count", item.count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    private static NotifyItem fromJson(JSONObject o) {
        // A missing number reads as 0 and a missing read flag as false, so the item is unread;
        // count defaults to 1.
        return new NotifyItem.NotifyItemBuilder()
                .setId(o.optLong("id")).setType(o.optInt("type")).setSubtype(o.optInt("subtype"))
                .setPid(o.optLong("pid")).setRid(o.optLong("rid")).setTid(o.optLong("tid"))
                .setVid(o.optLong("vid")).setPrid(o.optLong("prid")).setDid(o.optLong("did"))
                .setThumbnail(o.optLong("thumbnail")).setOwner(o.optLong("owner")).setTime(o.optLong("time"))
                .setImageType(o.optInt("image_type")).setRead(o.optBoolean("read"))
                .setBrief(o.optString("brief", null)).setContent(o.optString("content", null))
                .setLike(o.optInt("like")).setVote(o.optInt("vote")).setReview(o.optInt("review"))
                .setDanmaku(o.optInt("danmaku")).setShare(o.optInt("share"))
                .setMember(o.optJSONObject("member")).setMembers(o.optJSONArray("members"))
                .setSrc(o.optJSONObject("src")).setNewData(o.optJSONObject("new")).setCount(o.optInt("count", 1))
                .build();
    }
}
