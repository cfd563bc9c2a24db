/*
 * Opens the app's own media picker screen (ActivitySelectImage) and turns the picker's result
 * Intent back into LocalMedia objects. Before it starts the screen, it writes the picker's
 * settings into Matisse's shared selection spec. Each launch path first passes through tryLaunch,
 * a static flag that refuses further launches for 400 ms, so a burst of taps opens one screen. The
 * Matisse builder chain must run before startActivityForResult, because the picker reads the spec,
 * such as its image engine, once the screen is up.
 */
package cn.galbelor.zuiyouLite.ui.publish.selectimg;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import app.image.ImageViewLoader;
import app.task.scheduler.AppScheduler;

import cn.galbelor.zuiyouLite.data.media.LocalMedia;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.ResultItem;
import com.zhihu.matisse.filter.VideoSizeFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action0;

import sg.selsavik.R;

public class MatisseHelper {

    /**
     * Shared by every caller. It is true from a successful tryLaunch until the scheduled reset 400
     * ms later.
     */
    public static boolean launching;

    public static void setLaunching(boolean flag) {
        launching = flag;
    }

    /**
     * Returns false while a launch is pending. For example, taps at 0 ms and 150 ms give true and
     * then false. A tap at 450 ms gives true again, because the worker cleared the flag at 400 ms.
     */
    public static boolean tryLaunch() {
        if (launching) return false;

        launching = true;
        AppScheduler.getScheduler().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                MatisseHelper.setLaunching(false);
            }
        }, 400L, TimeUnit.MILLISECONDS);
        return true;
    }

    public static ArrayList<ResultItem> getResultItems(Intent data) {
        // A null Intent yields null rather than an empty list.
        if (data == null) return null;

        return data.getParcelableArrayListExtra("extra_result_selection");
    }

    public static List<LocalMedia> getResultMedia(Intent data) {
        List<ResultItem> items = getResultItems(data);

        List<LocalMedia> medias = new ArrayList<>();
        for (ResultItem item : items) {
            LocalMedia media = new LocalMedia();
            media.mediaID = (int) item.id;
            media.path = item.path;
            media.mimeType = item.mimeType;
            media.width = item.width;
            media.height = item.height;
            // type defaults to 2 and becomes 1 when the MIME type contains "video". So "video/mp4"
            // gives 1, while "image/jpeg" or a null type gives 2.
            media.type = 2;
            if (media.mimeType != null && media.mimeType.contains("video")) {
                media.type = 1;
            }
            medias.add(media);
        }
        return medias;
    }

    public static void launchSelectAll(Activity activity, int request_code, int maxCount) {
        if (!tryLaunch()) return;
        // Accepts every MIME type and starts with no preselected items. The filter receives
        // 314,572,800 (300*1024*1024) and 1,800,000 (30*60*1000).
        Matisse.from(activity)
                .choose(MimeType.ofAll(), false)
                .nightMode(false)
                .countable(true)
                .capture(true)
                .maxSelectable(maxCount)
                .addFilter(new VideoSizeFilter(300 * 1024 * 1024, 30 * 60 * 1000))
                .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.6f)
                .withSelected(new ArrayList<ResultItem>())
                .showSingleMediaType(true)
                .imageEngine(new ImageViewLoader());
        Intent intent = new Intent(activity, ActivitySelectImage.class);
        activity.startActivityForResult(intent, request_code);
    }

    public static void launchSelectImage(Activity activity, List<ResultItem> selectedItems, int maxCount, int request_code) {
        if (!tryLaunch()) return;
        // Uses the same settings as launchSelectAll, except that it shows images only and keeps
        // the caller's preselection.
        configureImageSelector(activity, selectedItems, maxCount);

        Intent intent = new Intent(activity, ActivitySelectImage.class);
        activity.startActivityForResult(intent, request_code);
    }

    public static void configureImageSelector(Activity activity, List<ResultItem> selectedItems, int maxCount) {
        // Only configures the shared spec and starts nothing, so a caller must start the picker
        // afterwards for the settings to take effect.
        Matisse.from(activity)
                .choose(MimeType.ofImage(), false)
                .nightMode(false)
                .countable(true)
                .capture(true)
                .maxSelectable(maxCount)
                .addFilter(new VideoSizeFilter(300 * 1024 * 1024, 30 * 60 * 1000))
                .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.6f)
                .withSelected(selectedItems)
                .showSingleMediaType(true)
                .imageEngine(new ImageViewLoader());
    }

}
