/*
 * Keeps, per content key, the set of post ids seen in that section, shared app-wide through the
 * eagerly built Holder instance. addPosts creates the map lazily and merges ids into the key's
 * set. removePost and removeSection shrink it. getPostIdsJson exports one key's ids as a JSON
 * array and returns null whenever there is nothing to export.
 */
package app.analytics3;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;

public class SeenPostCache {

    /**
     * Null until the first addPosts call with a non-empty list.
     */
    public HashMap<String, HashSet<Long>> postIds;

    public SeenPostCache() {
    }

    public static SeenPostCache getInstance() {
        return SeenPostCache.Holder.get();
    }

    public void addPosts(String contentKey, List<PostDataBean> posts) {
        if (posts == null || posts.isEmpty()) return;
        if (this.postIds == null) {
            this.postIds = new HashMap<>();
        }

        HashSet<Long> sectionPostIds = this.postIds.get(contentKey);
        if (sectionPostIds == null) {
            sectionPostIds = new HashSet<>();
        }

        for (PostDataBean postDataBean : posts) {
            if (postDataBean == null) {
                continue;
            }

            // Duplicates collapse: adding posts 5 and 7, then 7 and 9, leaves {5, 7, 9}.
            sectionPostIds.add(postDataBean.postId);
        }

        // Needed when the set was just created; re-putting an existing set is harmless.
        this.postIds.put(contentKey, sectionPostIds);
    }

    public void removeSection(String contentKey) {
        HashMap<String, HashSet<Long>> postIds = this.postIds;
        if (postIds == null) {
            return;
        }
        postIds.remove(contentKey);
    }

    public JSONArray getPostIdsJson(String contentKey) {
        HashMap<String, HashSet<Long>> postIds = this.postIds;
        if (postIds == null || postIds.isEmpty()) {
            return null;
        }

        HashSet<Long> postIdSet = this.postIds.get(contentKey);
        if (postIdSet == null || postIdSet.isEmpty()) {
            return null;
        }


        JSONArray array = new JSONArray();

        // HashSet iteration order is unspecified, so the array order is arbitrary.
        for (Long postId : postIdSet) {
            array.put(postId);
        }

        return array;
    }

    public void removePost(String contentKey, PostDataBean postDataBean) {
        HashMap<String, HashSet<Long>> postIds = this.postIds;
        if (postIds == null || postIds.isEmpty() || postDataBean == null) {
            return;
        }

        HashSet<Long> hashSet = postIds.get(contentKey);

        if (hashSet == null || hashSet.isEmpty()) {
            return;
        }

        // An emptied set stays in the map; getPostIdsJson then returns null for its key.
        hashSet.remove(postDataBean.postId);
    }

    public static final class Holder {
        public static SeenPostCache instance = new SeenPostCache();

        public static SeenPostCache get() {
            return instance;
        }
    }
}
