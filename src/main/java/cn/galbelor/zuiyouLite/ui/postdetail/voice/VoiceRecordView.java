/*
 * Implements a press-and-hold voice recording button that then becomes a play and stop toggle for
 * the recorded clip. The int state moves from WAITING_RECORD to RECORDING on touch down, and to
 * STATE_IDEA when the finger lifts or leaves the icon. It reaches WAITING_PLAY once onRecorded
 * accepts the clip, and later presses switch between WAITING_PLAY and PLAYING. Every state change
 * is followed by updateViewByState, which picks the icon and shows or hides the progress ring. The
 * AudioRecorder and AudioPlayer singletons are given this view as their callback, whose methods
 * fill the ring or reset it to WAITING_RECORD on error.
 */
package cn.galbelor.zuiyouLite.ui.postdetail.voice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.audio.AudioPlayer;
import app.audio.AudioRecorder;
import app.audio.ProgressListener;
import app.audio.RecordCallback;
import app.debug.flags.BooleanFlag;
import cn.jzvd.JZVideoPlayerManager;
import cn.galbelor.zuiyouLite.data.media.AudioBean;
import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;
import org.greenrobot.eventbus.EventBus;
import app.resource.StringResources;
import util.DensityUtils;
import util.ToastUtils;

import sg.selsavik.R;

public class VoiceRecordView extends FrameLayout implements RecordCallback, ProgressListener {

    public interface OnVoiceListener {

    }

    private final static String TAG = "VoiceRecordView";

    private static final int STATE_WAITING_RECORD = 0;
    private static final int STATE_RECORDING = 1;
    private static final int STATE_IDEA = 2;
    private static final int STATE_WAITING_PLAY = 3;
    private static final int STATE_PLAYING = 4;

    /**
     * Holds one of the STATE_* constants; it is written both by touch handling and by the recorder
     * and player callbacks.
     */
    public int state;

    public CirclePercentProgress progress;
    public ImageView icon;
    public View progressContainer;

    /**
     * The last clip accepted by onRecorded; it is null until then and cleared again by onError,
     * and handleClick will not play while it is null.
     */
    public AudioBean audio;

    public VoiceRecordView(@NonNull Context context) {
        this(context, null);
    }

    public VoiceRecordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceRecordView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnVoiceListener(OnVoiceListener listener) {

    }

