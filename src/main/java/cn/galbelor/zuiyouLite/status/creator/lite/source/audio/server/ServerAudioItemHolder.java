/*
 * Binds one row of server audio material and reacts to two sources of events: the download queue
 * and the shared player. bindItem stores the material and then, in order, fills in the text and
 * cover, wires the clicks, loads the waveform and restores the download and play state. Download
 * callbacks switch the add, progress, wait and download views, while the player's progress and
 * state callbacks switch the play icon and the waveform. Holders are recycled, so every callback
 * first checks that it concerns the record id currently bound. mediaStatus remembers the last
 * player state, so a tap on the cover can choose between play, pause, start and resume.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.audio.server;


import livebus.LiveDataBus;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZUtils;
import cn.galbelor.zuiyouLite.status.creator.lite.source.audio.AudioPlayWaveView;
import cn.galbelor.zuiyouLite.status.creator.lite.source.audio.AudioWaveExtractor;
import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import com.facebook.drawee.view.SimpleDraweeView;

import download.DownloadListener;
import download.DownloadQueue;

import app.player3.VideoController;
import app.player3.VideoPlayer;

import app.image.ImageLoadBuilder;

import app.audio3.AudioCoverHelper;

import ui.widget.SingleClick;

import util.DensityUtils;

import status.editor.MediaMaterial;

import sg.selsavik.R;

import imagescale.ImageScaleType;

import wrapper.Holder;

public class ServerAudioItemHolder extends RecyclerView.ViewHolder
        implements DownloadListener, VideoController.ProgressListener {

    /**
     * Layout that the adapter inflates for each row.
     */
    public final static int LAYOUT = R.layout.layout_server_audio_item_holder;

    private SimpleDraweeView coverView;
    private ImageView coverIcon;
    private TextView nameView;
    private TextView artistView;
    private TextView durationView;
    private View rightClick, addView;
    private CirclePercentProgress progressView;
    private SimpleDraweeView animWait;
    private View downloadView;
    private AudioPlayWaveView waveView;


    private MediaMaterial source;
    /**
     * Last player state that onStateChange recorded for this row; set to 0 when the row is not the
     * one playing.
     */
    private int mediaStatus;

    public ServerAudioItemHolder(@NonNull View itemView) {
        super(itemView);
        coverView = itemView.findViewById(R.id.server_audio_item_cover);
        coverIcon = itemView.findViewById(R.id.server_audio_item_cover_icon);
        nameView = itemView.findViewById(R.id.server_audio_item_name);
        artistView = itemView.findViewById(R.id.server_audio_item_artist);
        durationView = itemView.findViewById(R.id.server_audio_item_duration);
        rightClick = itemView.findViewById(R.id.server_audio_item_right_click);
        addView = itemView.findViewById(R.id.server_audio_item_add);
        progressView = itemView.findViewById(R.id.server_audio_item_progress);
        animWait = itemView.findViewById(R.id.server_audio_item_anim_wait);
        downloadView = itemView.findViewById(R.id.server_audio_item_down);
        waveView = itemView.findViewById(R.id.server_audio_item_wave);
        // The wait animation is loaded once per holder rather than on each bind, and is shown only
        // while the download status is 20.
        ImageLoadBuilder.with(itemView.getContext())
                .setImageUri(Uri.parse("asset:///loading_global_green.webp"))
                .setActualScaleType(ImageScaleType.FIT_CENTER)
                .setTapToRetry(true)
                .into(animWait);
    }

    private void initAudioShow() {
        ImageLoadBuilder.with(coverView.getContext())
                .setPlaceholder(AudioCoverHelper.getRandomDefaultCover(coverView.getContext()))
                .setPlaceholderScaleType(ImageScaleType.CENTER_CROP)
                .setCornerRadius(DensityUtils.dpToPx(6.0F))
                .setImageUri(Uri.parse(source.audio.coverUrl))
                .setActualScaleType(ImageScaleType.CENTER_CROP)
                .into(coverView);
        nameView.setText(TextUtils.isEmpty(source.audio.name) ? "" : source.audio.name);
        artistView.setText(TextUtils.isEmpty(source.audio.author) ? "" : source.audio.author);
        // dur is multiplied by 1000 before formatting; for example, 65 becomes 65000.
        durationView.setText(JZUtils.stringForTime(source.audio.dur * 1000L));
    }

    private void initStatusShow() {
        // A file already on disk counts as status 1, without asking the queue.
        if (source.isFileExists()) {
            notifyStatus(source.recordId, 1);
        } else {
            int status = DownloadQueue.getInstance().getStatus(source.recordId);
            notifyStatus(source.recordId, status);
        }
        // 上一次在播放
        if (source.recordId == VideoPlayer.getController().getPlayKey()) {
            VideoPlayer.getController().addProgressListener(source.recordId, this);
            onStateChange(3);
            waveView.setVisibility(View.VISIBLE);
        } else {
            // onStateChange ignores rows whose record is not the play key, so this branch sets
            // mediaStatus and the start icon itself.
            VideoPlayer.getController().removeProgressListener(this);
            mediaStatus = 0;
            if (coverIcon != null) {
                coverIcon.setImageResource(R.drawable.icon_source_audio_start);
            }
            onStateChange(0);
            waveView.setVisibility(View.GONE);
        }
    }

    private void initViewClick() {
        View.OnClickListener l = v -> {
            if (SingleClick.isSingleClick()) {
                return;
            }
            if (source == null) {
                return;
            }
            int id = v.getId();
            if (id == R.id.server_audio_item_cover) {
                if (source.isFileExists()) {
                    tryPlayAudio();
                } else {
                    // Stage 1 marks a download started from the cover; notifyStatus starts
                    // playback once the file arrives.
                    tryDownload(1);
                }
            } else if (id == R.id.server_audio_item_right_click) {
                if (source.isFileExists()) {
                    // When the file is present, the right side converts the material with
                    // AudioWaveExtractor.buildFromTemplate, wraps it in a Holder and posts it on
                    // the event_on_audio_track_source_change bus channel.
                    LiveDataBus.getInstance().with("event_on_audio_track_source_change")
                            .setValue(new Holder(AudioWaveExtractor.buildFromTemplate(source)));
                } else {
                    // Stage 0 downloads the file without playing it afterwards.
                    tryDownload(0);
                }
            }
        };
        coverView.setOnClickListener(l);
        rightClick.setOnClickListener(l);
    }

    private void initWaveShow() {
        if (source == null || source.audio == null) {
            return;
        }
        waveView.setWaveData(source.audio.wave);
        waveView.setWavePressListener(percent -> {
            if (source == null) {
                return;
            }
            if (source.recordId == VideoPlayer.getController().getPlayKey()) {
                // Seeks only when this row is the one playing. The press value is multiplied by
                // 100 and truncated, so 0.257 gives 25.
                VideoPlayer.getController().seekTo((int) (percent * 100));
            }
        });
    }

    private void tryDownload(int downloadStage) {
        if (source == null) {
            return;
        }
        source.stage = downloadStage;
        // This holder is passed as the listener, so progress and status come back through
        // notifyProgress and notifyStatus.
        DownloadQueue.getInstance().enqueue(source, this);
    }

    private void tryPlayAudio() {
        if (source == null) {
            return;
        }
        // A tap while this record is in state 1 or 2 works as pause.
        if (VideoPlayer.getController().getPlayKey() == source.recordId && (mediaStatus == 2 || mediaStatus == 1)) {
            VideoPlayer.getController().pause();
            return;
        }
        // For the current record, state 3 restarts playback with start and state 4 continues it
        // with resume; any other state does nothing.
        if (VideoPlayer.getController().getPlayKey() == source.recordId) {
            if (mediaStatus == 3) {
                VideoPlayer.getController().start();
            } else if (mediaStatus == 4) {
                VideoPlayer.getController().resume();
            }
        } else {
            // When another record or none is playing, the local file path goes to the player with
            // this holder as its listener, and playback begins once the player is ready.
            VideoPlayer.getController().playUrl(source.getFilePath(), 1, source.recordId, this);
            VideoPlayer.getController().setPlayerPlayWhenReady(true);
        }
    }

    /**
     * 绑定素材
     */
    public void bindItem(MediaMaterial item) {
        // Only materials with sourceType 2 and audio data are shown; for any other item the holder
        // keeps its previous fields.
        if (item == null || item.sourceType != 2 || item.audio == null) {
            return;
        }
        source = item;
        initAudioShow();
        initViewClick();
        initWaveShow();
        initStatusShow();
    }

    @Override
    public void notifyProgress(long recordId, int percent) {
        // Drops callbacks for a record this holder showed before it was recycled.
        if (source == null || source.recordId != recordId) {
            return;
        }
        progressView.setPercent(percent);
    }

    @Override
    public void notifyStatus(long recordId, int status) {
        if (source == null || source.recordId != recordId) {
            return;
        }
        if (addView != null) {
            // Status 1 shows the add view. Status 10 shows the progress ring reset to 0, 11 keeps
            // the ring visible at its current percent, 20 shows the wait animation, and -1 or 0
            // show the download button.
            addView.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        }
        if (progressView != null) {
            if (status == 10) {
                progressView.setVisibility(View.VISIBLE);
                progressView.setPercent(0);
            } else if (status == 11) {
                progressView.setVisibility(View.VISIBLE);
            } else {
                progressView.setVisibility(View.GONE);
            }
        }
        if (animWait != null) {
            animWait.setVisibility(status == 20 ? View.VISIBLE : View.GONE);
        }
        if (downloadView != null) {
            downloadView.setVisibility((status == -1 || status == 0) ? View.VISIBLE : View.GONE);
        }
        // 在播放中的下载成功，立即播放
        if (status == 1 && source.stage == 1) {
            // stage is reset before playing, so each download started from the cover triggers
            // playback only once.
            source.stage = 0;
            tryPlayAudio();
        }
    }

    @Override
    public void onProgress(long currentPos, int duration) {
        if (source == null || source.recordId != VideoPlayer.getController().getPlayKey()) {
            return;
        }
        if (waveView != null) {
            waveView.setVisibility(View.VISIBLE);
            // The position is measured against the controller's duration, not the duration
            // argument.
            waveView.updatePlayPosition(currentPos, VideoPlayer.getController().getDuration());
        }
        if (coverIcon != null) {
            coverIcon.setImageResource(R.drawable.icon_source_audio_pause);
        }
    }

    @Override
    public void onStateChange(int status) {
        if (source == null || source.recordId != VideoPlayer.getController().getPlayKey()) {
            return;
        }
        // Stored only for the playing record; tryPlayAudio reads it to decide what a tap does.
        mediaStatus = status;
        if (coverIcon != null) {
            // States 1 and 2 show the pause icon and any other state shows the start icon; states
            // 0 and 6 hide the waveform.
            coverIcon.setImageResource(status == 2 || status == 1
                    ? R.drawable.icon_source_audio_pause : R.drawable.icon_source_audio_start);
        }
        if (waveView != null) {
            waveView.setVisibility(status == 6 || status == 0
                    ? View.GONE : View.VISIBLE);
            waveView.onPlayStateChanged(status);
        }
    }

}
