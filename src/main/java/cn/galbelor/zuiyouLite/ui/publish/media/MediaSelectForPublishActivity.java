/*
 * Media picker used before writing a new post, built on MediaSelectActivity. open skips the picker
 * and goes straight to PostPublishActivity when the draft record already has media; otherwise it
 * starts this screen with the topic and a source tag. On Next it checks the first item against the
 * video limits and applies the chosen aspect scale. It then either crops a single image from the
 * preview bitmap asynchronously or adjusts the selection directly. Both paths hand mSelectedItems,
 * the topic and the source tag to PostPublishActivity and close this screen.
 */
package cn.galbelor.zuiyouLite.ui.publish.media;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.collections.CollectionUtils;
import app.resource.StringResources;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.draft.database.EditRecordManager;
import cn.galbelor.zuiyouLite.ui.publish.PostPublishActivity;
import cn.galbelor.zuiyouLite.ui.publish.edit.CutSingleFileManager;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;

import com.zhihu.matisse.internal.entity.Item;

import util.ToastUtils;
import util.ZipUtils;

import sg.selsavik.R;

public class MediaSelectForPublishActivity extends MediaSelectActivity {


    private static final String BUNDLE_TOPIC = "bundle_topic";
    private static final String BUNDLE_FROM = "bundle_from";

    public static void open(Context context, @Nullable TopicInfoBean topicInfoBean, String from) {
        if(EditRecordManager.INSTANCE.hasMedia()){
            PostPublishActivity.open(context, topicInfoBean, null, false, from);
        }else{
            Intent intent = new Intent(context, MediaSelectForPublishActivity.class);
            intent.putExtra(BUNDLE_TOPIC, topicInfoBean);
            // An empty source tag is not stored, so the extra later reads back as null.
            if (!TextUtils.isEmpty(from)) {
                intent.putExtra(BUNDLE_FROM, from);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void onClickNext() {
        if (CollectionUtils.isEmpty(mSelectedItems)) {
            return;
        }
        // Same limits as the comment picker: a first video with a duration above 900000 or a
        // ZipUtils file size above 300 is rejected with a toast.
        if (mSelectedItems.get(0).isVideo()) {
            Item videoItem = mSelectedItems.get(0);
            if (videoItem != null && videoItem.duration > 900000L) {
                ToastUtils.show(StringResources.getString(R.string.common_str_1046));
                return;
            } else if (videoItem != null && ZipUtils.getFileSize(videoItem.path) > 300L) {
                ToastUtils.show(StringResources.getString(R.string.activityselectvideo_1001));
                return;
            }
        }
        // Syncs the scale layout with the current selection before its scale is read below.
        selectScaleLayout.updateScaleFromSelection();
        if (bitmapPreview != null && mSelectedItems.size() == 1) {
            //图片裁切
            SdProgressHub.showDefault(MediaSelectForPublishActivity.this);
            // Cropping runs asynchronously behind a progress dialog, and navigation happens only
            // inside the callback after the save completes.
            CutSingleFileManager.instance.saveCutImageWithBitmap(bitmapPreview, mSelectedItems.get(0), new CutSingleFileManager.SaveResultCallback() {
                @Override
                public void onSaveResult(boolean success, Item item) {

                    // On success the cropped file replaces the first item. realPath keeps the
                    // earliest uncropped path, so re-cropping an item that was already cropped
                    // still points back to the source file and not to the previous crop. On
                    // failure the uncropped selection is published.
                    if (success && item != null) {
                        item.isCrop = true;
                        if (selectScaleLayout.getCurrentScale() != null) {
                            item.scale = selectScaleLayout.getCurrentScale().toString();
                        }
                        if (mSelectedItems.get(0).isCrop && mSelectedItems.get(0).realPath != null) {
                            item.realPath = mSelectedItems.get(0).realPath;
                        } else {
                            item.realPath = mSelectedItems.get(0).path;
                        }
                        mSelectedItems.set(0, item);
                    }
                    TopicInfoBean topic = null;
                    String from = null;
                    if (getIntent() != null) {
                        topic = (TopicInfoBean) getIntent().getSerializableExtra(BUNDLE_TOPIC);
                        from = (String) getIntent().getSerializableExtra(BUNDLE_FROM);
                    }
                    PostPublishActivity.open(MediaSelectForPublishActivity.this, topic, mSelectedItems, false, from);
                    finish();
                }
            });
        } else {
            // With no preview bitmap and the original scale chosen, a single item drops its crop
            // state and goes back to realPath when one was kept.
            if (bitmapPreview == null && mSelectedItems.size() == 1 && selectScaleLayout.getCurrentScale() == "original") {
                mSelectedItems.get(0).isCrop = false;
                mSelectedItems.get(0).scale = "original";
                if (mSelectedItems.get(0).realPath != null) {
                    mSelectedItems.get(0).path = mSelectedItems.get(0).realPath;
                }
            }
            TopicInfoBean topic = null;
            String from = null;
            if (getIntent() != null) {
                topic = (TopicInfoBean) getIntent().getSerializableExtra(BUNDLE_TOPIC);
                from = (String) getIntent().getSerializableExtra(BUNDLE_FROM);
            }

            PostPublishActivity.open(MediaSelectForPublishActivity.this, topic, mSelectedItems, false, from);
            finish();
        }

    }

}
