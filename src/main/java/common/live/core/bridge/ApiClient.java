package common.live.core.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.galbelor.live.net.api.LiveRoomApi;
import cn.galbelor.live.net.api.LiveRoomService;
import cn.galbelor.live.net.data.BagDamukuModel;
import cn.galbelor.live.net.data.BagModel;
import cn.galbelor.live.net.data.EmptyResponse;
import cn.galbelor.live.net.data.LiveAllAudiencesModel;
import cn.galbelor.live.net.data.LiveUserSimpleInfo;
import cn.galbelor.live.net.data.PKSessionModel;
import cn.galbelor.live.net.data.SensitiveListModel;
import cn.galbelor.live.net.data.SensitiveTextModel;
import common.live.core.model.LiveSquare;
import rx.Observable;

/**
 * The live module's access point: its API (base URL, Retrofit services, the room API) and, through
 * the host's {@link AppBridge}, the signed-in member, sign-in, follows, downloads and page jumps.
 */
public class ApiClient {

    private static final String TAG = "LiveApiClient";
    private static ApiClient instance;
    private static LiveRoomApi liveRoomApi;

    /** Gift counts the combo button offers, from the gift list reply. */
    public static int[] comboGiftConfig = new int[]{};
    public static int[] comboConfig = new int[]{1, 10, 66, 99, 520, 1314};
    /** The anchor of the room on screen. */
    public static LiveUserSimpleInfo currentHost;
    /** The last first page of the live square, handed to the room pager. */
    public static LiveSquare lastLiveSquare;
    public static boolean needRefresh = false;
    public static String pendingJumpUrl;
    public static boolean enabled = true;
    /** Whether the signed-in member may go live, as the profile's live entrance said. */
    public static boolean liveAllowed;

    /** Whether the live module is switched on. */
    public static boolean isLiveEnabled() {
        return enabled;
    }

    public static boolean isLiveAllowed() {
        return liveAllowed;
    }

    /** Notes in the live module's preferences when the publish options were last shown. */
    public static void markPublishOptionShown() {
        markShown("publish_option_shown");
    }

    /** Notes in the live module's preferences when the go-live entry was last offered. */
    public static void markLiveEntryShown() {
        markShown("live_entry_shown");
    }

    private static void markShown(String key) {
        Live.getContext().getSharedPreferences("live_module", Context.MODE_PRIVATE)
                .edit().putLong(key, System.currentTimeMillis()).apply();
    }
    /** The live module's settings, once the square or a room has loaded them. */
    public static cn.galbelor.live.net.data.LiveConfigModel liveConfig;

    public static cn.galbelor.live.net.data.LiveConfigModel.QuickComments getQuickComments() {
        return liveConfig != null ? liveConfig.quickComments : null;
    }

    public LiveRoomService giftApi;

    private ApiClient() {
    }

