/*
 * Displays one local audio track and controls its preview. Binding fills in the album-art cover,
 * title, artist and formatted duration, and wires the click and waveform listeners. Tapping the
 * cover starts, pauses or resumes the track on the shared VideoPlayer controller and registers
 * this holder as its listener. Tapping add posts the track on the LiveDataBus source-change event.
 * Player callbacks update the play icon and waveform only while the controller's play key equals
 * this holder's audio id. Because every handler reads the bound audio, bindItem must run first.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.audio.local;


import livebus.LiveDataBus;
import app.image.ImageLoadBuilder;

import android.content.ContentUris;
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

import com.facebook.drawee.view.SimpleDraweeView;

import app.audio3.AudioCoverHelper;
import sg.selsavik.R;
import app.player3.VideoController;
import app.player3.VideoPlayer;
import ui.widget.SingleClick;
import imagescale.ImageScaleType;
import wrapper.Holder;

public class LocalAudioItemHolder extends RecyclerView.ViewHolder implements VideoController.ProgressListener {

    /**
     * LocalAudioListAdapter inflates rows from this layout.
     */
    public static final int LAYOUT = R.layout.layout_local_audio_item_holder;
    private AudioCoverHelper audio;
    private SimpleDraweeView coverView;
    private ImageView playView, addView;
    private TextView nameView, artistView, durationView;
    private AudioPlayWaveView waveView;

    public LocalAudioItemHolder(@NonNull View itemView) {
        super(itemView);
        coverView = itemView.findViewById(R.id.local_audio_item_cover);
        playView = itemView.findViewById(R.id.local_audio_item_play);
        nameView = itemView.findViewById(R.id.local_audio_item_name);
        artistView = itemView.findViewById(R.id.local_audio_item_artist);
        durationView = itemView.findViewById(R.id.local_audio_item_duration);
        addView = itemView.findViewById(R.id.local_audio_item_add);
        waveView = itemView.findViewById(R.id.local_audio_item_wave);
    }

    private void initAudio() {
        // The album-art URI is the media store album art path with albumId appended; the random
        // default cover shows until it loads or if it is missing.
        Uri artUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), audio.albumId);
        ImageLoadBuilder.create(coverView.getContext())
                .setPlaceholder(AudioCoverHelper.getRandomDefaultCover(coverView.getContext()))
                .setPlaceholderScaleType(ImageScaleType.CENTER_CROP)
                .setImageUri(artUri)
                .setActualScaleType(ImageScaleType.CENTER_CROP)
                .into(coverView);
        // A null or empty title or artist is shown as an empty string.
        nameView.setText(TextUtils.isEmpty(audio.name) ? "" : audio.name);
        artistView.setText(TextUtils.isEmpty(audio.artist) ? "" : audio.artist);
        durationView.setText(JZUtils.stringForTime(audio.duration));
    }

    private void initClick() {
        View.OnClickListener clickListener = view -> {
            // When isSingleClick reports true, the tap is dropped and nothing runs.
            if (SingleClick.isSingleClick()) {
                return;
            }

            switch (view.getId()) {
                case R.id.local_audio_item_cover:
                    tryPlay();
                    break;
                case R.id.local_audio_item_add:
                    // The track is converted by AudioWaveExtractor.createFromRecord, wrapped in a
                    // Holder, and set as the value of the named event channel for whoever observes
                    // it.
                    LiveDataBus.get().with("event_on_audio_track_source_change").setValue(new Holder(AudioWaveExtractor.createFromRecord(audio)));
                    break;
                default:
                    break;
            }
        };

        // Each bind replaces the listeners, so a recycled holder acts on its newly bound audio.
        addView.setOnClickListener(clickListener);
        coverView.setOnClickListener(clickListener);
    }

    private void initWave() {
        // The wave starts hidden on every bind; onProgress and onStateChange show it only for the
        // current track.
        waveView.setVisibility(View.GONE);
        waveView.setWavePressListener(percent -> {
            if (audio != null && audio.id == VideoPlayer.getController().getPlayKey()) {
                // A seek happens only when this track is the one loaded in the player; percent 0.5
                // is passed as (int) 50.
                VideoPlayer.getController().seekTo((int) (percent * 100f));
            }
        });
    }

    private void tryPlay() {
        if (audio == null) {
            return;
        }

        // The waveform is extracted on the first play and stored on the audio object, so later
        // plays reuse it.
        if (audio.waveform == null) {
            AudioWaveExtractor.fillWaveform(audio);
        }
        if (waveView != null) {
            waveView.setWaveData(audio.waveform);
        }

        // statuses 2 and 1 are the playing states
        if (VideoPlayer.getController().getPlayKey() == audio.id && (mediaStatus == 2 || mediaStatus == 1)) {
            VideoPlayer.getController().pause();
        } else {
            // The same track is loaded but not playing: status 3 calls start, status 4 calls
            // resume, and any other status does nothing.
            if (VideoPlayer.getController().getPlayKey() == audio.id) {
                if (mediaStatus == 3) {
                    VideoPlayer.getController().start();
                } else if (mediaStatus == 4) {
                    VideoPlayer.getController().resume();
                }
            } else {
                // A different track, or none, is loaded: play this file from its local path, keyed
                // by audio.id, with this holder receiving progress and state callbacks.
                VideoPlayer.getController().playUrl(audio.localPath, 1, audio.id, this);
            }
        }
    }

    public void bindItem(AudioCoverHelper audio) {
        this.audio = audio;
        initAudio();
        initClick();
        initWave();
    }

    @Override
    public void onProgress(long currentPosition, int totalDuration) {
        // Progress for another track is ignored; the wave position is computed against the
        // controller's own duration.
        if (audio != null && audio.id == VideoPlayer.getController().getPlayKey()) {
            if (waveView != null) {
                waveView.setVisibility(View.VISIBLE);
                waveView.updatePlayPosition(currentPosition, VideoPlayer.getController().getDuration());
            }
            if (playView != null) {
                playView.setImageResource(R.drawable.icon_source_audio_pause);
            }
        }
    }

    /**
     * Holds the last status the controller reported while this holder's track was current; tryPlay
     * reads it to choose between pause, start and resume.
     */
    private int mediaStatus;

    @Override
    public void onStateChange(final int currentStatus) {
        if (audio != null && audio.id == VideoPlayer.getController().getPlayKey()) {
            mediaStatus = currentStatus;
            if (playView != null) {
                // The pause icon shows during statuses 1 and 2, and the start icon shows for every
                // other status.
                playView.setImageResource((currentStatus == 2 || currentStatus == 1) ? R.drawable.icon_source_audio_pause : R.drawable.icon_source_audio_start);
            }
            if (waveView != null) {
                // The wave is hidden for statuses 6 and 0 and visible for every other status.
                waveView.setVisibility((currentStatus == 6 || currentStatus == 0) ? View.GONE : View.VISIBLE);
                waveView.onPlayStateChanged(currentStatus);
            }
        }
    }
}
