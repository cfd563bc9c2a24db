/*
 * Loads, filters and caches the post list for the status feed tab, and holds the request
 * parameters (reqType, subareaId, childId) that go into each request and into analytics.
 * bindTabData must run before loadStatusFeedList, since that method and loadUnReadArray read
 * navigatorTag.ename. Network results pass through updateConfigQuality, which changes the shared
 * app config, and through loadMediaPostList, which keeps only posts with images. The results are
 * then recorded in SeenPostCache and handed to a LoadCallback on the AppScheduler thread. A disk
 * cache, written by cacheList or cacheListNew and read back by loadCache, saves the post list in a
 * file named for the tab and the scroll position in shared preferences.
 */
package cn.galbelor.zuiyouLite.status.feed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.common.RecommendRefreshKeys;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.json.config.AppConfigJson;
import cn.galbelor.zuiyouLite.status.api.feed.StatusFeedJson;

import com.google.gson.Gson;
import com.solvevio.network.ClientErrorException;

import app.data.callback.PostContent;

import app.collections.TimeFormatter;

import analytics.log.ErrorLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import util.FileUtils;

import app.json.JsonHelper;

import paging.PagingState;

import rx.Observable;

import rx.schedulers.Schedulers;

import app.task.scheduler.AppScheduler;

import app.analytics3.SeenPostCache;

import app.analytics3.StatusAnalytics;

import app.feed.StatusFeedLoader;

public class StatusModel extends ViewModel {

    private static final String KEY_LIST_POSITION = "key_status_feed_list_position";
    private static final long DEFAULT_ID = 0;
    private static final String DEFAULT_REQ_TYPE = "";
    private static final String KEY_SUBAREA_SELECTED = "key_subarea_selected";

    private final StatusFeedLoader api = new StatusFeedLoader();
    /**
     * Guards against overlapping network loads. Both the success and error handlers of
     * loadStatusFeedList reset it.
     */
    private boolean onLoad = false;

    /**
     * This field is static, so it is shared by every StatusModel instance and outlives any single
     * view model.
     */
    private static PagingState savedSubareaModel;
    private NavigatorTag navigatorTag;

    public int listPosition;
    public String reqType = DEFAULT_REQ_TYPE;
    public long subareaId = DEFAULT_ID;
    public long childId = DEFAULT_ID;

    public interface LoadCallback {
        void onSuccess(@NonNull List<PostDataBean> postList);

        void onFailure(String message);
    }

    private File getCacheFile() {
        // The file is named for the bound tab. A tag with ename "video" uses "recommend_video",
        // and with no tag bound the file is "recommend_cache_status".
        return new File(BaseApplication.getAppContext().getFilesDir(),
                "recommend_" + (navigatorTag != null ? navigatorTag.ename : "cache_status"));
    }

