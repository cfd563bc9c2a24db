/*
 * Grid cell for one server image. It shows a 240×240 thumbnail, reflects the item's download
 * state, and becomes selectable once the file exists locally. bindItem stores the item, draws the
 * thumbnail, takes the state from a file on disk or from the shared DownloadQueue, and wires up
 * the clicks. The holder is itself the DownloadListener handed to the queue, so updates arrive
 * through notifyProgress and notifyStatus. When the status reaches 1, notifyStatus also builds the
 * ResultItem that selection and the click-to-edit event rely on.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video.server;


import livebus.LiveDataBus;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.ResultItem;

import download.DownloadListener;
import download.DownloadQueue;

import app.select.SelectionManager;
import app.media.select.SelectedItem;
import app.image.ImageLoadBuilder;

import status.editor.MediaMaterial;

import util.DensityUtils;

import ui.widget.SingleClick;

import imagescale.ImageScaleType;

import com.facebook.imagepipeline.common.ResizeOptions;

import sg.selsavik.R;

/**
 * 服务源（图片）
 */
public class ServerImageChildHolder extends RecyclerView.ViewHolder implements DownloadListener {

    public static final int LAYOUT = R.layout.layout_edit_source_image_server_holder;

    private MediaMaterial editSource;
    /**
     * Null until the file is on disk; selection and the image click do nothing while it is null.
     */
    private ResultItem resultItem;

    private final SimpleDraweeView imageView;
    private final ImageView selectIcon;
    private final View selectClick;
    private final View downloadLayout;
    private final CirclePercentProgress downloadProgress;
    private final SimpleDraweeView downloadWait;
    private final ImageView downloadIcon;

