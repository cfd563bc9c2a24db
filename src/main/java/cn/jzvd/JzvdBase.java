/*
 * Hosts one video player inside a layout its subclass supplies: it wires the controls, keeps the
 * data source and a numeric state, and drives the single playback engine held in the static
 * JZMediaManager. A click or the list calls start, which either begins a fresh engine through
 * startVideo or pauses and resumes the engine already bound to this view, and the engine then
 * calls back through onPrepared, onError, onAutoCompletion and the other hooks. All players share
 * one TextureView and one progress Timer, and JZVideoPlayerManager's first and second floors
 * record which view currently owns them. Fullscreen works by building a second instance, moving
 * the texture into it, and copying its state back when it closes.
 */
package cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The video player view every player of the app extends (Jzvd is its name in the list players).
 * It holds the data source (url map by clarity), the state (0 normal, 1 preparing, 2 changing url,
 * 3 playing, 5 pause, 6 complete, 7 error) and the screen (0 normal, 1 list, 2 fullscreen, 3 tiny),
 * and drives the engine that JZMediaManager shares between all players.
 */
public abstract class JzvdBase extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    public static final String TAG = "JZVD";
    public static final String URL_KEY_DEFAULT = "URL_KEY_DEFAULT";
    /**
     * The id given to the fullscreen copy inside the activity's content view, so that each lookup
     * or removal of the copy can find it.
     */
    public static final int FULLSCREEN_ID = 33797;
    public static final int NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    public static final int LAND_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;
    /**
     * Static, so a single timer serves every player, and a call to startProgressTimer or
     * cancelProgressTimer from any player replaces or stops the ticks of the one that is playing.
     */
    public static Timer UPDATE_PROGRESS_TIMER;

    /**
     * -1 until setUp has run, and start treats it the same as state 0.
     */
    public int currentState = -1;
    public int currentScreen = -1;
    public Object[] objects = null;
    /**
     * A one-shot position that onPrepared seeks to before resetting it; 0 means no seek, so a seek
     * to position 0 can't be requested this way.
     */
    public long seekToInAdvance = 0;
    public ImageView startButton;
    public SeekBar progressBar;
    public ImageView fullscreenButton;
    public TextView currentTimeTextView, totalTimeTextView;
    public ViewGroup textureViewContainer;
    public ViewGroup topContainer, bottomContainer;
    public float widthRatio = 0;
    public Object[] dataSourceObjects;
    public int currentUrlMapIndex = 0;
    public int positionInList = -1;
    /**
     * Applied to the shared texture each time the video size changes.
     */
    public int videoRotation = 0;
    public long videoId;
    public boolean isLocalFile;
    public String videoCover;
    public boolean showDownload;
    public boolean downloadFinished;
    /**
     * Picks the fullscreen orientation; equal values, including both still 0, give portrait.
     */
    public int originVideoWidth, originVideoHeight;
    /**
     * Fallback that getDuration returns while no engine exists or the engine throws.
     */
    public long videoDuration;
    public boolean playFromClick;
    public PlayerEventListener clickListener;
    public Jzvd.MuteChangeListener mMuteChangeListener;
    public Jzvd.FullScreenChangeListener mFullScreenChangeListener;

    /**
     * True from ACTION_DOWN until UP or CANCEL on the texture container; while it is set, progress
     * ticks leave the seek bar alone.
     */
    protected boolean mTouchingProgressBar;
    protected boolean mChangeVolume;
    /**
     * Both flags are cleared on every ACTION_DOWN; if mChangePosition is true by UP or CANCEL, the
     * touch ends with a seek to mSeekTimePosition.
     */
    protected boolean mChangePosition;
    protected long mSeekTimePosition;
    protected ProgressTimerTask mProgressTimerTask;

    /**
     * init runs inside the constructor, so the subclass's getLayoutId executes before that
     * subclass's own fields are initialised. startWindowFullscreen also looks up this one-argument
     * constructor by reflection.
     */
    public JzvdBase(Context context) {
        super(context);
        init(context);
    }

    public JzvdBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Every view id looked up in init may be missing from this layout; the field then stays null
     * and each use checks for null.
     */
    public abstract int getLayoutId();

    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        startButton = findViewById(R.id.start);
        fullscreenButton = findViewById(R.id.fullscreen);
        progressBar = findViewById(R.id.bottom_seek_progress);
        currentTimeTextView = findViewById(R.id.current);
        totalTimeTextView = findViewById(R.id.total);
        bottomContainer = findViewById(R.id.layout_bottom);
        textureViewContainer = findViewById(R.id.surface_container);
        topContainer = findViewById(R.id.layout_top);
        if (startButton != null) startButton.setOnClickListener(this);
        if (fullscreenButton != null) fullscreenButton.setOnClickListener(this);
        if (progressBar != null) progressBar.setOnSeekBarChangeListener(this);
        if (bottomContainer != null) bottomContainer.setOnClickListener(this);
        // The container receives both listeners, and onTouch returns false, so a touch still ends
        // in onClick.
        if (textureViewContainer != null) {
            textureViewContainer.setOnClickListener(this);
            textureViewContainer.setOnTouchListener(this);
        }
    }

    /**
     * A single url is wrapped in a one-entry map under URL_KEY_DEFAULT, which becomes index 0 of a
     * one-element data source.
     */
    public void setUp(String url, int screen, Object... objects) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put(URL_KEY_DEFAULT, url);
        setUp(new Object[]{map}, 0, screen, objects);
    }

    public void setUp(LinkedHashMap<?, ?> urlMap, int screen, Object... objects) {
        setUp(new Object[]{urlMap}, 0, screen, objects);
    }

    public void setUp(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object... objects) {
        // The same source on a player that is already set up keeps its state.
        if (this.dataSourceObjects != null && getCurrentUrl() != null
                && getCurrentUrl().equals(JZUtils.getUrlFromDataSource(dataSourceObjects, defaultUrlMapIndex))) {
            // Returning here leaves screen, objects and state unchanged, so re-binding the same
            // url does not reset a player that is playing.
            return;
        }
        if (isCurrentPlay() && getCurrentUrl() != null
                && getCurrentUrl().equals(JZUtils.getUrlFromDataSource(dataSourceObjects, defaultUrlMapIndex))) {
            // The list re-binds the player that plays now: the engine keeps playing for it.
            this.dataSourceObjects = dataSourceObjects;
            this.currentUrlMapIndex = defaultUrlMapIndex;
            this.currentScreen = screen;
            this.objects = objects;
            return;
        }
        this.dataSourceObjects = dataSourceObjects;
        this.currentUrlMapIndex = defaultUrlMapIndex;
        this.currentScreen = screen;
        this.objects = objects;
        Object url = getCurrentUrl();
        isLocalFile = url != null && (url.toString().startsWith("file") || url.toString().startsWith("/"));
        // A new source resets the state to 0 and stops the progress ticks.
        onStateNormal();
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public Object[] getDataSourceObjects() {
        return dataSourceObjects;
    }

    public Object getCurrentUrl() {
        return dataSourceObjects == null ? null : JZUtils.getUrlFromDataSource(dataSourceObjects, currentUrlMapIndex);
    }

    public void setOnPlayClickListener(PlayerEventListener listener) {
        this.clickListener = listener;
    }

    public void setMuteChangeListener(Jzvd.MuteChangeListener listener) {
        this.mMuteChangeListener = listener;
    }

    public void setFullScreenChangekListener(Jzvd.FullScreenChangeListener listener) {
        this.mFullScreenChangeListener = listener;
    }

    public void setOriginVideoSize(int width, int height) {
        this.originVideoWidth = width;
        this.originVideoHeight = height;
    }

    @Override
    public void onClick(View v) {
        // Clicks on the bottom bar and on the texture container also arrive here, but they match
        // neither id and do nothing.
        int id = v.getId();
        if (id == R.id.start) {
            JZMediaManager.setUserStarted(true);
            start(false);
            if (clickListener != null) clickListener.onClickPlayButton();
        } else if (id == R.id.fullscreen) {
            // The fullscreen button does nothing once playback has completed.
            if (currentState == 6) return;
            // Screen 2 means this instance is the fullscreen copy, so the button closes it rather
            // than opening another one.
            if (currentScreen == 2) {
                Jzvd.backPress();
            } else {
                onEvent(7);
                startWindowFullscreen();
            }
        }
    }

    /**
     * fromUser false toggles: a playing video pauses, a paused one plays on. true only plays
     * (after a seek or when the list starts the video). A player that isn't the one playing
     * starts from its data source.
     */
    public void start(boolean resume) {
        if (dataSourceObjects == null) return;
        // A player that isn't current always restarts from its source, whatever its own state is.
        if (!isCurrentPlay() || currentState == -1 || currentState == 0 || currentState == 7 || currentState == 6) {
            playFromClick = !resume;
            startVideo();
        } else if (currentState == 3 && !resume) {
            JZMediaManager.pause();
            onStatePause();
            if (clickListener != null) clickListener.onPauseClick();
        } else if (currentState == 5 || resume) {
            MediaPlayerBase engine = JZMediaManager.instance().engine;
            if (engine != null) engine.start2();
            onStatePlaying();
            if (clickListener != null) clickListener.onPlayClick();
        }
    }

    /**
     * Order matters: the texture is rebuilt and attached and the source is stored on the manager
     * before the engine exists, so the engine can be handed the texture right after prepare2.
     * setFirstFloor makes isCurrentPlay true for this view from this point on.
     */
    public void startVideo() {
        JZVideoPlayerManager.completeAll();
        Log.d(TAG, "startVideo [" + this.hashCode() + "] ");
        initTextureView();
        addTextureView();
        JZMediaManager.setDataSourceObjects(dataSourceObjects);
        JZMediaManager.setCurrentDataSource(JZUtils.getUrlFromDataSource(dataSourceObjects, currentUrlMapIndex));
        JZMediaManager.setVideoId(videoId);
        onStatePreparing();
        JZVideoPlayerManager.setFirstFloor((Jzvd) this);
        // A new engine is built on every start and replaces the manager's engine field.
        MediaPlayerBase engine = new ExoMediaPlayer();
        engine.url = JZMediaManager.getCurrentDataSource();
        engine.mediaArgs = objects;
        engine.playWhenReady = true;
        JZMediaManager.instance().engine = engine;
        try {
            engine.prepare2();
            // The engine builds its player in prepare2; the view and its listener attach to it then.
            engine.setTextureView2(JZMediaManager.textureView);
            engine.setMuted(JZMediaManager.isMuted());
        } catch (Exception e) {
            Log.e(TAG, "prepare failed", e);
            // A failed prepare leaves state 7, but event 0 is still reported below.
            onStateError();
        }
        onEvent(0);
    }

    /**
     * True for the view the manager names as current or for the first floor, meaning the list
     * player that started the engine.
     */
    public boolean isCurrentPlay() {
        return this == JZVideoPlayerManager.getCurrentJzvd() || this == JZVideoPlayerManager.getFirstFloor();
    }

    public void onPrepared() {
        // seekToInAdvance wins over the manager's seekOnStart. For example, with 0 and 15000 the
        // seek goes to 15000. Both values are then zeroed so the next prepare does not seek again.
        if (seekToInAdvance != 0 || JZMediaManager.seekOnStart != 0) {
            long position = seekToInAdvance != 0 ? seekToInAdvance : JZMediaManager.seekOnStart;
            JZMediaManager.seekTo(position);
            seekToInAdvance = 0;
            JZMediaManager.seekOnStart = 0;
        }
        onEvent(1);
    }

    public void onStateNormal() {
        currentState = 0;
        // Only the current player may stop the shared static timer; any other player cancels just
        // its own task and leaves the playing one's ticks running.
        if (isCurrentPlay()) cancelProgressTimer(); else if (mProgressTimerTask != null) mProgressTimerTask.cancel();
    }

    public void onStatePreparing() {
        currentState = 1;
        resetProgressAndTime();
    }

    /**
     * Switches the clarity without building a new engine: the existing engine gets the new url and
     * prepares again, and onPrepared later seeks to the saved position. If there is no engine,
     * only the state and source change.
     */
    public void onStatePreparingChangingUrl(long seekToInAdvance) {
        currentState = 2;
        this.seekToInAdvance = seekToInAdvance;
        JZMediaManager.setDataSourceObjects(dataSourceObjects);
        JZMediaManager.setCurrentDataSource(JZUtils.getUrlFromDataSource(dataSourceObjects, currentUrlMapIndex));
        MediaPlayerBase engine = JZMediaManager.instance().engine;
        if (engine != null) {
            engine.url = JZMediaManager.getCurrentDataSource();
            try {
                engine.prepare2();
            } catch (Exception e) {
                onStateError();
            }
        }
    }

    public void onStatePlaying() {
        currentState = 3;
        startProgressTimer();
    }

    public void onStatePause() {
        currentState = 5;
        startProgressTimer();
    }

    public void onStateError() {
        currentState = 7;
        cancelProgressTimer();
    }

    public void onStateAutoComplete() {
        currentState = 6;
        cancelProgressTimer();
        // On completion the bar is set to 100% and the current time copies the total time text.
        if (progressBar != null) progressBar.setProgress(100);
        if (currentTimeTextView != null && totalTimeTextView != null) {
            currentTimeTextView.setText(totalTimeTextView.getText());
        }
    }

    public void onError(ExoPlaybackException error) {
        Log.e(TAG, "onError [" + this.hashCode() + "] " + error);
        onEvent(9);
        onStateError();
        // A non-current player only enters the error state; the shared engine is released only
        // when this player owns it.
        if (isCurrentPlay()) {
            JZMediaManager.instance().releaseEngine();
        }
    }

    /** The video played to its end. */
    public void onAutoCompletion() {
        onEvent(6);
        dismissVolumeDialog();
        dismissProgressDialog();
        dismissBrightnessDialog();
        cancelProgressTimer();
        // The state is set to complete before leaving fullscreen. backPress acts only when a
        // second floor exists, and portrait is restored in every case.
        onStateAutoComplete();
        if (clickListener != null) clickListener.onAutoComplete();
        if (currentScreen == 2 || currentScreen == 3) {
            Jzvd.backPress();
        }
        JZUtils.setRequestedOrientation(getContext(), NORMAL_ORIENTATION);
    }

    /** The player lets go of the video: back to the normal state, the texture taken away. */
    public void onCompletion() {
        if (currentState == 3 || currentState == 5) {
            // Event 5 is reported only if the video was playing or paused when this was called.
            onEvent(5);
        }
        cancelProgressTimer();
        dismissBrightnessDialog();
        dismissProgressDialog();
        dismissVolumeDialog();
        onStateNormal();
        // removeView leaves the shared texture untouched when it sits in another container.
        if (textureViewContainer != null && JZMediaManager.textureView != null) {
            textureViewContainer.removeView(JZMediaManager.textureView);
        }
        JZMediaManager.instance().currentVideoWidth = 0;
        JZMediaManager.instance().currentVideoHeight = 0;
    }

    public void onFirstFrameRendered() {
    }

    public void onRenderingStart() {
        onEvent(8);
    }

    public void onSeekComplete() {
    }

    public void onVideoSizeChanged() {
        if (JZMediaManager.textureView instanceof View) {
            JZMediaManager.textureView.setRotation(videoRotation);
        }
    }

    /** Engine events (2 = the url is being prepared) go to the same channel as the user's. */
    public void onVideoEvent(int event, String url) {
        onEvent(event);
    }

    /** Reports a player event; the list players hand it to their listeners. */
    public void onEvent(int type) {
        Log.d(TAG, "onEvent " + type + " [" + this.hashCode() + "] ");
    }

    public void onFullScreenNotifyOuter(boolean fullscreen) {
        if (mFullScreenChangeListener != null) {
            mFullScreenChangeListener.onFullScreenChange(fullscreen);
        }
    }

    /**
     * The old view is detached and the saved surface dropped before the new view is created. The
     * new view uses the application context, and the manager receives its surface callbacks.
     */
    public void initTextureView() {
        removeTextureView();
        JZMediaManager.textureView = new android.view.TextureView(getContext().getApplicationContext());
        JZMediaManager.textureView.setSurfaceTextureListener(JZMediaManager.instance());
    }

    public void addTextureView() {
        if (textureViewContainer == null || JZMediaManager.textureView == null) return;
        // A view can have only one parent, and adding one that is still attached elsewhere throws,
        // so it is detached first.
        if (JZMediaManager.textureView.getParent() != null) {
            ((ViewGroup) JZMediaManager.textureView.getParent()).removeView(JZMediaManager.textureView);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER);
        // Index 0 places the video below the container's other children.
        textureViewContainer.addView(JZMediaManager.textureView, 0, layoutParams);
    }

    public void removeTextureView() {
        JZMediaManager.savedSurface = null;
        if (JZMediaManager.textureView != null && JZMediaManager.textureView.getParent() != null) {
            ((ViewGroup) JZMediaManager.textureView.getParent()).removeView(JZMediaManager.textureView);
        }
    }

    public void startProgressTimer() {
        // A cancelled Timer cannot be scheduled again, so a fresh one is created each time. It
        // ticks at once and then every 300 ms.
        cancelProgressTimer();
        UPDATE_PROGRESS_TIMER = new Timer();
        mProgressTimerTask = new ProgressTimerTask();
        UPDATE_PROGRESS_TIMER.schedule(mProgressTimerTask, 0, 300);
    }

    public void cancelProgressTimer() {
        if (UPDATE_PROGRESS_TIMER != null) {
            UPDATE_PROGRESS_TIMER.cancel();
        }
        if (mProgressTimerTask != null) {
            mProgressTimerTask.cancel();
        }
    }

    public void setProgressAndText(int progress, long position, long duration) {
        // A progress of 0 or a position of 0 is skipped so that an early zero reading doesn't snap
        // the bar or the text back; the total is written on every call.
        if (!mTouchingProgressBar && progressBar != null && progress != 0) {
            progressBar.setProgress(progress);
        }
        if (position != 0 && currentTimeTextView != null) currentTimeTextView.setText(JZUtils.stringForTime(position));
        if (totalTimeTextView != null) totalTimeTextView.setText(JZUtils.stringForTime(duration));
    }

    public void setBufferProgress(int bufferProgress) {
        if (bufferProgress != 0 && progressBar != null) progressBar.setSecondaryProgress(bufferProgress);
    }

    public void resetProgressAndTime() {
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
        }
        if (currentTimeTextView != null) currentTimeTextView.setText(JZUtils.stringForTime(0));
        if (totalTimeTextView != null) totalTimeTextView.setText(JZUtils.stringForTime(0));
    }

    public long getCurrentPositionWhenPlaying() {
        long position = 0;
        MediaPlayerBase engine = JZMediaManager.instance().engine;
        // Outside the playing and paused states, or when the engine throws IllegalStateException,
        // this returns 0.
        if (engine != null && (currentState == 3 || currentState == 5)) {
            try {
                position = engine.getCurrentPosition();
            } catch (IllegalStateException e) {
                return position;
            }
        }
        return position;
    }

    public long getCurrentPosition() {
        return getCurrentPositionWhenPlaying();
    }

    public long getDuration() {
        MediaPlayerBase engine = JZMediaManager.instance().engine;
        if (engine == null) return videoDuration;
        try {
            return engine.getDuration2();
        } catch (IllegalStateException e) {
            return videoDuration;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Ticks stop during the drag so they don't move the bar under the finger. Every ancestor
        // is asked not to intercept, so a scrolling list can't take the gesture.
        cancelProgressTimer();
        ViewParent vpdown = getParent();
        while (vpdown != null) {
            vpdown.requestDisallowInterceptTouchEvent(true);
            vpdown = vpdown.getParent();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        onEvent(14);
        // The timer restart and the release of the ancestors happen before the state check, so
        // they run even when no seek follows.
        startProgressTimer();
        ViewParent vpup = getParent();
        while (vpup != null) {
            vpup.requestDisallowInterceptTouchEvent(false);
            vpup = vpup.getParent();
        }
        if (currentState != 3 && currentState != 5) return;
        // The bar is in percent, so progress 40 with a duration of 120000 seeks to 48000. The long
        // duration makes the product long, so it cannot overflow an int.
        long time = seekBar.getProgress() * getDuration() / 100;
        JZMediaManager.seekTo(time);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the text, showing the target time before the seek happens.
        if (fromUser && currentTimeTextView != null) {
            long duration = getDuration();
            currentTimeTextView.setText(JZUtils.stringForTime(progress * duration / 100));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchingProgressBar = true;
            mChangePosition = false;
            mChangeVolume = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mTouchingProgressBar = false;
            dismissProgressDialog();
            dismissVolumeDialog();
            dismissBrightnessDialog();
            if (mChangePosition) {
                JZMediaManager.seekTo(mSeekTimePosition);
            }
        }
        // Returning false keeps the event flowing to the click listener and to the views
        // underneath.
        return false;
    }

    /** A copy of this player, the same class, takes the whole window and the texture. */
    public void startWindowFullscreen() {
        Activity activity = JZUtils.scanForActivity(getContext());
        if (activity == null) return;
        ViewGroup vp = activity.findViewById(Window.ID_ANDROID_CONTENT);
        // Any copy left from an earlier fullscreen is removed first, so at most one copy sits in
        // the content view.
        View old = vp.findViewById(FULLSCREEN_ID);
        if (old != null) {
            vp.removeView(old);
        }
        if (textureViewContainer != null && JZMediaManager.textureView != null) {
            textureViewContainer.removeView(JZMediaManager.textureView);
        }
        try {
            // The copy is the runtime subclass built through its public (Context) constructor. If
            // that constructor is missing or throws, the exception is only logged.
            Constructor<? extends JzvdBase> constructor = getClass().getConstructor(Context.class);
            JzvdBase player = constructor.newInstance(getContext());
            player.setId(FULLSCREEN_ID);
            vp.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            player.videoId = videoId;
            // Screen 2 on a fresh instance takes setUp's full path to state 0; the line after then
            // overwrites the state with this player's state.
            player.setUp(dataSourceObjects, currentUrlMapIndex, 2, objects);
            player.currentState = currentState;
            player.addTextureView();
            JZVideoPlayerManager.setSecondFloor((Jzvd) player);
            // For example, 1920x1080 gives sensor landscape and 1080x1920 gives portrait.
            JZUtils.setRequestedOrientation(getContext(), originVideoWidth > originVideoHeight ? LAND_ORIENTATION : NORMAL_ORIENTATION);
            // This player goes to state 0 and, being current, cancels the shared timer; the copy's
            // timer therefore starts only after this, otherwise the cancel would stop it.
            onStateNormal();
            player.progressBar.setSecondaryProgress(progressBar == null ? 0 : progressBar.getSecondaryProgress());
            player.startProgressTimer();
            onFullScreenNotifyOuter(true);
        } catch (Exception e) {
            Log.e(TAG, "fullscreen failed", e);
        }
    }

    /** The tiny window is the same player at the corner; here it keeps playing in place. */
    public void startInTinyWindow() {
        if (currentState == 0 || currentState == 7 || currentState == 6) {
            startVideo();
        }
    }

    /** Brings the texture back to this (the list) player after the fullscreen copy went away. */
    public void playOnThisJzvd() {
        // The copy's state and clarity index are read before clearFloatScreen clears the second
        // floor. For example, a copy paused in state 5 makes this player 5, reattaches the texture
        // and restarts the ticks through onStatePause.
        currentState = JZVideoPlayerManager.getSecondFloor() == null ? currentState : JZVideoPlayerManager.getSecondFloor().currentState;
        currentUrlMapIndex = JZVideoPlayerManager.getSecondFloor() == null ? currentUrlMapIndex : JZVideoPlayerManager.getSecondFloor().currentUrlMapIndex;
        clearFloatScreen();
        if (currentState == 3 || currentState == 5) {
            addTextureView();
            if (currentState == 3) onStatePlaying(); else onStatePause();
        }
    }

    public void clearFloatScreen() {
        // Restores portrait, removes the copy by its id, clears the second floor and tells this
        // player's own listener that fullscreen is off.
        JZUtils.setRequestedOrientation(getContext(), NORMAL_ORIENTATION);
        Activity activity = JZUtils.scanForActivity(getContext());
        if (activity != null) {
            ViewGroup vp = activity.findViewById(Window.ID_ANDROID_CONTENT);
            View player = vp.findViewById(FULLSCREEN_ID);
            if (player != null) {
                vp.removeView(player);
            }
        }
        JZVideoPlayerManager.setSecondFloor(null);
        onFullScreenNotifyOuter(false);
    }

    /**
     * The gesture dialog hooks are empty here and subclasses override them; the completion and
     * touch paths call the dismiss hooks.
     */
    public void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
    }

    public void dismissProgressDialog() {
    }

    public void showVolumeDialog(float deltaY, int volumePercent) {
    }

    public void dismissVolumeDialog() {
    }

    public void showBrightnessDialog(int brightnessPercent) {
    }

    public void dismissBrightnessDialog() {
    }

    /** Asks the list to play this player's video, the way the player's own button does. */
    public interface PlayerEventListener {
        /**
         * Called after start resumes the engine.
         */
        void onPlayClick();

        /**
         * Called after start pauses the engine.
         */
        void onPauseClick();

        /**
         * Called on every start-button click, after start(false) has run.
         */
        void onClickPlayButton();

        void onAutoComplete();

        void onDownload();

        /**
         * Has an empty default, so implementers may leave it out.
         */
        default void onClickVideoPlayButton() {
        }
    }

    public class ProgressTimerTask extends TimerTask {
        @Override
        public void run() {
            // The state is checked on the Timer's thread, and the read and UI update are posted to
            // the view's thread. A duration of 0 is divided as 1; for example, 30000 of 120000
            // gives 25.
            if (currentState == 3 || currentState == 5) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        long position = getCurrentPositionWhenPlaying();
                        long duration = getDuration();
                        int progress = (int) (position * 100 / (duration == 0 ? 1 : duration));
                        setProgressAndText(progress, position, duration);
                    }
                });
            }
        }
    }
}
