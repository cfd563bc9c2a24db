/*
 * Extends Jzvd with the list player's own views, found by id in init after the base init runs.
 * Each state callback calls the base version and then updateControls. updateControls sets the
 * loading, play button, cover, info and replay views from currentState alone, so they always match
 * the latest state. Taps on the cover or surface go through a 300 ms window that tells a double
 * tap from a single one. The mute flag lives in JZMediaManager and the button only mirrors it.
 */
package cn.jzvd;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import analytics.log.XlogLogger;

/**
 * The player of the post lists and the detail page: cover, loading, play button, play count and
 * duration, mute switch, replay, and a tap (single) / double-tap (like) on the video.
 */
public class JZVideoPlayerStandard extends Jzvd {
    public SimpleDraweeView thumbImageView;
    public ProgressBar loadingProgressBar;
    public TextView playCountView;
    public TextView durationView;
    public ImageView muteButton;
    public View replayAndShareLayout;
    /** The video info (play count, duration, mute), shown while the video is not playing. */
    public View videoInfoLayout;

    private OnDurationListener durationListener;
    private OnSingleClickListener singleClickListener;
    private OnDoubleClickListener doubleClickListener;
    /**
     * Runs the delayed single-tap action. Clearing its messages when a second tap arrives is what
     * turns two taps into a double tap.
     */
    private final Handler clickHandler = new Handler(Looper.getMainLooper());
    /**
     * Time of the tap that opened the current window, or 0 after a double tap.
     */
    private long lastClickTime;

    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_standard;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImageView = findViewById(R.id.thumb);
        loadingProgressBar = findViewById(R.id.loading);
        playCountView = findViewById(R.id.post_holder_play_count);
        durationView = findViewById(R.id.post_holder_video_duration);
        muteButton = findViewById(R.id.iv_mute);
        replayAndShareLayout = findViewById(R.id.replay_and_share_layout);
        videoInfoLayout = findViewById(R.id.layout_videoInfo);
        thumbImageView.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        findViewById(R.id.replay).setOnClickListener(this);
        // The button's selected state shows mute. It is read from the shared manager because
        // another player may have changed it.
        muteButton.setSelected(cn.jzvd.JZMediaManager.isMuted());
    }

    /** Binds the video: play count, comments, duration (s), cover, crop, id, row, download. */
    public void bindVideo(int viewTotal, int commentCount, int duration, String videoCoverUrl, boolean scaleToCenter,
                         long videoId, int indexInList, boolean showDownload) {
        this.videoCover = videoCoverUrl;
        this.showDownload = showDownload;
        setVideoId(videoId);
        // Duration arrives in seconds and is stored in ms: 65 becomes 65000, which shows as
        // "01:05".
        this.videoDuration = duration * 1000;
        this.positionInList = indexInList;
        // A zero or negative count shows an empty label instead of "0".
        playCountView.setText(viewTotal > 0 ? String.valueOf(viewTotal) : "");
        durationView.setText(JZUtils.stringForTime(duration * 1000));
        // With duration 0 the label is hidden; stringForTime would have shown "00:00".
        durationView.setVisibility(duration > 0 ? VISIBLE : GONE);
        if (totalTimeTextView != null) totalTimeTextView.setText(JZUtils.stringForTime(duration * 1000));
        muteButton.setSelected(cn.jzvd.JZMediaManager.isMuted());
        // A null url skips loading and leaves the view's current image.
        if (videoCoverUrl != null) {
            thumbImageView.setImageURI(Uri.parse(videoCoverUrl));
        }
    }

    /** Size of the play button, in px. */
    public void setStartButtonSize(int size) {
        // Reuses the button's existing layout params, so the button must already have params;
        // setLayoutParams then requests a new layout.
        ViewGroup.LayoutParams lp = startButton.getLayoutParams();
        lp.width = size;
        lp.height = size;
        startButton.setLayoutParams(lp);
    }

    /** Back to the normal state: cover and play button shown, no progress. */
    public void showNormalState() {
        onStateNormal();
    }

    /** Colour shown in the cover until its image loads. */
    public void setThumbPlaceHolder(int color) {
        // Sets the placeholder on the Fresco hierarchy, so it applies to this load and later ones.
        thumbImageView.getHierarchy().setPlaceholderImage(new android.graphics.drawable.ColorDrawable(color));
    }

    /** Shows the controls that match the state after a re-bind. */
    public void refreshControls() {
        // Recomputes visibilities from the current state without changing it, for rows re-bound
        // while a video is already in some state.
        updateControls();
    }

    public void setFullLayoutShow(boolean show) {
        // The null check lets layouts without a fullscreen button call this.
        if (fullscreenButton != null) fullscreenButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShareAndReplayLayoutVisibility(int visibility) {
        replayAndShareLayout.setVisibility(visibility);
    }

    public void setDownloadIconStatus(boolean finished) {
        downloadFinished = finished;
    }

    public void setOnDurationListener(OnDurationListener listener) {
        this.durationListener = listener;
    }

    public void setOnSingleClickListener(OnSingleClickListener listener) {
        this.singleClickListener = listener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    /** Logs how far the video was watched, when its page is left for the detail. */
    public void onReportPlayLog() {
        XlogLogger.logInfo(TAG, "play log video " + videoId + " at " + getCurrentPositionWhenPlaying() + " of " + getDuration());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.thumb || id == R.id.surface_container) {
            long now = System.currentTimeMillis();
            // Example: taps at 1000 and 1250 ms are 250 ms apart, under 300, so the pending single
            // action is removed and only the double tap fires. Taps 400 ms apart run the single
            // action twice.
            if (now - lastClickTime < 300) {
                clickHandler.removeCallbacksAndMessages(null);
                // Reset to 0 so a third quick tap opens a new window instead of counting as
                // another double tap.
                lastClickTime = 0;
                if (doubleClickListener != null) doubleClickListener.onDoubleClick();
                return;
            }
            lastClickTime = now;
            // The single action waits the full 300 ms so a second tap can still withdraw it.
            clickHandler.postDelayed(() -> {
                if (singleClickListener != null) singleClickListener.onSingleClick();
                // In states 0, 7 and 6 the tap starts playback with userStarted set. In state 3,
                // which updateControls treats as playing, it shows or hides the bottom bar.
                if (currentState == 0 || currentState == 7 || currentState == 6) {
                    cn.jzvd.JZMediaManager.setUserStarted(true);
                    start(false);
                    if (clickListener != null) clickListener.onClickVideoPlayButton();
                } else if (currentState == 3) {
                    bottomContainer.setVisibility(bottomContainer.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
                }
            }, 300);
        } else if (id == R.id.iv_mute) {
            // Toggles the shared flag, which also mutes the engine now playing. The flag is then
            // read back for both the button and the listener, so all three agree.
            cn.jzvd.JZMediaManager.setMuted(!cn.jzvd.JZMediaManager.isMuted());
            muteButton.setSelected(cn.jzvd.JZMediaManager.isMuted());
            if (mMuteChangeListener != null) mMuteChangeListener.onMuteChange(cn.jzvd.JZMediaManager.isMuted());
        } else if (id == R.id.replay) {
            // Hidden at once, without waiting for the next state callback.
            replayAndShareLayout.setVisibility(GONE);
            start(true);
        } else if (id == R.id.fullscreen && currentScreen != 2) {
            super.onClick(v);
            onFullScreenNotifyOuter(true);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        super.setProgressAndText(progress, position, duration);
        // Ticks with a zero duration are not passed on, so the listener only sees positive
        // durations.
        if (durationListener != null && duration > 0) {
            // The argument order differs from this method's: the listener gets progress, duration,
            // then position.
            durationListener.onProgress(progress, duration, position);
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        updateControls();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        updateControls();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        updateControls();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        updateControls();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        updateControls();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        updateControls();
    }

    @Override
    public void onFirstFrameRendered() {
        super.onFirstFrameRendered();
        // The cover is hidden only once a frame has been drawn, so no empty surface shows between
        // the cover and the video.
        thumbImageView.setVisibility(INVISIBLE);
    }

    private void updateControls() {
        boolean playing = currentState == 3;
        boolean preparing = currentState == 1 || currentState == 2;
        loadingProgressBar.setVisibility(preparing ? VISIBLE : INVISIBLE);
        // The play button shows in any state other than 1, 2 and 3.
        startButton.setVisibility(playing || preparing ? INVISIBLE : VISIBLE);
        // The cover stays over the surface until its first frame is drawn (onFirstFrameRendered).
        if (!playing && currentState != 5) thumbImageView.setVisibility(VISIBLE);
        videoInfoLayout.setVisibility(playing ? GONE : VISIBLE);
        // The replay layer shows only in state 6, one of the states where a tap on the video also
        // restarts playback.
        replayAndShareLayout.setVisibility(currentState == 6 ? VISIBLE : GONE);
        // When not playing, the bottom bar is always hidden. While playing, it is left to the tap
        // toggle in onClick.
        if (!playing && bottomContainer != null) bottomContainer.setVisibility(INVISIBLE);
    }

    /** Play progress (percent), duration and position, on every tick. */
    public interface OnDurationListener {
        void onProgress(int progress, long duration, long currentPosition);
    }

    public interface OnSingleClickListener {
        void onSingleClick();
    }

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }
}
