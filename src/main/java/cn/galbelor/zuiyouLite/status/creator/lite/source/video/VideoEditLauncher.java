/*
 * Starts the source-editing screen, prepares a media picker for it, and patches a cached clip
 * after a new pick. A builder collects source type, page type, preselected items, duration and
 * item id. Its launch asks for permission and, only on grant, passes them to openEditor.
 * openEditor configures a Matisse picker for video or image, stores source and page type in static
 * fields of ActivityEditSourceVideo that other screens read, and starts that activity with
 * duration and item id as extras. updateCachedItem rewrites a ClipState held by the VideoEditor
 * singleton.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.log.ErrorLogger;

import app.editor.VideoEditor;
import app.image.ImageViewLoader;

import cn.galbelor.aop.permission.PermissionCallback;
import cn.galbelor.aop.permission.PermissionRequester;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.ResultItem;
import com.zhihu.matisse.filter.VideoSizeFilter;

import java.util.List;

import status.editor.ClipState;

import sg.selsavik.R;

public class VideoEditLauncher {

    public static void startEdit(final Activity activity, int sourceType, int pageType, List<ResultItem> selectedItems, long duration, long itemId){
        openEditor(activity, sourceType, pageType, selectedItems, duration, itemId);
    }

    /**
     * Wraps the caller's callback and forwards denial and grant unchanged; callback must be
     * non-null because both branches call it.
     */
    public static void checkPermission(Context context, final PermissionCallback callback) {

        PermissionRequester.request(context, 0, new PermissionCallback() {
            @Override
            public void onDenied() {
                callback.onDenied();
            }

            @Override
            public void onGranted() {
                callback.onGranted();
            }
        });
    }


    public static void openEditor(@NonNull Activity activity, int sourceType, int pageType, @Nullable List<ResultItem> selectedItems, long duration, long itemId){
        // 0 picks a video, 1 picks an image
        switch (sourceType){
            case 0:
                pickVideo(activity, selectedItems);
                break;
            case 1:
                pickImage(activity, selectedItems);
                break;
        }
        // Reached for every sourceType, including values other than 0 and 1, which configure no
        // picker but still start the editor. These static fields are shared state and must be set
        // before the activity starts; FragSourceVideoLocal reads pageType when it loads.
        ActivityEditSourceVideo.sourceType = sourceType;
        ActivityEditSourceVideo.pageType = pageType;
        Intent intent = new Intent(activity, ActivityEditSourceVideo.class);
        intent.putExtra("key_edit_duration", duration);
        intent.putExtra("key_edit_item_id", itemId);
        activity.startActivity(intent);
    }

    /**
     * Does nothing when item is null, when the sticker array is null or empty, or when it has no
     * entry for id.
     */
    public static void updateCachedItem(long id, ResultItem item){
        if (null==item){
            return;
        }
        ClipState source = null;
        LongSparseArray<ClipState> longSparseArray = VideoEditor.getInstance().getStickers();
        if (null!=longSparseArray && 0<longSparseArray.size()){
            source = longSparseArray.get(id);
        }
        if (null==source){
            return;
        }
        // Resets the duration to 0 and takes the length and path from the new pick. The layer
        // becomes 2 for a video and 1 otherwise, and the changed clip is then stored back under
        // the same id.
        source.duration = 0L;
        source.originalDuration = item.duration;
        source.path = item.path;
        source.layer = item.isVideo() ? 2 : 1;
        source.index = 2;
        VideoEditor.getInstance().setAnimation(id, source);
    }

    /**
     * Builds a single-selection, portrait-locked, image-only Matisse request with camera capture
     * enabled and selectedItems preselected.
     */
    public static void pickImage(Activity activity, @Nullable List<ResultItem> selectedItems){
        Matisse.from(activity)
                .choose(MimeType.ofImage(), false)
                .nightMode(false)
                .countable(true)
                .capture(true)
                .maxSelectable(1)
                .addFilter(new VideoSizeFilter(314572800, 1800000))
                .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.6f)
                .withSelected(selectedItems)
                .showSingleMediaType(true)
                .imageEngine(new ImageViewLoader());
    }

    /**
     * Same configuration as pickImage but for videos, with capture turned off and a different size
     * filter.
     */
    public static void pickVideo(Activity activity, @Nullable List<ResultItem> selectedItems){
        Matisse.from(activity)
                .choose(MimeType.ofVideo(), false)
                .nightMode(false)
                .countable(true)
                .capture(false)
                .maxSelectable(1)
                .addFilter(new VideoSizeFilter(1024 * 1024 * 100, 15 * 60 * 1000))
                .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.6f)
                .withSelected(selectedItems)
                .showSingleMediaType(true)
                .imageEngine(new ImageViewLoader());
    }

    /**
     * Fluent builder; unset values default to source type 0, page type 0, duration 0, item id 0
     * and no preselected items.
     */
    public static final class EditLauncherBuilder {

        private List<ResultItem> selectedItems = null;
        private int sourceType = 0;
        private int pageType = 0;
        private long duration = 0L;
        private long itemId;

        public EditLauncherBuilder() {
        }

        public EditLauncherBuilder setDuration(long duration){
            this.duration = duration;
            return this;
        }

        public EditLauncherBuilder setSelectedItems(@Nullable List<ResultItem> items){
            this.selectedItems = items;
            return this;
        }

        public EditLauncherBuilder setPageType(int pageType){
            this.pageType = pageType;
            return this;
        }

        public EditLauncherBuilder setSourceType(int sourceType){
            this.sourceType = sourceType;
            return this;
        }

        public EditLauncherBuilder setItemId(long itemId){
            this.itemId = itemId;
            return this;
        }

        /**
         * The callback reads the builder's fields when permission is granted, not when launch is
         * called, so setters called in between still take effect. A denial is only logged and
         * nothing opens.
         */
        public void launch(@NonNull final Activity activity){
            checkPermission(activity, new PermissionCallback() {
                @Override
                public void onDenied() {
                    ErrorLogger.log("Permission Denied");
                }

                @Override
                public void onGranted() {
                    startEdit(activity, sourceType, pageType, selectedItems, duration, itemId);
                }
            });
        }

    }

}
