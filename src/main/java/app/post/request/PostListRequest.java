/*
 * Builds JSON bodies for the post-list endpoints of PostListService: topic feeds in both
 * directions, the recommended feed, and template, liked, own and user post lists. Most loaders
 * send the fixed contentTypes as c_types via toJsonArray, while the recommended feed picks its own
 * list by filter and the template list sends none. loadRecommendPosts also reads and writes shared
 * state: the static launchFlag, the gender, age and interest choices held by the dialog managers,
 * and a one-shot value in LongStateHolder that it resets after sending.
 */
package app.post.request;

import android.os.Build;
import android.text.TextUtils;

import app.net.apiconfig.ApiClient;
import app.net.apiconfig.UserAgent;
import rx.Observable;
import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.api.post.PostListService;
import cn.galbelor.zuiyouLite.common.LocalLocationManager;
import cn.galbelor.zuiyouLite.common.MobileNetPlayConfig;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.common.instance.LongStateHolder;
import cn.galbelor.zuiyouLite.common.instance.SelectGenderDlgManager;
import cn.galbelor.zuiyouLite.common.instance.SelectMoreInfoDlgManager;
import cn.galbelor.zuiyouLite.json.member.MemberLikedJson;
import cn.galbelor.zuiyouLite.json.post.PostListJson;
import cn.galbelor.zuiyouLite.json.post.PostListJsonWithNext;
import cn.galbelor.zuiyouLite.json.post.RecommendPostListJson;
import cn.galbelor.zuiyouLite.json.post.TopicPostListJson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostListRequest {
    /**
     * Sent as launch by loadRecommendPosts. It is static, so every instance shares it, and it is
     * set to 0 once the first recommend request is built, so only that first call in the process
     * reports 1.
     */
    public static int launchFlag = 1;
    /**
     * Default c_types for topic, member-liked, own and user lists. The array object is shared, so
     * changing an element alters every later request.
     */
    public final static int contentTypes[] = new int[]{1, 2};

    public PostListService postListService;


    public PostListRequest() {
        postListService = ApiClient.create(PostListService.class);
    }

    /**
     * Same body as loadTopicPostsDown except that direction is up. Both go to loadTopicPostList
     * with the given cursor and sort.
     */
    public Observable<TopicPostListJson> loadTopicPostsUp(long tid, String next_cb, String sort) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("tid", tid);
            jb.put("next_cb", next_cb);
            jb.put("sort", sort);
            jb.put("c_types", toJsonArray(contentTypes));
            jb.put("direction", "up");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postListService.loadTopicPostList(jb);
    }

    /**
     * Copies the ints in order into a new JSONArray, so toJsonArray(1, 2) gives [1,2]. Null or no
     * arguments give an empty array.
     */
    public final JSONArray toJsonArray(int... args) {
        JSONArray array = new JSONArray();
        if (null == args || args.length == 0) {
            return array;
        }
        for (int item : args) {
            array.put(item);
        }
        return array;
    }

    /**
     * Loads the current user's posts keyed by the time t. No cursor string is sent.
     */
    public Observable<PostListJson> loadMyPosts(long time) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("t", time);
            jb.put("c_types", toJsonArray(contentTypes));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postListService.loadMyPost(jb);
    }

    public Observable<RecommendPostListJson> loadRecommendPosts(String filter, int auto, String next, boolean interactive, String direction, int seq, JSONArray unexposedPids) {
        JSONObject jb = new JSONObject();
        try {
            // The stored advertising id is sent as gaid only when it is present and non-empty.
            String adid = AppStorage.getCommonPrefs().getString("PREF_ADID", null);
            if (!TextUtils.isEmpty(adid)) {
                jb.put("gaid", adid);
            }
            jb.put("manufacturer", android.os.Build.MANUFACTURER);

            jb.put("filter", filter);
            jb.put("interactive", interactive);
            jb.put("auto", auto);
            jb.put("launch", launchFlag);
            jb.put("tab", next);
            jb.put("direction", direction);
            jb.put("h_ua", UserAgent.getInstance().getUserAgent(BaseApplication.getAppContext()));
            // play_type is 1 when MobileNetPlayConfig allows autoplay on mobile data, otherwise 0.
            if (MobileNetPlayConfig.getInstance().canAutoPlayOnMobile()){
                jb.put("play_type",1);
            }else {
                jb.put("play_type",0);
            }
            jb.put("rec_seq",seq);

            JSONArray array = new JSONArray();
            array.put(1);
            array.put(30);
            array.put(20);
            array.put(2);
            // A filter of voice sends an empty c_types array, while all and every other filter
            // send [1,30,20,2]. filter must be non-null, since equals is called on it.
            if (filter.equals("all")) {
                jb.put("c_types", array);
            } else if (filter.equals("voice")) {
                jb.put("c_types", new JSONArray());
            } else {
                jb.put("c_types", array);
            }
            //add 请求音频评论
            jb.put("audio", 1);
            if (unexposedPids != null) {
                jb.put("unexposed_pids", unexposedPids);
            }
            //首页性别，年龄弹框
            boolean needShowUserInfoDlg = SelectGenderDlgManager.getInstance().isNeedShowDlg();
            // While the gender and age dialog is pending, only the values changed there are sent.
            // Otherwise the selection held by SelectMoreInfoDlgManager is used: a gender or age of
            // 0 means none was chosen, and an empty interest set sends no list.
            if (needShowUserInfoDlg) {
                //性别
                if (SelectGenderDlgManager.getInstance().isGenderTypeChanged()) {
                    jb.put("h_gender", SelectGenderDlgManager.getInstance().getGenderType());
                }
                //年龄
                if (SelectGenderDlgManager.getInstance().isAgeTypeChanged()) {
                    jb.put("h_age", SelectGenderDlgManager.getInstance().getAgeType());
                }
            } else {
                //截流之后的性别和年龄
                int selectedGender = SelectMoreInfoDlgManager.instance.getSelectedGender();
                if (0 != selectedGender) {
                    jb.put("h_gender", selectedGender);
                }
                int selectedAge = SelectMoreInfoDlgManager.instance.getSelectedAge();
                if (0 != selectedAge) {
                    jb.put("h_age", selectedAge);
                }
                java.util.Set<Long> selectedInterestIds = SelectMoreInfoDlgManager.instance.getSelectedInterestIds();
                if (selectedInterestIds.size() > 0) {
                    jb.put("h_interest_list", new JSONArray(selectedInterestIds));
                }
            }
            // A held value is sent once as h_push_pid and then reset, so the next recommend call
            // leaves it out unless something sets it again.
            if(LongStateHolder.INSTANCE.hasValue()) {
                long longValue = LongStateHolder.INSTANCE.getValue();
                jb.put("h_push_pid", longValue);
                LongStateHolder.INSTANCE.reset();
            }

            // LocalLocationManager adds its address fields to the same body before it is sent.
            LocalLocationManager.getInstance().putAddress(jb);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs even if a put threw above, because the catch does not return.
        launchFlag = 0;
        return postListService.loadRecommend(jb);
    }

    public Observable<PostListJsonWithNext> loadTemplatePosts(long topicId, String next_cb) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("template_id", topicId);
            jb.put("next_cb", next_cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postListService.loadTemplatePost(jb);
    }

    public Observable<TopicPostListJson> loadTopicPostsDown(long tid, String next_cb, String sort) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("tid", tid);
            jb.put("next_cb", next_cb);
            jb.put("sort", sort);
            jb.put("c_types", toJsonArray(contentTypes));
            jb.put("direction", "down");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postListService.loadTopicPostList(jb);
    }

    /**
     * Like loadTopicPostsDown, but it also sends the interactive flag. direction is fixed to down.
     */
    public Observable<TopicPostListJson> loadTopicPostsInteractive(long tid, String next_cb, String sort, boolean interactive) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("tid", tid);
            jb.put("next_cb", next_cb);
            jb.put("sort", sort);
            jb.put("interactive", interactive);
            jb.put("c_types", toJsonArray(contentTypes));
            jb.put("direction", "down");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postListService.loadTopicPostList(jb);
    }

    public Observable<MemberLikedJson> loadMemberLikedPosts(long mid, String next_cb) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("mid", mid);
            jb.put("next_cb", next_cb);
            jb.put("c_types", toJsonArray(contentTypes));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postListService.loadMemberLikedPost(jb);
    }

    /**
     * Reuses the member-liked endpoint. The extra from of like_video is what sets this list apart
     * from loadMemberLikedPosts.
     */
    public Observable<MemberLikedJson> loadLikeVideoPosts(long mid, String next_cb) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("mid", mid);
            jb.put("next_cb", next_cb);
            jb.put("from", "like_video");
            jb.put("c_types", toJsonArray(contentTypes));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postListService.loadMemberLikedPost(jb);
    }

    /**
     * Unlike the other list loaders, this one sends the cursor under next rather than next_cb,
     * alongside the time t and sort.
     */
    public Observable<PostListJson> loadUserPosts(long mid, long t, String sort, String next) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("c_types", toJsonArray(contentTypes));
            jb.put("mid", mid);
            jb.put("t", t);
            jb.put("sort", sort);
            jb.put("next", next);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postListService.loadUserPost(jb);
    }

}