    /** The live API is made after the instance, since making it asks this client for its host. */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
            instance.giftApi = getLiveRoomApi().roomService;
        }
        return instance;
    }

    public static ApiClient get() {
        return getInstance();
    }

    public static AppBridge getAppBridge() {
        return Live.getAppBridge();
    }

    public static AppBridge getBridge() {
        return Live.getAppBridge();
    }

    public static AppBridge host() {
        return Live.getAppBridge();
    }

    public static synchronized LiveRoomApi getLiveRoomApi() {
        if (liveRoomApi == null) liveRoomApi = new LiveRoomApi();
        return liveRoomApi;
    }

    public static LiveRoomApi getApi() {
        return getLiveRoomApi();
    }

    public static LiveRoomApi getLiveApi() {
        return getLiveRoomApi();
    }

    public static LiveRoomApi liveApi() {
        return getLiveRoomApi();
    }

    public static LiveRoomApi getLiveHouseApi() {
        return getLiveRoomApi();
    }

    public static LiveRoomService getLiveService() {
        return getLiveRoomApi().roomService;
    }

    public static AppBridge getAccount() {
        return Live.getAppBridge();
    }

    public static ApiClient getConfig() {
        return getInstance();
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void writeLog(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    // ---- configuration the module reads

    public static boolean isRechargeEnabled() {
        return true;
    }

    public static boolean isNobleEnabled() {
        return liveConfig != null && liveConfig.nobleEnabled;
    }

    public static boolean isNobilityEnabled() {
        return isNobleEnabled();
    }

    public static boolean isTaskIconEnabled() {
        return liveConfig != null && liveConfig.taskIconEnabled;
    }

    public static String getRechargeUrl() {
        return liveConfig == null ? "" : orEmpty(liveConfig.rechargeUrl);
    }

    /** The anchor's fans-call help page. */
    public static String getHelpUrl() {
        return liveConfig == null ? "" : orEmpty(liveConfig.fansCallHelpUrl);
    }

    public static String getNobleEntranceUrl() {
        return getNobleUrl();
    }

    public static String getNobleUrl() {
        return liveConfig == null ? "" : orEmpty(liveConfig.nobleUrl);
    }

    /** A viewer's fans-call help page. */
    public static String getDefaultParam() {
        return liveConfig == null ? "" : orEmpty(liveConfig.fansCallViewerHelpUrl);
    }

    public static String getRechargeFeedbackUrl() {
        return liveConfig == null ? "" : orEmpty(liveConfig.rechargeFeedbackUrl);
    }

    private static String orEmpty(String url) {
        return url == null ? "" : url;
    }

    /** Loads the live module's settings unless they are held, then runs then (on the main thread). */
    public static void loadLiveConfig(Runnable then) {
        if (liveConfig != null) {
            then.run();
            return;
        }
        getLiveRoomApi().getLiveConfig()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(config -> {
                    liveConfig = config;
                    then.run();
                }, error -> {
                    logError(TAG, "live config: " + error);
                    then.run();
                });
    }

    public static int getEnterRetryLimit() {
        return 3;
    }

    public static Map<String, String> getLevelIconMap() {
        return liveConfig != null && liveConfig.levelIcons != null ? liveConfig.levelIcons : Collections.emptyMap();
    }

    public static Map<String, String> getUserLevelIcons() {
        return getLevelIconMap();
    }

    public static Map<String, String> getLevelIconUrls() {
        return getLevelIconMap();
    }

    public static boolean hasLevelIcon(int level) {
        return getLevelIconMap().containsKey(String.valueOf(level));
    }

    public static boolean hasUserLevelIcon(int level) {
        return hasLevelIcon(level);
    }

    public static boolean isValidUserLevel(int level) {
        return level > 0;
    }

    public static List<String> getBubbleImageUrls() {
        return Collections.emptyList();
    }

    public static void dismissLuckBubble(String url) {
    }

    /** The level of a gift count on the gift strip: 1 below 100, 2 to 499, 3 to 999, 4 from 1000 (ViewLiveSmallGift's digits). */
    public static int getPriceLevel(long price) {
        if (price >= 1000) return 4;
        if (price >= 500) return 3;
        if (price >= 100) return 2;
        return 1;
    }

    /** Builds the live square list view for a page of the square. */
    public static LiveFeedView createLiveFeedView(Context context, LifecycleOwner owner, SmartRefreshLayout refreshLayout) {
        return Live.getAppBridge().createLiveFeedView(context, owner, refreshLayout);
    }

    /** The same, for callers that hold the refresh layout only as a view. */
    public static LiveFeedView createLiveFeedViewFor(Context context, LifecycleOwner owner, android.view.View refreshLayout) {
        return createLiveFeedView(context, owner, refreshLayout instanceof SmartRefreshLayout ? (SmartRefreshLayout) refreshLayout : null);
    }

    // ---- instance side: the API and the host

    public boolean isTestEnv() {
        return false;
    }

    public boolean isDebug() {
        return false;
    }

    public boolean useInsecureSocket() {
        return false;
    }

    /** A Retrofit service of the live API at baseUrl, through the app's network client. */
    public <T> T createService(String baseUrl, Class<T> service) {
        return app.net.apiconfig.ApiClient.createWithHost(baseUrl, service);
    }

    public SharedPreferences getPreferences() {
        return Live.getContext().getSharedPreferences("live_module", Context.MODE_PRIVATE);
    }

    public long getMid() {
        LiveUserSimpleInfo user = host().getCurrentUser();
        return user == null ? 0 : user.mid;
    }

    public long getMemberId() {
        return getMid();
    }

    public LiveUserSimpleInfo getMyInfo() {
        return host().getCurrentUser();
    }

    public LiveUserSimpleInfo getUserInfo() {
        return host().getCurrentUser();
    }

    public String getDeviceId() {
        return "";
    }

    public boolean needLogin() {
        return !host().isLoggedIn();
    }

    /** Asks a signed-out member to sign in; true when already signed in. */
    public boolean checkLogin(Context context) {
        if (host().isLoggedIn()) return true;
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null) host().openLogin(activity);
        return false;
    }

    public boolean checkLogin(Activity activity, int from) {
        return host().checkLogin(activity, from);
    }

    public void login(Context context) {
        if (context instanceof Activity) host().openLogin((Activity) context);
    }

    public void goLogin(Activity activity) {
        host().openLogin(activity);
    }

    public boolean isRestricted() {
        return false;
    }

    public void handleRestricted(Activity activity) {
    }

    public void followUser(FragmentActivity activity, long mid, boolean follow, String from, AppBridge.FollowActionListener listener) {
        host().followUser(activity, mid, follow, from, listener);
    }

    public void handleFollowClick(Activity activity) {
    }

    public void onFollowClick(Context context) {
    }

    public void afterFollow(Context context) {
    }

    public void download(String url, String key, AppBridge.FileDownloadListener listener) {
        host().download(url, key, listener);
    }

    public void downloadFile(String url, String key, AppBridge.FileDownloadListener listener) {
        host().download(url, key, listener);
    }

    public void downloadLiveFile(String key, String url, AppBridge.FileDownloadListener listener) {
        host().download(url, key, listener);
    }

    public String getLocalFilePath(String url) {
        return host().getLocalFilePath(url);
    }

    public void openLink(Context context, Object link) {
        host().openUrl(context, String.valueOf(link), "live");
    }

    public void openWebPage(Context context, String url) {
        host().openUrl(context, url, "live");
    }

    public String getRealUrl(String url) {
        return url;
    }

    public void reportException(Throwable throwable) {
        host().reportException(throwable);
    }

    public void share(Activity activity, Object content, int shareType, AppBridge.ShareCallback callback) {
        host().share(activity, content, shareType, callback);
    }

    /** The same share, with where it was asked from ("start": going live). */
    public void share(Activity activity, Object content, int shareType, AppBridge.ShareCallback callback, String from) {
        share(activity, content, shareType, callback);
    }

    /** Whether going live offers sharing the room. */
    public static boolean isShareEnabled() {
        return true;
    }

    /** Hears which source the member picked for a photo: 100 the gallery, 101 the camera. */
    public interface PhotoSourceListener {
        void onPhotoSourcePicked(int tag);
    }

    /** Asks the member whether a photo comes from the gallery or the camera. */
    public void showPhotoSourcePicker(Activity activity, PhotoSourceListener listener) {
        String[] items = {activity.getString(cn.galbelor.live.R.string.live_photo_from_gallery),
                activity.getString(cn.galbelor.live.R.string.live_photo_from_camera)};
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> listener.onPhotoSourcePicked(which == 0 ? 100 : 101))
                .show();
    }

    /** Asks for the permissions, explaining why first and saying so when they are refused. */
    public void requestPermissions(Context context, String rationalMessage, String deniedMessage,
                                   lib.base.permission.request.PermissionCallback callback, String... permissions) {
        cn.galbelor.aop.permission.PermissionItem item = new cn.galbelor.aop.permission.PermissionItem(permissions)
                .rationalMessage(rationalMessage)
                .deniedMessage(deniedMessage);
        lib.base.permission.request.PermissionManager.with((Activity) context).request(item, callback);
    }

    /** A fresh file for the room cover to be picked or taken into; getOutputFile gives it back. */
    public File createCoverFile() {
        File file = getOutputFile();
        file.delete();
        return file;
    }

    /** The url of an uploaded cover image. */
    public String getCoverUrl(long imageId, boolean thumbnail) {
        return host().getCoverUrl(imageId, thumbnail);
    }

    public void uploadCover(Activity activity, File file, AppBridge.UploadCallback callback) {
        host().uploadCover(activity, file, callback);
    }

    public void cropPhoto(Activity activity, Uri src, Uri dest, String title) {
        host().cropPhoto(activity, src, dest, title);
    }

    public void compressPhoto(Activity activity, Uri src, Uri dest, int quality) {
        host().cropPhoto(activity, src, dest, null);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        host().onActivityResult(requestCode, resultCode, data);
    }

    public File getOutputFile() {
        return new File(Live.getContext().getCacheDir(), "live_cover.jpg");
    }

    public String getLogPath() {
        return new File(Live.getContext().getFilesDir(), "live_log").getAbsolutePath();
    }

    public String getSoFullPath() {
        return Live.getContext().getApplicationInfo().nativeLibraryDir;
    }

    /** The beauty stickers offered while going live (the sticker tab of the beauty dialog). */
    public static List<cn.galbelor.live.net.data.StickerModel> stickers = new java.util.ArrayList<>();

    public static List<cn.galbelor.live.net.data.StickerModel> getStickers() {
        return stickers;
    }

    public static ApiClient getModelConfig() {
        return getInstance();
    }

    /** The folder the beauty models (filters, stickers) are kept in, ending with a separator. */
    public String getBaseDir() {
        return Live.getContext().getFilesDir().getAbsolutePath() + File.separator;
    }

    /** The face model the beauty effects need; without it no beauty value is applied. */
    public static File getModelFile() {
        return new File(getInstance().getBaseDir() + "sense-model/" + "face_video.model");
    }

    public File getDirectory() {
        File dir = new File(Live.getContext().getFilesDir(), "live_res");
        dir.mkdirs();
        return dir;
    }

    /** The reasons a room can be reported for, as the report dialog lists them. */
    public List<lib.core.live.model.ReportItem> getReportItems() {
        String[] labels = Live.getContext().getResources().getStringArray(cn.galbelor.live.R.array.live_report_reasons);
        List<lib.core.live.model.ReportItem> items = new java.util.ArrayList<>();
        for (int i = 0; i < labels.length; i++) items.add(new lib.core.live.model.ReportItem(i + 1, labels[i]));
        return items;
    }

    public static ApiClient getStorage() {
        return getInstance();
    }

    // ---- the room API, for callers that reach it through the client

    public Observable<PKSessionModel> pkAgree(int pkId, long sid, long fromSid) {
        return getLiveRoomApi().acceptPkRequest(pkId, sid, fromSid);
    }

    public Observable<EmptyResponse> pkReject(int pkId, long sid, long fromSid) {
        return getLiveRoomApi().rejectPkRequest(pkId, sid, fromSid);
    }

    public Observable<EmptyResponse> pkCancel(int pkId, long sid, long targetSid) {
        return getLiveRoomApi().cancelPkRequest(pkId, sid, targetSid);
    }

    public Observable<EmptyResponse> pkEarlyTermination(long sid, int pkId) {
        return getLiveRoomApi().unusuallyCancelPk(sid, pkId);
    }

    public Observable<EmptyResponse> pkStart(int pkId, long sid) {
        return getLiveRoomApi().pkStart(pkId, sid);
    }

    public Observable<PKSessionModel> pollPkState(int pkId, long sid) {
        return getLiveRoomApi().pollPkState(pkId, sid);
    }

    public Observable<SensitiveListModel> getSensitiveTexts(String nextCb) {
        return getLiveRoomApi().getSensitiveTexts(nextCb);
    }

    public Observable<SensitiveTextModel> addSensitiveText(String word) {
        return getLiveRoomApi().addSensitiveText(word);
    }

    public Observable<EmptyResponse> removeSensitiveText(long id) {
        return getLiveRoomApi().removeSensitiveText(id);
    }

    public Observable<LiveAllAudiencesModel> getAllAudiences(long sid, long ownerMid, List<Long> exceptIds) {
        return getLiveRoomApi().getAllAudienceList(sid, ownerMid, exceptIds);
    }

    public Observable<BagModel> loadBagList() {
        return getLiveRoomApi().getBags();
    }

    public Observable<BagDamukuModel> getBagDanmaku() {
        return getLiveRoomApi().getBagDanmaku();
    }

    public Observable<JSONObject> getGiftResources() {
        return getLiveRoomApi().getGiftUrls();
    }

    public Observable<EmptyResponse> exchangeBag(int type, long id, int count) {
        return getLiveRoomApi().exchangeBagItem(type, id, count);
    }

    public Observable<EmptyResponse> updateBagItemStatus(long sid, int type, long id, int status) {
        return getLiveRoomApi().setBagItemStatus(sid, type, id, status);
    }

    public Observable<EmptyResponse> updateRedDot(long itemType) {
        return getLiveRoomApi().updateBagRedDot(itemType);
    }

    /**
     * The live square list as a view: a page of the square hosts one and drives it through these
     * calls; the view reports its loads to the {@link Listener}.
     */
    public abstract static class LiveFeedView extends FrameLayout {

        /** Told when a refresh or a next page has finished. */
        public interface Listener {
            void onLoadMoreFinished(boolean ok, String errorMsg, boolean hasMore);

            void onRefreshFinished(boolean ok, String errorMsg, int refreshCount, boolean hasMore, LiveSquare liveSquare);
        }

        public Listener feedLoadListener;
        public int filterType;

        public LiveFeedView(@NonNull Context context) {
            super(context);
        }

        public void setOnLoadingFinishListener(Listener listener) {
            this.feedLoadListener = listener;
        }

        public void setFilterType(int filterType) {
            this.filterType = filterType;
        }

        public abstract void setPageType(int pageType);

        public abstract void reloadFeed(boolean currentPos);

        public abstract void scrollToTop();

        public abstract void setFeedModel(LiveSquare square);

        public abstract void refreshAdapter();

        /** Reloads the list from its first page. */
        public void loadPage(boolean currentPos) {
            reloadFeed(currentPos);
        }

        public void refreshLiveSquare() {
            reloadFeed(false);
        }

        public void setLiveSquare(LiveSquare square) {
            setFeedModel(square);
        }

        public void notifyChanged() {
            refreshAdapter();
        }
    }
}
