/*
 * Holds process-wide shared state in static fields: lazily opened SharedPreferences files, one
 * CacheDirs, a thread pool sized to the CPU count, a listener hub, a session key and the resolved
 * download directory. Each prefs getter opens its named file on first call and returns the cached
 * handle afterwards. getUserPrefs is the exception: it is keyed by the current account and not
 * cached. ensureDownloadDir resolves the download directory from CacheDirs readiness and the
 * common prefs. scheduleDownloadDirInit runs that resolution on the executor's IO pool, and
 * resetDownloadDir forces a fresh one. getDownloadDir stays null until a resolution succeeds.
 */
package cn.galbelor.zuiyouLite.common.instance;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import analytics.log.ErrorLogger;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.feature.account.Account;

import push.ListenerHub;

import threading.CpuThreadPool;

import java.io.File;

public class AppStorage {

    public static String sessionKey;

    /**
     * Backing fields for the lazy getters below. Each stays null until its getter first runs, so
     * read them through the getter rather than directly.
     */
    public static SharedPreferences abSecondBooleanPrefs;
    public static SharedPreferences abSecondLongPrefs;
    public static SharedPreferences alivePrefs;
    public static SharedPreferences calendarTaskPrefs;
    public static SharedPreferences commentLikeAnimationPrefs;
    public static SharedPreferences commonPrefs;
    public static SharedPreferences feedAutoRefreshPrefs;
    public static SharedPreferences homePagePrefs;
    public static SharedPreferences imPrefs;
    /**
     * Created when the class loads, unlike the prefs fields, so getListenerHub never returns null.
     */
    public static ListenerHub listenerHub = new ListenerHub();
    public static SharedPreferences postDetailAdvertisePrefs;
    public static SharedPreferences showActivitySplashPrefs;
    public static SharedPreferences showFunnyVoterPrefs;
    public static SharedPreferences showMoreCommentsPrefs;
    public static SharedPreferences showReviewPrefs;
    public static SharedPreferences showStatusOpenHintPrefs;
    /**
     * Set by getCacheDirs on first use. This is a separate object from CacheDirs.getInstance(), so
     * each one caches its own paths.
     */
    public static CacheDirs cacheDirs;
    public static CpuThreadPool executor;
    /**
     * Marked volatile because scheduleDownloadDirInit writes it on an IO thread while other
     * threads read it through getDownloadDir. A null or empty value means it has not been resolved
     * yet.
     */
    public static volatile String downloadDir;

    /**
     * Clearing the field first sends ensureDownloadDir down the not-yet-resolved path again, so a
     * changed key_download_path preference is picked up. Without the reset, an existing value
     * would only be re-created on disk.
     */
    public static void resetDownloadDir() {
        downloadDir = null;
        ensureDownloadDir();
    }

    public static void setSessionKey(String sessionKey) {
        AppStorage.sessionKey = sessionKey;
    }

