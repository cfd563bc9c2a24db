/*
 * Process-wide static state shared by the status feed, the detail activity, its adapter and its
 * model. launch fills the state and starts ActivityStatusDetail, guarded by launching so repeated
 * calls are ignored until reset. reset clears the references and most flags, but firstLoad,
 * refreshPending and downloadAlertShown keep their values until the next launch.
 * downloadAlertShown mirrors a stored preference.
 */
package cn.galbelor.zuiyouLite.status.detail;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import cn.jzvd.JZMediaManager;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;

import app.player3.VideoPlayer;

import com.facebook.imagepipeline.request.ImageRequest;

public class StatusDetailState {
    public static PostDataBean currentPost;
    public static ImageRequest prefetchRequest;
    public static ImageViewInfo viewInfo;
    public static NavigatorTag navTag;
    public static boolean selectPending = true;
    // set while the detail screen is being opened, so it is not started twice
    public static boolean launching;
    public static boolean loading;
    public static boolean downloadAlertShown;
    public static boolean firstLoad = true;
    public static boolean refreshPending;

    /**
     * Clears both the in-memory flag and the stored preference, so the next launch also reads
     * false.
     */
    public static void clearDownloadAlert() {
        StatusDetailState.downloadAlertShown = false;
        AppStorage.getCommonPrefs().edit()
                .putBoolean("key_show_status_download_alert", false)
                .apply();
    }

    public static void reset() {
        prefetchRequest = null;
        viewInfo = null;
        currentPost = null;
        navTag = null;
        selectPending = false;
        launching = false;
        StatusDetailState.loading = false;
    }

    public static void launch(
            @NonNull Context ctx,
            @NonNull NavigatorTag nav,
            String reqType,
            long subareaId,
            long childId,
            @NonNull PostDataBean post,
            @NonNull ImageViewInfo info) {
        // reset sets launching back to false. Until it does, later calls return here without
        // touching any state.
        if (StatusDetailState.launching) {
            return;
        }
        StatusDetailState.viewInfo = info;
        StatusDetailState.currentPost = post;
        StatusDetailState.navTag = nav;
        StatusDetailState.selectPending = true;
        StatusDetailState.firstLoad = true;
        StatusDetailState.refreshPending = false;
        // Defaults to true when the preference has never been written; clearDownloadAlert stores
        // false.
        StatusDetailState.downloadAlertShown = AppStorage.getCommonPrefs().getBoolean("key_show_status_download_alert", true);
        // Copies the current JZMediaManager mute state into the shared player controller before
        // the detail screen opens.
        VideoPlayer.getController().setMuted(JZMediaManager.isMuted());
        Intent intent = new Intent(ctx, ActivityStatusDetail.class);
        // The request filters travel as intent extras, while the post, view info and navigator tag
        // stay in the static fields above.
        intent.putExtra("key_request_type", reqType);
        intent.putExtra("key_subarea_id", subareaId);
        intent.putExtra("key_child_id", childId);
        // Set only after every field is filled, just before startActivity, so the state is
        // complete by the time the activity can read it.
        StatusDetailState.launching = true;
        ctx.startActivity(intent);
    }
}