    public ServerImageChildHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image_server_source_image);
        selectIcon = itemView.findViewById(R.id.image_server_source_select_icon);
        selectClick = itemView.findViewById(R.id.image_server_source_select_click);
        downloadLayout = itemView.findViewById(R.id.image_server_source_download);
        downloadProgress = itemView.findViewById(R.id.image_server_source_download_progress);
        downloadWait = itemView.findViewById(R.id.image_server_source_download_wait);
        downloadIcon = itemView.findViewById(R.id.image_server_source_download_icon);

        // The waiting animation is loaded once per holder rather than on each bind.
        ImageLoadBuilder.with(itemView.getContext()).setImageUri(Uri.parse("asset:///loading_global_green.webp")).setActualScaleType(ImageScaleType.STANDARD).setTapToRetry(true).into(downloadWait);
    }

    public void bindItem(MediaMaterial editSource) {
        // Only sources with type 3 and image data are accepted. Anything else returns before any
        // field or view is touched, so the holder keeps showing what it showed before.
        if (editSource == null
                || editSource.sourceType != 3
                || editSource.img == null) {
            return;
        }

        this.editSource = editSource;
        // Cleared so a reused holder cannot select or open the previous item before this item's
        // file is confirmed.
        this.resultItem = null;
        initItemShow();
        initStatusShow();
        initClickShow();
    }

    /**
     * 页面-基本展示
     */
    private void initItemShow() {
        // Decoding is capped at 240×240, and the black background shows behind the 6dp rounded
        // corners until the image loads.
        ImageLoadBuilder.with(imageView.getContext())
                .setActualScaleType(ImageScaleType.STANDARD)
                .setImageUri(Uri.parse(editSource.img.url))
                .setCornerRadius(DensityUtils.dp2px(6f))
                .setBackground(new ColorDrawable(imageView.getResources().getColor(R.color.black)))
                .setResizeOptions(new ResizeOptions(240, 240))
                .into(imageView);
    }

    /**
     * 页面-下载相关展示
     */
    private void initStatusShow() {
        if (editSource == null) {
            return;
        }

        // A file already on disk counts directly as status 1 without asking the queue; otherwise
        // the queue's current status for this record drives the same display.
        if (editSource.isFileExists()) {
            notifyStatus(editSource.recordId, 1);
            buildResultItem();
        } else {
            notifyStatus(editSource.recordId, DownloadQueue.getInstance().getStatus(editSource.recordId));
        }
    }

    /**
     * 页面-点击事件
     */
    private void initClickShow() {
        selectClick.setOnClickListener(v -> {
            // The click is dropped whenever isSingleClick returns true.
            if (SingleClick.isSingleClick()) {
                return;
            }

            if (resultItem != null) {
                // The check mark is not changed here; refreshSelected is what updates it.
                SelectionManager.getInstance().toggleItem(resultItem);
            }
        });

        downloadLayout.setOnClickListener(v -> {
            if (SingleClick.isSingleClick()) {
                return;
            }

            tryDownload();
        });

        imageView.setOnClickListener(v -> {
            if (SingleClick.isSingleClick()) {
                return;
            }

            if (resultItem != null) {
                //点击item，编辑媒体源
                LiveDataBus.get().with("event_on_click_item_card")
                        .setValue(new SelectedItem(resultItem));
            }
        });
    }

    private void tryDownload() {
        if (editSource != null) {
            // This holder is the listener passed to the queue, so the queue can report on this
            // record even after the holder has been rebound; the record id checks below drop those
            // reports.
            DownloadQueue.getInstance().enqueue(editSource, this);
        }
    }

    @Override
    public void notifyProgress(long recordId, int progress) {
        // Ignores updates for any other record, which matters once the holder is reused for a
        // different item while an earlier download is still running.
        if (editSource == null || editSource.recordId != recordId) {
            return;
        }

        if (downloadProgress != null) {
            downloadProgress.setProgress(progress);
        }
    }

    @Override
    public void notifyStatus(long recordId, int status) {
        if (editSource == null || editSource.recordId != recordId) {
            return;
        }

        if (downloadLayout != null) {
            // Status 1 swaps the download overlay for the select area; every other status shows
            // the overlay and hides selection.
            downloadLayout.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
        }

        if (selectClick != null) {
            selectClick.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        }

        if (downloadProgress != null) {
            // Status 10 shows the ring reset to 0, and status 11 shows it keeping its last value,
            // e.g. a ring at 40 stays at 40 until notifyProgress changes it; any other status
            // hides it.
            if (status == 10) {
                downloadProgress.setVisibility(View.VISIBLE);
                downloadProgress.setProgress(0);
            } else if (status == 11) {
                downloadProgress.setVisibility(View.VISIBLE);
            } else {
                downloadProgress.setVisibility(View.GONE);
            }
        }

        if (downloadWait != null) {
            // The waiting animation is visible only for status 20.
            downloadWait.setVisibility(status == 20 ? View.VISIBLE : View.GONE);
        }

        if (downloadIcon != null) {
            // The download icon shows only for statuses 0 and -1.
            downloadIcon.setVisibility(status == 0 || status == -1 ? View.VISIBLE : View.GONE);
        }

        if (status == 1) {
            // Reaching status 1 through the queue builds the ResultItem, so the item becomes
            // selectable without a rebind.
            buildResultItem();
        }

    }

    public void refreshSelected(boolean isSelected) {
        if (selectIcon != null) {
            // Only swaps the icon; this holder does not store the selected state.
            selectIcon.setImageResource(isSelected ? R.drawable.icon_status_wa_choose_s : R.drawable.icon_status_wa_choose_n);
        }
    }

    private void buildResultItem() {
        if (editSource == null) {
            return;
        }

        // Creates a fresh object on each call, with the record id as its id, a fixed JPEG mime
        // type, and width and height taken from the image data.
        resultItem = new ResultItem();
        resultItem.id = editSource.recordId;
        resultItem.path = editSource.getFilePath();
        resultItem.mimeType = MimeType.JPEG.mMimeTypeName;
        resultItem.width = editSource.img.width;
        resultItem.height = editSource.img.height;
    }
}
