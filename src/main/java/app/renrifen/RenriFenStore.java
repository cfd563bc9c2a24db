/*
 * Keeps a set of post ids per NavigatorTag and persists it in the common shared preferences as a
 * JSON array string, keyed by KEY_PREFIX plus the tag's name. forTag hands out one cached instance
 * per tag from the static map, and a new instance loads its saved ids in the constructor.
 * addPostIds changes only memory, while clearAll and removeId write straight through via
 * saveToStorage. Added ids therefore persist only once one of those, or saveToStorage itself,
 * runs.
 */
package app.renrifen;

import android.text.TextUtils;

import app.collections.CollectionUtils;
import app.json.JsonHelper;
import app.data.callback.PostContent;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/**
 * 废片本存储，以导航tag为单位进行存储
 */
public class RenriFenStore {

    public NavigatorTag navigatorTag;
    public HashSet<Long> postIds;
    public static String KEY_PREFIX = "KEY_WASTE_LIST_";
    /**
     * Cache behind forTag. Nothing in this class removes entries, so each tag's store stays for
     * the life of the process.
     */
    public static HashMap<NavigatorTag, RenriFenStore> instances = new HashMap<>();

    public RenriFenStore(NavigatorTag tag) {
        postIds = new HashSet<>();
        navigatorTag = tag;
        loadFromStorage();
    }

    /**
     * 获取指定导航界面的 RenriFenStore 实例
     */
    public static RenriFenStore forTag(NavigatorTag tag) {
        // A null tag yields null. A tag seen for the first time creates a store, which reads its
        // ids from storage once.
        if (tag != null) {
            if (!instances.containsKey(tag)) {
                instances.put(tag, new RenriFenStore(tag));
            }
            RenriFenStore store = instances.get(tag);
            return store;
        }
        return null;
    }

    public void addPostIds(List<PostContent> posts) {
        if (CollectionUtils.isNotEmpty(posts)) {
            for (PostContent p : posts) {
                // Only PostDataBean entries contribute ids, and duplicate ids collapse in the set.
                if (p != null && p instanceof PostDataBean) {
                    PostDataBean post = (PostDataBean) p;
                    postIds.add(post.getId());
                }
            }
        }
    }

    public void clearAll() {
        if (CollectionUtils.hasItems(postIds)) {
            postIds.clear();
        }
        // Saves even when the set was already empty, overwriting the stored value with an empty
        // string.
        saveToStorage();
    }

    public final void loadFromStorage() {
        String json = AppStorage.getCommonPrefs().getString(KEY_PREFIX + navigatorTag.name, "");
        try {
            // Parsed ids are added to whatever the set already holds. A malformed entry stops the
            // loop, but ids added before it stay.
            if (!TextUtils.isEmpty(json)) {
                JSONArray array = JsonHelper.parseJsonArray(json);
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        postIds.add(array.getLong(i));
                    }
                }
            }
        } catch (Exception e) {
            // malformed stored data is ignored
        }
    }

    public final JSONArray buildJsonArray() {
        if (CollectionUtils.isEmpty(postIds)) {
            return null;
        }

        JSONArray array = new JSONArray();
        // Order follows HashSet iteration, not the order ids were added. An empty set gives null
        // instead of an empty array.
        Iterator<Long> it = postIds.iterator();
        while (it.hasNext()) {
            array.put(it.next());
        }
        return array;
    }

    public JSONArray getIdsAsJson() {
        if (CollectionUtils.isNotEmpty(postIds)) {
            JSONArray array = new JSONArray();
            Iterator<Long> it = postIds.iterator();
            while (it.hasNext()) {
                array.put(it.next());
            }
            return array;
        }
        return null;
    }

    /**
     * Saves after every call, even when the id was not in the set.
     */
    public void removeId(long id) {
        if (CollectionUtils.hasItems(postIds)) {
            postIds.remove(id);
        }
        saveToStorage();
    }

    public final void saveToStorage() {
        JSONArray array = buildJsonArray();
        if (array != null && array.length() > 0) {
            String json = JsonHelper.toJsonString(array);
            AppStorage.getCommonPrefs()
                    .edit()
                    .putString(KEY_PREFIX + navigatorTag.name, json)
                    .apply();
        } else {
            // An empty set stores an empty string rather than removing the key, and
            // loadFromStorage treats that as no ids. apply writes asynchronously.
            AppStorage.getCommonPrefs()
                    .edit()
                    .putString(KEY_PREFIX + navigatorTag.name, "")
                    .apply();
        }
    }


}
