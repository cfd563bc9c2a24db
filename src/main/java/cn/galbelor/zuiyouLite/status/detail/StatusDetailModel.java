/*
 * ViewModel that loads pages of the status detail list. The start post id is taken from
 * StatusDetailState.currentPost at construction, and the request filters come from bindReqValue,
 * which must run before loadDetailList for them to be sent. A load fetches on the io scheduler,
 * copies the response's quality settings into the shared app config, keeps only posts with images,
 * records them as seen and reports through LoadCallback. The report methods send analytics tagged
 * with the same filter values.
 */
package cn.galbelor.zuiyouLite.status.detail;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.json.config.AppConfigJson;
import cn.galbelor.zuiyouLite.status.api.detail.StatusDetailJson;

import app.data.callback.PostContent;

import analytics.log.ErrorLogger;

import app.analytics3.SeenPostCache;
import app.analytics3.StatusAnalytics;

import app.status.StatusDetailLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class StatusDetailModel extends ViewModel {
    private StatusDetailLoader detailApi = new StatusDetailLoader();
    private long postId;
    private String reqType;
    private long subareaId;
    private long childId;

    public StatusDetailModel() {
        PostDataBean startPost = StatusDetailState.currentPost;
        // postId is fixed at creation, so later changes to StatusDetailState.currentPost do not
        // reach this model. A missing start post gives 0.
        this.postId = startPost == null ? 0 : startPost.postId;
        this.reqType = "";
        this.subareaId = 0;
        this.childId = 0;
    }

    /**
     * Keeps only PostDataBean items that have at least one image and marks each as a status post.
     * It returns null for a missing or empty source list, but an empty list when every item is
     * filtered out; the subscriber treats both as empty.
     */
    private List<PostDataBean> loadMediaPostList(@NonNull StatusDetailJson result) {
        List<PostContent> list = result.postVisitableList();
        if (list == null || list.isEmpty()) {
            return null;
        }
        List<PostDataBean> postList = new ArrayList<>(list.size());
        for (PostContent item : list) {
            if (!(item instanceof PostDataBean)) {
                continue;
            }
            PostDataBean post = (PostDataBean) item;
            List<ServerImageBean> images = post.images;
            if (images == null || images.isEmpty()) {
                continue;
            }
            post.isStatusPost = true;
            postList.add(post);
        }
        return postList;
    }

    private JSONArray loadUnReadArray(String type) {
        // Only "down" loads send seen-post ids. The section is removed right after being read,
        // before the request is made, so a failed request does not get those ids back.
        if (!"down".equals(type)) {
            return null;
        }
        JSONArray presentedArray = SeenPostCache.getInstance().getPostIdsJson(
                "status_tab_detail");
        SeenPostCache.getInstance().removeSection("status_tab_detail");
        return presentedArray;
    }

    private void updateConfigQuality(@NonNull StatusDetailJson result) {
        AppConfigJson appConfig = ConfigDataManager.getInstance().appConfig;
        if (appConfig != null && appConfig.config != null) {
            // The shared app config is changed in place, so everything reading ConfigDataManager's
            // appConfig sees these quality and load settings from the latest response.
            appConfig.config.statusVideoQuality = result.statusVideoQuality;
            appConfig.config.statusImageQuality = result.statusImageQuality;
            appConfig.config.videoLoadTypeData = result.videoLoadConfig;
            appConfig.config.imageLoadTypeData = result.imageLoadTypeData;
        }
    }

    public void bindReqValue(String reqTypeValue, long subareaIdValue, long childIdValue) {
        this.subareaId = subareaIdValue;
        this.reqType = reqTypeValue;
        this.childId = childIdValue;
    }

    public void loadDetailList(String type, @NonNull LoadCallback callback) {
        NavigatorTag navTag = StatusDetailState.navTag;
        // Without a navigator tag no request is made, and neither onLoaded nor onEmpty is ever
        // called.
        if (navTag == null) {
            return;
        }
        detailApi.fetchStatusDetail(
                navTag, type, postId,
                subareaId, childId, reqType, loadUnReadArray(type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    // map comes after observeOn, so the config update and filtering run on the
                    // main thread. A null response becomes a null list, which the subscriber
                    // reports as empty.
                    if (result == null) {
                        return null;
                    }
                    updateConfigQuality(result);
                    return loadMediaPostList(result);
                })
                .subscribe(
                        postList -> {
                            if (postList != null && !postList.isEmpty()) {
                                // Loaded posts go into the same seen-cache section that
                                // loadUnReadArray reads and removes on the next "down" request.
                                SeenPostCache.getInstance()
                                        .addPosts("status_tab_detail", postList);
                                callback.onLoaded(postList);
                            } else {
                                callback.onEmpty();
                            }
                        },
                        e -> {
                            // Errors are logged and then turned into onEmpty, so the caller sees a
                            // failure the same way as a page with no posts.
                            ErrorLogger.report(e);
                            callback.onEmpty();
                        });
    }

    public void reportClickDownload(Context context, String entry, String sourceId, long currentPostId) {
        StatusAnalytics.trackDownload(
                context, "status_tab_detail",
                currentPostId, entry, reqType, sourceId, subareaId, childId);
    }

    public void reportDetailExpose(Context context, long postId, int index) {
        // An index of 0 or less is attributed to status_feed and any higher index to
        // status_tab_detail. For example, 0 or -1 gives status_feed, and 3 gives
        // status_tab_detail.
        StatusAnalytics.trackPostDetailView(context, postId, subareaId, childId, reqType,
                index <= 0 ? "status_feed" : "status_tab_detail");
    }

    public void reportStayDuration(Context context) {
        StatusAnalytics.trackTabStay(context, "status_tab_detail", subareaId, childId, reqType);
    }

    /**
     * Both methods are invoked on the main thread, because subscribe follows
     * observeOn(AndroidSchedulers.mainThread()).
     */
    public interface LoadCallback {

        void onLoaded(List<PostDataBean> result);

        void onEmpty();
    }
}