    /**
     * The result depends on two inputs: whether downloadDir is already set, and whether CacheDirs
     * is ready, which may run initDirs as a side effect. If it is set, the folder is only
     * re-created when missing. If it is unset and storage is not ready, it falls back to the
     * public Downloads directory. If it is unset and storage is ready, it uses the saved path from
     * the common prefs, or a DCIM subfolder when none is saved.
     */
    public static void ensureDownloadDir() {
        // Touch the external media dirs before resolving the download path.
        BaseApplication.getAppContext().getExternalMediaDirs();

        // The OR short-circuits: when downloadDir is non-empty, isReady() is never called, so
        // initDirs cannot run from here. Reaching the try with an empty downloadDir therefore
        // means storage was not ready.
        if (!TextUtils.isEmpty(downloadDir) || !getCacheDirs().isReady()) {
            try {
                if (TextUtils.isEmpty(downloadDir)) {
                    File downloadFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    // The public Downloads path is stored as returned, with no trailing slash and
                    // no mkdirs, unlike the DCIM fallback below.
                    downloadDir = downloadFile.getAbsolutePath();
                } else {
                    File savePicDir = new File(downloadDir);
                    if (!savePicDir.exists()) {
                        boolean mkdirs = savePicDir.mkdirs();
                        if (!mkdirs) {
                            // A failure is only logged; downloadDir keeps the path even though the
                            // folder does not exist.
                            ErrorLogger.error("getSavePicDir", "failed to create the Dir of Download SelsaVik");
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions from the storage calls are swallowed, and downloadDir may then stay
                // null.
                e.printStackTrace();
            }

        } else {
            // An empty string, which is also the default, means the user has saved no folder.
            String path = getCommonPrefs().getString("key_download_path", "");
            if (TextUtils.isEmpty(path)) {
                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                // Ends with "/", for example "<DCIM>/SelsaVik/".
                downloadDir = file.getPath() + "/SelsaVik/";
                File savePicDir = new File(downloadDir);
                if (!savePicDir.exists()) {
                    boolean mkdirs = savePicDir.mkdirs();
                    if (!mkdirs) {
                        ErrorLogger.error("getSavePicDir", "failed to create the Dir of Download SelsaVik");
                    }
                }
            } else {
                // A saved path is adopted only when the folder already exists or mkdirs succeeds.
                // Otherwise downloadDir stays empty, and getDownloadDir returns null until a later
                // call succeeds.
                File folder = new File(path);
                boolean result;
                if (!folder.exists()) {
                    result = folder.mkdirs();
                } else {
                    result = true;
                }

                if (result) {
                    downloadDir = path;
                }
            }
        }
    }

    /**
     * Runs the resolution off the calling thread. A caller that needs the value at once must call
     * ensureDownloadDir itself, because getDownloadDir can return null until this task finishes.
     */
    public static void scheduleDownloadDirInit() {
        AppStorage.getExecutor().ioExecutor().execute(AppStorage::refreshDownloadDir);
    }

    /**
     * Same lazy pattern as every cached prefs getter here: open the named file in MODE_PRIVATE on
     * first call, keep the handle in the static field, and return it on later calls.
     */
    public static SharedPreferences getAbSecondBooleanPrefs() {
        if (abSecondBooleanPrefs == null) {
            abSecondBooleanPrefs = BaseApplication.getAppContext()
                    .getSharedPreferences("ab_second_boolean_cache", Context.MODE_PRIVATE);
        }
        return abSecondBooleanPrefs;
    }

    public static SharedPreferences getAbSecondLongPrefs() {
        if (abSecondLongPrefs == null) {
            abSecondLongPrefs = BaseApplication.getAppContext()
                    .getSharedPreferences("ab_second_long_cache", Context.MODE_PRIVATE);
        }
        return abSecondLongPrefs;
    }

    public static SharedPreferences getAlivePrefs() {
        if (alivePrefs == null) {
            alivePrefs = BaseApplication.getAppContext()
                    .getSharedPreferences("alive", Context.MODE_PRIVATE);
        }
        return alivePrefs;
    }

    public static SharedPreferences getCalendarTaskPrefs() {
        if (calendarTaskPrefs == null) {
            calendarTaskPrefs = BaseApplication.getAppContext()
                    .getSharedPreferences("calendar_task", Context.MODE_PRIVATE);
        }
        return calendarTaskPrefs;
    }

    public static SharedPreferences getCommentLikeAnimationPrefs() {
        if (commentLikeAnimationPrefs == null) {
            commentLikeAnimationPrefs = BaseApplication.getAppContext().getSharedPreferences("commentLikeAnimation", Context.MODE_PRIVATE);
        }
        return commentLikeAnimationPrefs;
    }

    public static SharedPreferences getCommonPrefs() {
        if (commonPrefs == null) {
            commonPrefs = BaseApplication.getAppContext()
                    .getSharedPreferences("common", Context.MODE_PRIVATE);
        }
        return commonPrefs;
    }

    /**
     * Delegates to ConfigDataManager's own instance; no state of this class is involved.
     */
    public static ConfigDataManager getLocalInstance() {
        return ConfigDataManager.getInstance();
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static SharedPreferences getFeedAutoRefreshPrefs() {
        if (feedAutoRefreshPrefs == null) {
            feedAutoRefreshPrefs = BaseApplication.getAppContext().getSharedPreferences("feedAutoRefresh", Context.MODE_PRIVATE);
        }
        return feedAutoRefreshPrefs;
    }

    public static SharedPreferences getShowStatusOpenHintPrefs() {
        if (showStatusOpenHintPrefs == null) {
            showStatusOpenHintPrefs = BaseApplication.getAppContext().getSharedPreferences("showStatusOpenHint", Context.MODE_PRIVATE);
        }
        return showStatusOpenHintPrefs;
    }

    public static SharedPreferences getHomePagePrefs() {
        if (homePagePrefs == null) {
            homePagePrefs = BaseApplication.getAppContext().getSharedPreferences("homePageActivity", Context.MODE_PRIVATE);
        }
        return homePagePrefs;
    }

    public static SharedPreferences getImPrefs() {
        if (imPrefs == null) {
            imPrefs = BaseApplication.getAppContext().getSharedPreferences("im", Context.MODE_PRIVATE);
        }
        return imPrefs;
    }

    /**
     * Only creates the object; CacheDirs resolves its folder paths lazily inside its own getters.
     */
    public static CacheDirs getCacheDirs() {
        if (cacheDirs == null) {
            cacheDirs = new CacheDirs();
        }
        return cacheDirs;
    }

    /**
     * The thread count is the processor count at first call, for example 8 on an eight-core
     * device; later calls reuse the same pool.
     */
    public static CpuThreadPool getExecutor() {
        if (executor == null) {
            executor = new CpuThreadPool(Runtime.getRuntime().availableProcessors());
        }
        return executor;
    }

    public static SharedPreferences getPostDetailAdvertisePrefs() {
        if (postDetailAdvertisePrefs == null) {
            postDetailAdvertisePrefs = BaseApplication.getAppContext().getSharedPreferences("postDetailAdvertise", Context.MODE_PRIVATE);
        }
        return postDetailAdvertisePrefs;
    }

    public static ListenerHub getListenerHub() {
        return listenerHub;
    }

    public static String getDownloadDir() {
        return downloadDir;
    }

    public static SharedPreferences getShowActivitySplashPrefs() {
        if (showActivitySplashPrefs == null) {
            showActivitySplashPrefs = BaseApplication.getAppContext().getSharedPreferences("showActivitySplash", Context.MODE_PRIVATE);
        }
        return showActivitySplashPrefs;
    }

    public static SharedPreferences getShowFunnyVoterPrefs() {
        if (showFunnyVoterPrefs == null) {
            showFunnyVoterPrefs = BaseApplication.getAppContext().getSharedPreferences("showFunnyVoterView", Context.MODE_PRIVATE);
        }
        return showFunnyVoterPrefs;
    }

    public static SharedPreferences getShowMoreCommentsPrefs() {
        if (showMoreCommentsPrefs == null) {
            showMoreCommentsPrefs = BaseApplication.getAppContext().getSharedPreferences("showMoreComments", Context.MODE_PRIVATE);
        }
        return showMoreCommentsPrefs;
    }

    public static SharedPreferences getShowReviewPrefs() {
        if (showReviewPrefs == null) {
            showReviewPrefs = BaseApplication.getAppContext().getSharedPreferences("showReview", Context.MODE_PRIVATE);
        }
        return showReviewPrefs;
    }

    /**
     * Each call builds the file name from the current account id, so the result follows account
     * changes; for example, user id 42 reads the file spref42.
     */
    public static SharedPreferences getUserPrefs() {
        return BaseApplication.getAppContext().getSharedPreferences("spref" + Account.INSTANCE.getUserId(), Context.MODE_PRIVATE);
    }

    /**
     * Target of the method reference that scheduleDownloadDirInit hands to the IO executor.
     */
    public static void refreshDownloadDir() {
        ensureDownloadDir();
    }

}
