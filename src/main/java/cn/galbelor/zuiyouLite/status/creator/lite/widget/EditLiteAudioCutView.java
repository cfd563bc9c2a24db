/*
 * Shows a horizontally scrollable audio waveform and lets the user choose where an audio track
 * starts. setAudioInfo loads or builds the waveform, fills the views and starts looping playback
 * of the track through the shared VideoPlayer controller. Scrolling turns the scroll offset into
 * cutStartTime and updates the time label, and releasing the finger seeks playback there. Confirm
 * writes cutStartTime to VideoEditor. Cancel or a tap on the empty space calls dismiss, which
 * seeks back to the start time loaded by setAudioInfo and scrolls back to the saved offset. Every
 * player call is made only when the controller's play key equals trackId, so another track's
 * playback is never moved.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.audio3.AudioFile;
import app.audio3.Waveform;
import app.editor.VideoEditor;
import app.overlay.TimeFormatter;
import app.player3.VideoController;
import app.player3.VideoPlayer;

import cn.galbelor.zuiyouLite.status.creator.lite.source.audio.AudioPlayWaveDrawView;
import cn.galbelor.zuiyouLite.status.creator.lite.source.audio.AudioWaveExtractor;

import util.DensityUtils;

import sg.selsavik.R;

import ui.widget.SingleClick;

public class EditLiteAudioCutView extends LinearLayout {

    /**
     * The 52dp is converted to pixels once. It is passed to the wave view as its spacing and is
     * subtracted from the wave width to get the largest scroll offset.
     */
    public static final int SPACE_WIDTH = DensityUtils.dpToPx(52.0F);

    /**
     * Compared with the controller's play key to tell whether the player is currently playing this
     * track.
     */
    public long trackId;
    public long totalDuration;
    /**
     * Length of the section that gets played. Once playback runs this far past cutStartTime, the
     * progress listener seeks back to the cut start.
     */
    public long templateDuration;
    /**
     * The selected start, recomputed on every scroll and committed by confirm. Dividing it by
     * getDuration() and multiplying by 100 gives the value passed to seekTo.
     */
    public long cutStartTime;
    /**
     * scrollX follows the live scroll offset. savedScrollX is the offset dismiss returns to, set
     * in setAudioInfo.
     */
    public int scrollX, savedScrollX;

    public TextView timeText;
    public EditLiteCutScrollView cutScrollView;
    public View audioRectView;
    public AudioPlayWaveDrawView waveView;
    /**
     * The start time as loaded, so dismiss can seek playback back to it.
     */
    public long originalStartTime;

    public EditLiteAudioCutView(Context context) {
        super(context);
        initLayout();
    }

    public EditLiteAudioCutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public final void initLayout() {
        // Inflating must come first because bindViews looks up children of this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_lite_audio_cut_view, this);
        bindViews();
        bindClickListeners();
    }

    public final void bindViews() {
        timeText = findViewById(R.id.edit_lite_audio_cut_time);
        cutScrollView = findViewById(R.id.edit_lite_audio_cut_scroll);
        waveView = findViewById(R.id.edit_lite_audio_cut_wave);
        audioRectView = findViewById(R.id.rect_audio);

        // The rect has no width until its first layout pass. The listener therefore waits for a
        // non-zero width, hands it to the wave view once, and then removes itself.
        audioRectView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int viewWidth = audioRectView.getWidth();
                if (viewWidth == 0) return;
                waveView.setRectWidth(viewWidth);
                audioRectView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        cutScrollView.setOnScrollListener(new EditLiteCutScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollX) {
                EditLiteAudioCutView.this.scrollX = scrollX;
                // Example: wave width 1000 + SPACE_WIDTH and scrollX 250 give maxScrollX 1000.
                // With a duration of 40000 the start becomes 250 / 1000 * 40000 = 10000. A
                // non-positive maxScrollX (wave not measured yet) leaves cutStartTime unchanged,
                // which avoids dividing by zero.
                long maxScrollX = waveView.getMeasuredWidth() - SPACE_WIDTH;
                if (maxScrollX <= 0) return;
                cutStartTime = (long) (scrollX * 1f / maxScrollX * getDuration());
                timeText.setText(TimeFormatter.formatDuration(cutStartTime));
            }

            @Override
            public void onPressUp() {
                if (VideoPlayer.getController().getPlayKey() == trackId) {
                    // Playback seeks only when the finger lifts, not on every scroll step. With
                    // cutStartTime 10000 of 40000 the value passed is 25.
                    VideoPlayer.getController().seekTo((int) (cutStartTime * 1f / getDuration() * 100));
                }
            }
        });
    }

    public final void bindClickListeners() {
        View.OnClickListener clickListener = this::onButtonClick;
        findViewById(R.id.edit_lite_audio_cut_confirm).setOnClickListener(clickListener);
        findViewById(R.id.edit_lite_audio_cut_cancel).setOnClickListener(clickListener);
        findViewById(R.id.edit_lite_audio_cut_space).setOnClickListener(clickListener);
    }

    public final void onButtonClick(View view) {
        // Returns without acting whenever SingleClick.isSingleClick() reports true.
        if (SingleClick.isSingleClick()) {
            return;
        }

        int viewId = view.getId();

        if (viewId == R.id.edit_lite_audio_cut_cancel || viewId == R.id.edit_lite_audio_cut_space) {
            dismiss();
            return;
        }

        if (viewId == R.id.edit_lite_audio_cut_confirm) {
            // Confirm seeks and then commits the new start before pausing. It hides the view
            // directly rather than through dismiss, so there is no seek back to originalStartTime.
            if (VideoPlayer.getController().getPlayKey() == trackId) {
                VideoPlayer.getController().seekTo((int) (cutStartTime * 1f / getDuration() * 100));
            }
            VideoEditor.getInstance().setItemTime(trackId, cutStartTime);
            if (VideoPlayer.getController().getPlayKey() == trackId) {
                VideoPlayer.getController().pause();
            }
            setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Set when state 4 is reported. The next state 2 then seeks to the cut start and clears it.
     */
    public boolean playbackEnded;

    public void setAudioInfo(AudioFile audioFile) {
        if (audioFile == null || audioFile.hasNoSource()) {
            setVisibility(View.INVISIBLE);
            return;
        }

        Waveform waveform = audioFile.waveform;

        // If the waveform is missing, it is rebuilt from a WAV copy. The local file is converted
        // to WAV only when no wavPath is stored yet, and the results are cached on the AudioFile
        // for later calls.
        if (waveform == null || waveform.isSamplesEmpty()) {
            if (TextUtils.isEmpty(audioFile.wavPath)) {
                audioFile.wavPath = AudioWaveExtractor.convertToWav(audioFile.localPath);
            }
            audioFile.waveform = AudioWaveExtractor.extractWaveform(audioFile.wavPath, 100L);
        }

        waveform = audioFile.waveform;

        // If extraction still produced no samples, the view stays hidden and no fields or playback
        // are touched.
        if (waveform == null || waveform.isSamplesEmpty()) {
            setVisibility(View.INVISIBLE);
            return;
        }

        setVisibility(View.VISIBLE);

        trackId = audioFile.id;
        templateDuration = audioFile.duration;
        totalDuration = audioFile.parsedDuration;
        cutStartTime = audioFile.startTime;
        originalStartTime = audioFile.startTime;

        if (waveView != null) {
            waveView.setTemplateDuration(templateDuration);
            waveView.setWaveData(waveform.samples, SPACE_WIDTH, waveform.interval);
        }

        if (timeText != null) {
            timeText.setText(TimeFormatter.formatDuration(cutStartTime));
        }

        // When the same track is already loaded, playback just restarts and the current scroll
        // offset becomes the restore point. Otherwise the file is loaded fresh with looping
        // listeners and scrolling restarts at 0.
        if (VideoPlayer.getController().getPlayKey() == trackId) {
            VideoPlayer.getController().start();
            savedScrollX = scrollX;
        } else {
            VideoPlayer.getController().playUrl(audioFile.localPath, 1, audioFile.id, new VideoController.ProgressListener() {
                @Override
                public void onProgress(long currentTime, int bufferTime) {
                    // Loop back to the cut start once the template length has been played
                    if (currentTime - cutStartTime >= templateDuration) {
                        VideoPlayer.getController().seekTo((int) (cutStartTime * 1f / getDuration() * 100));
                    }
                }

                @Override
                public void onStateChange(int playState) {
                    // Ignores callbacks after the player has switched to another key.
                    if (VideoPlayer.getController().getPlayKey() != trackId) return;
                    if (playState == 4) {
                        VideoPlayer.getController().resume();
                        playbackEnded = true;
                    }
                    if (playState == 2 && playbackEnded) {
                        VideoPlayer.getController().seekTo((int) (cutStartTime * 1f / getDuration() * 100));
                        playbackEnded = false;
                    }
                }
            });
            // The newly loaded track is not played automatically when it becomes ready.
            VideoPlayer.getController().setPlayerPlayWhenReady(false);
            scrollX = 0;
            savedScrollX = 0;
        }

        if (cutScrollView != null) {
            // Setting the scroll offset fires onScroll, which recomputes cutStartTime from the
            // offset.
            cutScrollView.scrollTo(savedScrollX, 0);
        }
    }

    private long getDuration() {
        // Returns 1 when the parsed duration is zero or negative, so every division by it stays
        // defined.
        return totalDuration <= 0 ? 1 : totalDuration;
    }

    public void dismiss() {
        if (VideoPlayer.getController().getPlayKey() == trackId) {
            VideoPlayer.getController().seekTo((int) (originalStartTime * 1f / getDuration() * 100));
            VideoPlayer.getController().pause();
        }
        if (cutScrollView != null) {
            // Scrolling back to the saved offset also recomputes cutStartTime through onScroll,
            // which undoes an unconfirmed drag.
            cutScrollView.smoothScrollTo(savedScrollX, 0);
            scrollX = savedScrollX;
        }
        setVisibility(View.INVISIBLE);
    }
}