    /**
     * The ring, icon and container are looked up only after the layout is inflated into this
     * FrameLayout, so that order is required. The ring width is 3 dp converted to pixels.
     * Resetting state, bounds and audio before updateViewByState leaves the view in its idle look.
     */
    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_voice_record_view, this);
        progress = findViewById(R.id.voice_record_percent);
        icon = findViewById(R.id.voice_record_main);
        progressContainer = findViewById(R.id.voice_record_progress);
        progress.setRingWidth(DensityUtils.dpToPx(3.0F));
        progress.setRingColor(0xFFFE698D);
        state = STATE_WAITING_RECORD;
        screenBounds = null;
        audio = null;

        updateViewByState();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true for ACTION_DOWN claims the gesture, so the MOVE, UP and CANCEL events of
        // the same press come back to this view. A BooleanFlag is posted on the default EventBus,
        // with false on down and true on up.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                EventBus.getDefault()
                        .post(new BooleanFlag(false));
                handleClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture returns whatever AudioRecorder.endRecordingFlag() returns
                // and leaves state unchanged.
                return AudioRecorder.getInstance().endRecordingFlag();
            case MotionEvent.ACTION_UP:
                EventBus.getDefault()
                        .post(new BooleanFlag(true));
                // Lifting the finger only ends a recording in progress; in any other state the
                // event is reported as not handled.
                if (state != STATE_RECORDING) {
                    return false;
                }
                state = STATE_IDEA;
                updateViewByState();
                AudioRecorder.getInstance().stopRecording();
                return true;

            case MotionEvent.ACTION_MOVE:
                if (state != STATE_RECORDING) {
                    return false;
                }
                // Bounds are read on the first move of a recording and reused after that. Raw
                // coordinates are screen-based, like getLocationOnScreen. With the icon at (100,
                // 500) and 80 by 80 pixels, the box is [100, 180, 500, 580], so a move to x = 190
                // ends the recording just as lifting the finger does.
                cacheIconBounds();
                float x = event.getRawX();
                float y = event.getRawY();
                if (x < screenBounds[0] || x > screenBounds[1] || y < screenBounds[2] || y > screenBounds[3]) {
                    state = STATE_IDEA;
                    updateViewByState();
                    AudioRecorder.getInstance().stopRecording();
                    return true;
                }
                return false;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * The icon box in screen pixels, as {left, right, top, bottom}; it is null until the first
     * cacheIconBounds call, and init sets it back to null.
     */
    public int[] screenBounds;

    //缓存视图在当前屏幕的坐标和大小，提供给判断用户是否按住了视图的位置
    public final void cacheIconBounds() {
        // Computed once, then reused until init clears it.
        if (screenBounds != null) {
            return;
        }
        int[] viewScreenLocation = new int[2];
        screenBounds = new int[4];
        icon.getLocationOnScreen(viewScreenLocation);
        screenBounds[0] = viewScreenLocation[0];
        screenBounds[1] = viewScreenLocation[0] + icon.getWidth();
        screenBounds[2] = viewScreenLocation[1];
        screenBounds[3] = screenBounds[2] + icon.getHeight();
    }

    /**
     * Runs on each touch down and acts only on the current state. RECORDING and STATE_IDEA have no
     * case here, so presses in those states change nothing.
     */
    public final void handleClick() {
        switch (state) {
            case STATE_WAITING_RECORD:
                //开始录音
                JZVideoPlayerManager.completeAll();
                AudioRecorder.getInstance().startRecording(this);
                state = STATE_RECORDING;
                updateViewByState();
                break;
            case STATE_WAITING_PLAY:
                // Without an accepted clip there is nothing to play, so the press is ignored and
                // state stays WAITING_PLAY.
                if (audio == null) {
                    return;
                }
                //开始播放
                AudioPlayer.getInstance().play(audio, this);
                AudioPlayer.getInstance().stop();
                state = STATE_PLAYING;
                updateViewByState();
                break;
            // A press while playing stops the player and returns to WAITING_PLAY, so the same clip
            // can be played again.
            case STATE_PLAYING:
                AudioPlayer.getInstance().stop();
                state = STATE_WAITING_PLAY;
                updateViewByState();
                break;
        }
    }

    /**
     * A public way into WAITING_PLAY; onRecorded uses it after storing the clip.
     */
    public final void markWaitingPlay(String voicePath) {
        state = STATE_WAITING_PLAY;
        updateViewByState();
    }

    /**
     * Only WAITING_RECORD hides the progress container. WAITING_PLAY shows the pause image,
     * PLAYING shows the play image, and every other state shows the normal image.
     */
    public final void updateViewByState() {
        switch (state) {
            case STATE_WAITING_RECORD:
                Log.e(TAG, "waiting to record");
                icon.setImageResource(R.mipmap.icon_voice_normal);
                progressContainer.setVisibility(View.GONE);
                break;
            case STATE_RECORDING:
                Log.e(TAG, "recording");
                icon.setImageResource(R.mipmap.icon_voice_normal);
                progressContainer.setVisibility(View.VISIBLE);
                break;
            case STATE_IDEA:
                Log.e(TAG, "Identifying...");
                progressContainer.setVisibility(View.VISIBLE);
                icon.setImageResource(R.mipmap.icon_voice_normal);
                break;
            case STATE_WAITING_PLAY:
                Log.e(TAG, "waiting play");
                icon.setImageResource(R.mipmap.icon_voice_pause);
                progressContainer.setVisibility(View.VISIBLE);
                break;
            case STATE_PLAYING:
                Log.e(TAG, "palying");
                icon.setImageResource(R.mipmap.icon_voice_play);
                progressContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onRecorded(AudioBean audio) {
        // A clip is rejected when it is null, has an empty path, or has a duration below 1. Each
        // case goes through onError, which shows a string resource message and returns to
        // WAITING_RECORD; so a clip with dur 0 is dropped, while one with dur 1 is kept.
        if (audio == null || TextUtils.isEmpty(audio.path)) {
            onError(new Throwable(StringResources.getString2(R.string.common_str_1032)));
            return;
        }
        if (audio.dur < 1) {
            onError(new Throwable(StringResources.getString2(R.string.common_str_1030)));
            return;
        }
        // State passes through STATE_IDEA, and then markWaitingPlay moves it to WAITING_PLAY, so
        // the clip is stored before the view offers playback.
        if (state != STATE_IDEA) {
            state = STATE_IDEA;
            updateViewByState();
        }
        this.audio = audio;

        markWaitingPlay(null);
    }

    @Override
    public void onError(Throwable e) {
        // Shows the throwable's message as a toast and discards any stored clip, so the next press
        // starts a new recording.
        ToastUtils.show(e.getMessage());
        state = STATE_WAITING_RECORD;
        audio = null;
        updateViewByState();
    }

    @Override
    public void onProgress(int errCode, float percent) {

    }

    @Override
    public void onProgress2(int errCode, float percent) {
        // These updates fill the ring with the given percent, while the plain onProgress variant
        // ignores its values.
        if (progress != null) {
            progress.setPercent(percent);
        }
    }

    @Override
    public void onComplete() {
        if (progress != null) {
            // Fills the ring with the clip's share of the recorder's maximum; the float cast keeps
            // the division from truncating, so dur 15 against a maximum of 60 gives 0.25. This
            // reads audio, so a clip must already be stored.
            progress.setPercent((float) audio.dur / AudioRecorder.getInstance()
                    .getMaxSeconds());
        }
        state = STATE_WAITING_PLAY;
        updateViewByState();
    }

}