    public static PagingState getSavedSubareaModel() {
        // The in-memory copy is used first, but it is returned only while TimeFormatter.isWithin
        // accepts the current time against its offset. Otherwise the method returns null without
        // reading preferences again.
        if (savedSubareaModel != null) {
            if (!TimeFormatter.isWithin(System.currentTimeMillis(), savedSubareaModel.offset)) {
                return null;
            }
            return savedSubareaModel;
        }
        String value = AppStorage.getCommonPrefs().getString(KEY_SUBAREA_SELECTED, null);
        if (TextUtils.isEmpty(value)) return null;
        try {
            // A value parsed from preferences is kept in the static field even when the time check
            // below rejects it. If fromJson returns null, reading offset throws, the catch logs
            // it, and the method returns the still-null field.
            savedSubareaModel = new Gson().fromJson(value, PagingState.class);
            if (!TimeFormatter.isWithin(System.currentTimeMillis(), savedSubareaModel.offset)) {
                return null;
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
        return savedSubareaModel;
    }

    public void bindTabData(NavigatorTag tag) {
        this.navigatorTag = tag;
    }

    public void cacheList(List<PostDataBean> postList) {
        if (postList == null || postList.isEmpty()) return;
        // The write runs on the IO executor. listPosition is read when the task runs, not when
        // cacheList is called.
        AppStorage.getExecutor()
                .ioExecutor().execute(() -> {
            try {
                AppStorage.getCommonPrefs().edit().putInt(KEY_LIST_POSITION, listPosition).apply();
                FileUtils.writeText(JsonHelper.toJsonString(postList),
                        getCacheFile(),
                        FileUtils.DEFAULT_CHARSET);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Does the same as cacheList but for PostContent items, writing to the same file and
     * preference key. The last call of either method wins.
     */
    public void cacheListNew(List<PostContent> postList) {
        if (postList == null || postList.isEmpty()) return;
        AppStorage.getExecutor()
                .ioExecutor().execute(() -> {
            try {
                AppStorage.getCommonPrefs().edit().putInt(KEY_LIST_POSITION, listPosition).apply();
                FileUtils.writeText(JsonHelper.toJsonString(postList),
                        getCacheFile(),
                        FileUtils.DEFAULT_CHARSET);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }

    public void loadCache(@NonNull LoadCallback delegate) {
        Observable<List<PostDataBean>> observable = Observable.create(subscriber -> {
            try {
                // Restores the scroll position before the file is read, so listPosition is updated
                // even when the cache turns out empty.
                listPosition = AppStorage.getCommonPrefs().getInt(KEY_LIST_POSITION, 0);
                String jsonString = FileUtils.readText(getCacheFile(), FileUtils.DEFAULT_CHARSET);
                // An empty or missing file is reported as an error, so the callback gets onFailure
                // with an empty message.
                if (TextUtils.isEmpty(jsonString)) {
                    subscriber.onError(new Throwable("No Cache"));
                    return;
                }

                List<PostDataBean> json = JsonHelper.parseList(jsonString, PostDataBean.class);
                subscriber.onNext(new ArrayList<>(json));
            } catch (Throwable e) {
                e.printStackTrace();
                subscriber.onError(e);
            } finally {
                subscriber.onCompleted();
            }
        });

        observable.subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(postList -> {
                    // A cache that parses to an empty list is treated as a failure, the same as no
                    // cache.
                    if (postList != null && !postList.isEmpty()) {
                        delegate.onSuccess(postList);
                    } else {
                        delegate.onFailure("");
                    }
                }, error -> {
                    ErrorLogger.logError(error);
                    if (error instanceof ClientErrorException) {
                        delegate.onFailure(((ClientErrorException) error).errMessage());
                    } else {
                        delegate.onFailure("");
                    }
                });
    }

    public void loadStatusFeedList(boolean isRefresh, String direction, @NonNull LoadCallback callback) {
        if (onLoad) return;
        // Records the time of this request under a key built from the tab's ename. This happens
        // before the request is sent, whether or not it succeeds.
        AppStorage.getCommonPrefs().edit().putLong(RecommendRefreshKeys.buildRefreshKey(navigatorTag.ename), System.currentTimeMillis()).apply();
        // For a "down" load, this also sends the seen-post ids for the tab and then clears them.
        api.loadStatusFeed(navigatorTag, isRefresh, direction, subareaId, childId, reqType, loadUnReadArray(direction))
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .map(json -> {
                    if (json == null) return null;
                    updateConfigQuality(json);
                    return loadMediaPostList(json);
                })
                .subscribe(postList -> {
                    if (postList == null) {
                        callback.onFailure("");
                    } else {
                        // Marks the returned posts as seen for this tab, so a later "down" request
                        // sends their ids.
                        SeenPostCache.getInstance().addPosts(navigatorTag.ename, postList);
                        callback.onSuccess(postList);
                    }
                    onLoad = false;
                }, error -> {
                    ErrorLogger.logError(error);
                    if (error instanceof ClientErrorException) {
                        callback.onFailure(((ClientErrorException) error).errMessage());
                    } else {
                        callback.onFailure("");
                    }
                    onLoad = false;
                });
        onLoad = true;
    }

    public void refreshChildId(long childId) {
        this.childId = childId;
    }

    public void refreshReqType(String reqType) {
        this.reqType = reqType;
    }

    public void refreshSubareaId(long subareaId) {
        this.subareaId = subareaId;
    }

    public void reportClickDownload(Context activity, long postId) {
        // The page and source strings are fixed. Only the post id and the current reqType,
        // subareaId and childId change between calls.
        StatusAnalytics.trackDownload(activity, "status_feed", postId, "status_tab", reqType,
                "status_tab", subareaId, childId);
    }

    public void reportStayDuration(Context context) {
        StatusAnalytics.trackTabStay(context, "status_feed", subareaId, childId, reqType);
    }

    private List<PostDataBean> loadMediaPostList(@NonNull StatusFeedJson statusFeedJson) {
        List<PostContent> postList = statusFeedJson.postVisitableList();
        // A null visitable list yields null, which the caller reports as a failure. An empty list
        // yields an empty result, which the caller passes to onSuccess.
        if (postList == null) return null;
        List<PostDataBean> postDataBeans = new ArrayList<>(postList.size());
        if (postList.isEmpty()) return postDataBeans;
        for (PostContent postContent : postList) {
            if (!(postContent instanceof PostDataBean)) {
                continue;
            }
            PostDataBean postDataBean = (PostDataBean) postContent;
            List<ServerImageBean> images = postDataBean.images;
            // Skips items that are not PostDataBean and posts with no images. Every post that is
            // kept is flagged as a status post.
            if (images == null || images.isEmpty()) continue;
            postDataBean.isStatusPost = true;
            postDataBeans.add(postDataBean);
        }
        return postDataBeans;
    }

    private JSONArray loadUnReadArray(String direction) {
        // Only "down" loads carry unread ids. Any other direction, including null, sends null.
        if (!"down".equals(direction)) return null;
        JSONArray postIdsJson = SeenPostCache.getInstance().getPostIdsJson(navigatorTag.ename);
        // The ids are read before the section is removed, so each batch of seen ids goes out with
        // one request only.
        SeenPostCache.getInstance().removeSection(navigatorTag.ename);
        return postIdsJson;
    }

    private void updateConfigQuality(@NonNull StatusFeedJson json) {
        AppConfigJson appConfig = ConfigDataManager.getInstance().appConfig;
        // Does nothing until the app config has loaded. Once loaded, the four quality and
        // load-type settings from each feed response overwrite the shared config.
        if (appConfig == null || appConfig.config == null) return;
        appConfig.config.statusVideoQuality = json.statusVideoQuality;
        appConfig.config.statusImageQuality = json.statusImageQuality;
        appConfig.config.videoLoadTypeData = json.videoLoadConfig;
        appConfig.config.imageLoadTypeData = json.imageLoadTypeData;
    }
}
