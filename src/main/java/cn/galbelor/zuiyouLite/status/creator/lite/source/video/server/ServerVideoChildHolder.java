/*
 * Shows one source cell: a rounded thumbnail, a duration label for videos, download overlays and a
 * select control. As a `DownloadListener` it gets status and progress from `DownloadQueue`, and it
 * ignores any callback whose id is not the bound material's recordId, because the holder is reused
 * for other items. A `ResultItem` is built only once the file exists locally (status 1). Selection
 * and preview clicks need that `ResultItem`, so an undownloaded item cannot be selected.
 * `bindItem` must run first, since the other methods read `editSource`.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video.server;

import status.editor.MediaMaterial;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoadBuilder;
import app.select.SelectionManager;
import app.media.select.SelectedItem;

import cn.jzvd.JZUtils;
import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.ResultItem;

import download.DownloadListener;
import download.DownloadQueue;

import livebus.LiveDataBus;

import util.DensityUtils;
import util.ToastUtils;

import sg.selsavik.R;

import ui.widget.SingleClick;

import imagescale.ImageScaleType;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ServerVideoChildHolder extends RecyclerView.ViewHolder implements DownloadListener {

    public static final int LAYOUT = R.layout.layout_edit_source_video_server_holder;

    private final SimpleDraweeView imageView;
    private final ImageView selectIcon;
    private final View selectClick;
    private final TextView durationView;
    private final View sourceCover;

    private final View downloadLayout;
    private final ImageView downloadIcon;
    private final CirclePercentProgress downloadProgress;
    private final SimpleDraweeView downloadWait;

    /**
     * Material currently shown. It is null until `bindItem` accepts one, and the callbacks and
     * clicks do nothing while it is null.
     */
    private MediaMaterial editSource;
    /**
     * Stays null until the bound file is on disk. It is cleared on each bind so a reused cell
     * never selects the previous item.
     */
    private ResultItem resultItem;

    public ServerVideoChildHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.video_server_source_image);
        selectIcon = itemView.findViewById(R.id.video_server_source_select_icon);
        selectClick = itemView.findViewById(R.id.video_server_source_select_click);
        durationView = itemView.findViewById(R.id.video_server_source_duration);

        downloadLayout = itemView.findViewById(R.id.video_server_source_download);
        downloadProgress = itemView.findViewById(R.id.video_server_source_download_progress);
        downloadWait = itemView.findViewById(R.id.video_server_source_download_wait);
        downloadIcon = itemView.findViewById(R.id.video_server_source_download_icon);
        sourceCover = itemView.findViewById(R.id.video_server_source_cover);

        // The loading animation does not depend on the item, so it is loaded once per holder
        // instead of on every bind.
        ImageLoadBuilder.with(itemView.getContext())
                .setImageUri(Uri.parse("asset:///loading_global_green.webp"))
                .setActualScaleType(ImageScaleType.FIT_CENTER)
                .setTapToRetry(true).into(downloadWait);
    }

    /**
     * Builds the `ResultItem` from the material's local file path and size. Videos also get the
     * MP4 mime type and a duration multiplied by 1000, for example 15 becomes 15000. Images get no
     * mime type or duration.
     */
    private void buildResultItem() {
        if (editSource == null) return;
        resultItem= new ResultItem();
        resultItem.id = editSource.recordId;
        resultItem.path = editSource.getFilePath();
        if (editSource.isVideoSource()) {
            resultItem.mimeType = MimeType.MP4.mMimeTypeName;
            resultItem.duration = editSource.bgVideo.duration * 1000L;
            resultItem.width = editSource.bgVideo.width;
            resultItem.height = editSource.bgVideo.height;
        } else {
            resultItem.width = editSource.img.width;
            resultItem.height = editSource.img.height;
        }
    }

    private void initClickShow() {
        View.OnClickListener listener = v -> {
            // Repeated quick taps are dropped before any action runs.
            if (SingleClick.isSingleClick()) return;
            long viewId = v.getId();

            // The select control is visible only at status 1, so `resultItem` has normally been
            // built by then. The null check covers the case where it has not.
            if (viewId == R.id.video_server_source_select_click) {
                if (resultItem != null) {
                    SelectionManager.getInstance().toggleItem(resultItem);
                }
            } else if (viewId == R.id.video_server_source_download) {
                // 去下载
                tryDownload();
            } else if (viewId == R.id.video_server_source_image) {
                // 打开大图
                if (resultItem == null) return;
                // Tapping a video posts a `SelectedItem` on the bus to open it. Tapping an image
                // toggles its selection directly.
                if (resultItem.isVideo()) {
                    LiveDataBus.get()
                            .with("event_on_click_item_card")
                            .setValue(new SelectedItem(resultItem));
                } else {
                    SelectionManager.getInstance().toggleItem(resultItem);
                }
            } else if (viewId == R.id.video_server_source_cover) {
                // 时长太短
                ToastUtils.show("Konten video terlalu pendek");
            }
        };

        // One listener is shared by all four views and decides what to do from the view id.
        selectClick.setOnClickListener(listener);
        downloadLayout.setOnClickListener(listener);
        imageView.setOnClickListener(listener);
        sourceCover.setOnClickListener(listener);
    }

    /**
     * Loads the video cover or image URL, decoded at a 240 by 240 resize. The duration label uses
     * the same multiplied-by-1000 value that `initStatusShow` compares with `editDuration`.
     */
    private void initItemShow() {
        ImageLoadBuilder.with(imageView.getContext())
                .setActualScaleType(ImageScaleType.CENTER_CROP)
                .setImageUri(Uri.parse(editSource.isVideoSource() ?
                        editSource.bgVideo.coverUrl : editSource.img.url))
                .setCornerRadius(DensityUtils.dpToPx(6f))
                .setBackground(new ColorDrawable(imageView.getResources().getColor(R.color.black)))
                .setResizeOptions(new ResizeOptions(240, 240)).into(imageView);

        if (editSource.isVideoSource()) {
            durationView.setVisibility(View.VISIBLE);
            durationView.setText(JZUtils.stringForTime(editSource.bgVideo.duration * 1000L));
        } else {
            durationView.setVisibility(View.GONE);
        }
    }

    private void initStatusShow(long editDuration) {
        if (editSource == null) return;
        // A clip is long enough when `bgVideo` exists and its duration times 1000 is at least
        // `editDuration`. For example, duration 5 gives 5000; against an `editDuration` of 10000
        // it fails and the cover is shown. Images never show the cover.
        boolean isLegal = editSource.bgVideo != null && editSource.bgVideo.duration * 1000L >= editDuration;
        boolean isDownloaded = editSource.isFileExists();
        if (sourceCover != null) {
            sourceCover.setVisibility((isLegal || editSource.isImageSource()) ? View.GONE : View.VISIBLE);
        }
        // A file already on disk is shown as status 1 without asking the queue. Otherwise the
        // queue's current status is used, so a rebound cell shows a download that is still
        // running.
        if (editSource.isFileExists()) {
            notifyStatus(editSource.recordId, 1);
        } else {
            notifyStatus(editSource.recordId, DownloadQueue.getInstance().getStatus(editSource.recordId));
        }
        if (isDownloaded) {
            buildResultItem();
        }
    }

    /**
     * Passes this holder as the listener, so progress and status come back through
     * `notifyProgress` and `notifyStatus`.
     */
    private void tryDownload() {
        if (editSource == null) return;
        DownloadQueue.getInstance().enqueue(editSource, this);
    }

    /**
     * Null materials, and materials that are neither video nor image, are ignored, and the
     * previous binding stays. `resultItem` is cleared before the status step, which rebuilds it if
     * the file is present.
     */
    public void bindItem(MediaMaterial editSource, long editDuration) {
        if (editSource == null) return;
        if (!editSource.isVideoSource() && !editSource.isImageSource()) return;
        this.editSource = editSource;
        this.resultItem = null;

        initItemShow();
        initStatusShow(editDuration);
        initClickShow();
    }

    @Override
    public void notifyProgress(long id, int percent) {
        if (editSource == null) return;
        // The queue may report on a material this reused holder no longer shows.
        if (editSource.recordId != id) return;
        if (downloadProgress != null) {
            downloadProgress.setPercent(percent);
        }
    }

    @Override
    public void notifyStatus(long id, int status) {
        if (editSource == null) return;
        if (editSource.recordId != id) return;

        // 1: downloaded, 10/11: in progress, 20: waiting, 0/-1: not downloaded
        if (downloadLayout != null) {
            // These two settings are opposites: a downloaded item shows only the select control,
            // and any other status shows only the download area.
            downloadLayout.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
        }
        if (selectClick != null) {
            selectClick.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        }
        if (downloadProgress != null) {
            // Status 10 resets the ring to 0. Status 11 keeps the percent already set by
            // `notifyProgress`.
            if (status == 10) {
                downloadProgress.setVisibility(View.VISIBLE);
                downloadProgress.setPercent(0);
            } else if (status == 11) {
                downloadProgress.setVisibility(View.VISIBLE);
            } else {
                downloadProgress.setVisibility(View.GONE);
            }
        }
        if (downloadWait != null) {
            downloadWait.setVisibility(status == 20 ? View.VISIBLE : View.GONE);
        }
        if (downloadIcon != null) {
            downloadIcon.setVisibility(status == 0 || status == -1 ? View.VISIBLE : View.GONE);
        }

        // Finishing the download makes the item selectable right away, without a rebind.
        if (status == 1) {
            buildResultItem();
        }
    }

    /**
     * Only swaps the icon image. The adapter calls this on full binds and on payload binds.
     */
    public void refreshSelected(boolean isSelected) {
        if (selectIcon != null) {
            selectIcon.setImageResource(isSelected ? R.drawable.icon_status_wa_choose_s : R.drawable.icon_status_wa_choose_n);
        }
    }

}
