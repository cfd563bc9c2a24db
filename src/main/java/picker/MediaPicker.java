/*
 * Opens the Matisse media picker in one of two preset configurations and turns its result Intent
 * into LocalMedia objects. openPicker limits the grid to a given set of MIME types, and
 * openAllMediaPicker offers every type. The image and video helpers only choose one of these two
 * and pass a fixed type set or count. The requestCode comes back in the caller's onActivityResult,
 * whose Intent is then handed to parseResult.
 */
package picker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import cn.galbelor.zuiyouLite.data.media.LocalMedia;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.ResultItem;
import com.zhihu.matisse.filter.VideoSizeFilter;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import app.image.ImageViewLoader;

import sg.selsavik.R;

public class MediaPicker {

    /**
     * Used by both image helpers. It shares count badges, the capture button, the portrait lock,
     * the thumbnail scale and the image loader with openAllMediaPicker. Only here is
     * showSingleMediaType set, and the video filter's second argument is 30*60*1000 rather than
     * 40*60*1000.
     */
    public static void openPicker(Activity activity, int requestCode, Set<MimeType> mimeTypes, int maxCount) {
        Matisse.from(activity)
                .choose(mimeTypes, true)
                .nightMode(false)
                .countable(true)
                .capture(true)
                .showSingleMediaType(true)
                .maxSelectable(maxCount)
                .addFilter(new VideoSizeFilter(300 * 1024 * 1024, 30 * 60 * 1000))
                .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.6f)
                .imageEngine(new ImageViewLoader())
                .forResult(requestCode);
    }

    /**
     * Maps each Matisse ResultItem to a new LocalMedia in the picker's order, with the long id
     * cast to int.
     */
    public static List<LocalMedia> parseResult(Intent data) {
        List<ResultItem> results = Matisse.obtainResult(data);
        List<LocalMedia> medias = new ArrayList<>();
        for (ResultItem item : results) {
            LocalMedia media = new LocalMedia();
            media.mediaID = (int) item.id;
            media.path = item.path;
            media.mimeType = item.mimeType;
            media.width = item.width;
            media.height = item.height;
            // The type defaults to 2 and becomes 1 only when the MIME type contains "video". For
            // example, "video/mp4" gives 1, while "image/png" or a null MIME type keeps 2.
            media.type = 2;
            if (media.mimeType != null && media.mimeType.contains("video")) {
                media.type = 1;
            }
            medias.add(media);
        }
        return medias;
    }

    /**
     * Offers MimeType.ofAll() with the second argument of choose set to false. Unlike openPicker,
     * it sets no single-type display and passes maxCount on without a floor.
     */
    public static void openAllMediaPicker(Activity activity, int maxCount, int requestCode) {
        Matisse.from(activity)
                .choose(MimeType.ofAll(), false)
                .nightMode(false)
                .countable(true)
                .capture(true)
                .maxSelectable(maxCount)
                .addFilter(new VideoSizeFilter(300 * 1024 * 1024, 40 * 60 * 1000))
                .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.6f)
                .imageEngine(new ImageViewLoader())
                .forResult(requestCode);
    }

    public static void openImagePicker(Activity activity, int maxCount, int requestCode) {
        // Math.max keeps at least one selectable item, so a maxCount of 0 or -3 becomes 1.
        openPicker(activity, requestCode, EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF, MimeType.BMP), Math.max(1, maxCount));
    }

    public static void openSingleImagePicker(Activity activity, int requestCode) {
        openPicker(activity, requestCode, EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF, MimeType.BMP), 1);
    }

    /**
     * Delegates to the all-media configuration with the caller's count, so the type set is
     * MimeType.ofAll().
     */
    public static void openVideoPicker(Activity activity, int maxCount, int requestCode) {
        openAllMediaPicker(activity, maxCount, requestCode);
    }

    /**
     * Uses the same all-media configuration with the selection capped at one item.
     */
    public static void openSingleVideoPicker(Activity activity, int requestCode) {
        openAllMediaPicker(activity, 1, requestCode);
    }
}
