/*
 * Drives one shared ExoPlayer-based PlayerWrapper for the whole app and reports its progress to
 * listeners tied to a caller key. playUrl and playUrls record the source and register the caller's
 * listener, then openSource builds a media source for currentUrl. The player listener turns
 * ExoPlayer states into the int state codes, moves to the next URL of the list when the player
 * goes idle, and runs a 500 ms progress ticker on the main looper while playing. pause stores the
 * position in a PositionCache under playKey and start seeks back to it; complete and release
 * broadcast state 6 and drop all listeners.
 */
package app.player3;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.TextureView;

import androidx.annotation.NonNull;

import analytics.log.ErrorLogger;
import analytics.log.XlogLogger;
import app.decoder2.DecoderSelectHelper;
import app.media4.VideoUrlInfo;
import cn.jzvd.JZMediaManager;
import cn.jzvd.VideoCacheListener;
import cn.galbelor.base.BaseApplication;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.okhttp.DataSourceCache;
import com.google.android.exoplayer2.ext.okhttp.SignedURLUpdater;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.video.VideoListener;

import pk.PlayerOptions;
import pk.PlayerWrapper;
import player.events.PlayerEventAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class VideoPlayer implements VideoController, com.google.android.exoplayer2.video.VideoListener {

    //0 idle, 1 buffering, 2 playing, 3 paused, 4 ended, 5 error, 6 done
    private int state;
    //0 url list, 1 single url with constant bitrate seeking
    private int sourceType;
    //0 from network 1 from file
    private int uriMode;
    /**
     * Fallback URLs taken from the playUrls map in insertion order; playlistIndex points at the
     * one in currentUrl.
     */
    private List<String> urlList;
    private String currentUrl;
    private int playlistIndex;
    private DataSource.Factory dataSourceFactory;
    private PlayerWrapper player;
    /**
     * Key of the caller whose listeners are registered; a different key passed to
     * addProgressListener evicts those listeners.
     */
    private long playKey;
    private List<ProgressListener> progressListeners;
    private List<ChangeListener> changeListeners;
    private boolean completable;
    private boolean pausable;
    /**
     * Pending request to start once the player is ready; the READY callback consumes it and clears
     * it.
     */
    private boolean playWhenReady;
    private PositionCache positionCache;

    private Handler handler;
    private Runnable progressTicker;

    /**
     * Counts ticks rather than reading the player position: each tick adds 500, so seeking does
     * not change it.
     */
    private long playedMillis;

    /**
     * Player volume captured when the player is created, so unmuting restores it instead of a
     * fixed level.
     */
    private float volume;

    private VideoPlayer() {
        initFields();
        createDataSourceFactory();
        initHandler();
        createPlayer();
    }

    /**
     * The holder class is initialized on the first call, and JVM class initialization runs exactly
     * once, so every caller gets the same instance.
     */
    public static VideoController getController() {
        return InstanceHolder.getInstance();
    }

    /**
     * Lists are set to null rather than kept; addProgressListener and addChangeListener recreate
     * them on the next registration.
     */
    private void reset() {
        if (urlList != null) {
            urlList.clear();
            urlList = null;
        }
        if (progressListeners != null) {
            progressListeners.clear();
            progressListeners = null;
        }
        if (changeListeners != null) {
            changeListeners.clear();
            changeListeners = null;
        }
        currentUrl = null;
        playlistIndex = 0;
        playKey = 0;
    }

    private void initHandler() {
        // The ticker is posted on the main looper, so progress callbacks reach listeners on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
        playedMillis = 0;
        progressTicker = this::onProgressTick;
    }


    private void createPlayer() {
        AdaptiveTrackSelection.Factory trackFactory = new AdaptiveTrackSelection.Factory();
        PlayerOptions options = new PlayerOptions(BaseApplication.getAppContext());
        options.setHardwareDecoderEnabled(false);
        options.setEnableDecoderFallback(true);
        // Hardware decoding ends up on only on Android N and later, and the next check turns it
        // off again when DecoderSelectHelper asks for software decoding.
        options.setHardwareDecoderEnabled(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);
        if (DecoderSelectHelper.getInstance().useSoftwareDecoder()) {
            XlogLogger.logDebug("CellMediaManager", "use software decoder");
            options.setHardwareDecoderEnabled(false);
        }
        player = new PlayerWrapper(BaseApplication.getAppContext(),
                options, new DefaultTrackSelector(BaseApplication.getAppContext(), trackFactory));
        player.addListener(new PlayerEventAdapter() {
            @Override
            public void onPlayerError(@NonNull ExoPlaybackException error) {
                state = 5;
                notifyStateChanged();
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playerState) {
                switch (playerState) {
                    case Player.STATE_IDLE:
                        // try the next url of the list, fail once all of them were tried
                        if (urlList != null && !urlList.isEmpty()) {
                            // Example with three URLs: failures at index 0 and 1 move on to index
                            // 1 and then 2; a third failure makes the index 3, which is not below
                            // the size, so state 5 is reported.
                            playlistIndex++;
                            if (playlistIndex >= urlList.size()) {
                                state = 5;
                                notifyStateChanged();
                            } else {
                                currentUrl = urlList.get(playlistIndex);
                                openSource();
                            }
                        } else {
                            state = 5;
                            notifyStateChanged();
                        }
                        // Returning skips the shared tail, so moving to the next URL sends no
                        // state change; only the error branches above notify.
                        return;
                    case Player.STATE_BUFFERING:
                        state = 1;
                        break;
                    case Player.STATE_READY:
                        // The player itself is set to play, so playback is running: the pending
                        // flag is cleared and the ticker starts at once.
                        if (playWhenReady) {
                            state = 2;
                            VideoPlayer.this.playWhenReady = false;
                            if (handler != null) {
                                handler.postDelayed(progressTicker, 0);
                            }
                        } else {
                            if (VideoPlayer.this.playWhenReady) {
                                // Ready but not playing while a start is pending; start() calls
                                // setPlayWhenReady(true) only when the state is 1 or 3, and the
                                // next READY callback then takes the branch above.
                                start();
                                VideoPlayer.this.playWhenReady = false;
                            } else {
                                state = 3;
                            }
                        }
                        break;
                    case Player.STATE_ENDED:
                        state = 4;
                        if (positionCache != null) {
                            // Storing 0 makes start() skip the seek, so a finished video plays
                            // again from the beginning.
                            positionCache.savePosition(playKey, 0);
                        }
                        break;
                }
                // The ticker keeps running only while ready and playing; every other state cancels
                // the pending tick.
                if (!(playerState == Player.STATE_READY && playWhenReady) && handler != null) {
                    handler.removeCallbacks(progressTicker);
                }
                notifyStateChanged();
            }
        });
        player.addVideoListener(this);
        volume = player.getVolume();
    }

    private void createDataSourceFactory() {
        // "exo-player" is the user-agent string the default data sources send.
        dataSourceFactory = new DefaultDataSourceFactory(BaseApplication.getAppContext(), "exo-player");
    }

    /**
     * changeListeners is left null here; addChangeListener creates it on demand.
     */
    private void initFields() {
        progressListeners = new ArrayList<>();
        positionCache = new PositionCache();
        currentUrl = null;
        urlList = null;
        playlistIndex = 0;
        completable = true;
        pausable = true;
        state = 0;
        sourceType = 0;
        uriMode = 0;
    }

    /**
     * Reschedules itself every 500 ms while the state is 2; the first tick after leaving state 2
     * returns without posting, which ends the chain.
     */
    private void onProgressTick() {
        if (state != 2) {
            return;
        }
        // The 500 is a postDelayed delay in milliseconds and also the amount playedMillis grows by
        // on each tick.
        int seconds = 500;
        long currentPosition = getCurrentPosition();
        // Float division keeps the fraction before scaling; for example 30000 of 120000 ms gives
        // 0.25 and then 25.
        notifyProgress(currentPosition, (int) (((float) currentPosition / getDuration()) * 100));
        handler.postDelayed(progressTicker, seconds);
        playedMillis += seconds;
    }

    private void notifyStateChanged() {
        if (progressListeners == null || progressListeners.isEmpty()) {
            return;
        }
        // Iterates over a copy, so a listener can add or remove listeners during its callback
        // without a ConcurrentModificationException.
        for (ProgressListener listener : new ArrayList<>(progressListeners)) {
            if (listener == null) {
                continue;
            }
            listener.onStateChange(state);
        }
    }

    private void notifyProgress(long position, int playedPercent) {
        if (progressListeners == null || progressListeners.isEmpty()) {
            return;
        }
        // Uses a copy for the same reason as notifyStateChanged.
        for (ProgressListener listener : new ArrayList<>(progressListeners)) {
            if (listener == null) {
                continue;
            }
            listener.onProgress(position, playedPercent);
        }
    }

    private void openSource() {
        if (dataSourceFactory == null) {
            createDataSourceFactory();
        }
        // release() sets player to null, so a source opened after release builds a new player
        // here.
        if (player == null) {
            createPlayer();
        }

        try {
            Uri uri = null;

            // uriMode 0 parses currentUrl as a URI; any other value treats it as a local file
            // path.
            if (uriMode == 0) {
                uri = Uri.parse(currentUrl);
            } else {
                uri = Uri.fromFile(new File(currentUrl));
            }

            if (sourceType == 1) {
                // Constant-bitrate seeking lets the extractor estimate seek offsets in files that
                // carry no seek index.
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory()
                        .setConstantBitrateSeekingEnabled(true);
                ProgressiveMediaSource audioSource = new ProgressiveMediaSource
                        .Factory(dataSourceFactory, extractorsFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
                player.setMediaSource(audioSource);
            } else {
                if (DataSourceCache.issIsInitialized() && DataSourceCache.getInstance() != null) {
                    VideoUrlInfo videoUrlInfo = new VideoUrlInfo(false);
                    // The cache entry is keyed by the URL's encoded path, so URLs that differ only
                    // in their query string share cached data.
                    videoUrlInfo.uniqueKey = Uri.parse(currentUrl).getEncodedPath();
                    videoUrlInfo.url = currentUrl;
                    MediaSource mediaSource = DataSourceCache.createMediaSource(videoUrlInfo, null, VideoCacheListener.getInstance(), null);
                    player.setMediaSource(mediaSource);
                } else {
                    ProgressiveMediaSource audioSource = new ProgressiveMediaSource
                            .Factory(dataSourceFactory)
                            .createMediaSource(MediaItem.fromUri(uri));
                    player.setMediaSource(audioSource);
                }
            }
        } catch (Exception ex) {
            // A failure is only logged; state and listeners are left as they were.
            ErrorLogger.d(ex.getMessage());
        }
    }

    @Override
    public void setMuted(boolean isMuted) {
        if (player == null) {
            return;
        }
        // Muting sets the volume to 0 and unmuting restores the volume captured in createPlayer.
        player.setVolume(isMuted ? 0 : volume);
        if (changeListeners != null && !changeListeners.isEmpty()) {
            for (ChangeListener changeListener : changeListeners) {
                if (changeListener != null) {
                    changeListener.onChange(1);
                }
            }
        }
    }

    @Override
    public void playUrls(@NonNull LinkedHashMap<String, String> urlMap, int uriMode, long key, @NonNull ProgressListener listener, @NonNull TextureView view) {
        // Registering first makes a new key evict and notify the previous caller's listeners
        // before the new source opens.
        addProgressListener(key, listener);
        if (urlList == null) {
            urlList = new ArrayList<>();
        }
        urlList.clear();
        for (String k : urlMap.keySet()) {
            urlList.add(urlMap.get(k));
        }

        // An empty map leaves the list empty, and get(0) then throws IndexOutOfBoundsException.
        currentUrl = urlList.get(0);
        sourceType = 0;
        this.uriMode = uriMode;
        playedMillis = 0;
        playlistIndex = 0;
        playWhenReady = true;
        if (player == null) {
            createPlayer();
        }
        player.setVideoTextureView(view);
        XlogLogger.logDebug(this.getClass().getSimpleName(), "will play url:" + urlMap.get("URL_KEY_DEFAULT"));
        openSource();
    }


    @Override
    public void addChangeListener(@NonNull ChangeListener changeListener) {
        if (changeListeners == null) {
            changeListeners = new ArrayList<>();
        }
        changeListeners.add(changeListener);
    }


    @Override
    public void complete() {
        if (!completable) {
            return;
        }
        // pause() stores the position only if the state is 2. State 6 is broadcast before reset()
        // so the listeners still registered receive it.
        pause();
        state = 6;
        notifyStateChanged();
        reset();
    }

    @Override
    public long getPlayedSeconds() {
        // Integer division truncates, so 1999 ms counts as 1 second.
        return playedMillis / 1000L;
    }

    @Override
    public void resume() {
        if (player == null) {
            createPlayer();
        }
        // Has an effect only after playback ended: the current source is reopened with
        // play-when-ready set; other states are left unchanged.
        if (state == 4) {
            player.setPlayWhenReady(true);
            openSource();
        }
    }

    @Override
    public void removeChangeListener(@NonNull ChangeListener changeListener) {
        if (changeListeners == null || changeListeners.isEmpty()) {
            return;
        }
        changeListeners.remove(changeListener);
    }

    @Override
    public void preload2(@NonNull LinkedHashMap<String, String> urlMap) {
        String url = urlMap.get("URL_KEY_DEFAULT");
        XlogLogger.logDebug(this.getClass().getSimpleName(), "preload url:" + url);
        if (url == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Preloading needs the shared DataSourceCache; without it the call does nothing.
        if (!DataSourceCache.issIsInitialized() || DataSourceCache.getInstance() == null) {
            return;
        }
        VideoUrlInfo videoUrlInfo = new VideoUrlInfo(false);
        videoUrlInfo.uniqueKey = Uri.parse(url).getEncodedPath();
        videoUrlInfo.url = url;
        // The updater reports no URL as expired and supplies no replacement URL or ids, so the URL
        // is used as given.
        DataSourceCache.getInstance().preload(videoUrlInfo, new SignedURLUpdater() {
            @Override
            public String pickUrl() {
                return null;
            }

            @Override
            public boolean isUrlExpired(String url, int statusCode) {
                return false;
            }

            @Override
            public String updateUrl(String url) {
                return null;
            }

            @Override
            public long pid() {
                return 0;
            }

            @Override
            public long vid() {
                return 0;
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        if (player == null) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (player == null) {
            return 0;
        }
        return player.getDuration();
    }

    @Override
    public long getPlayKey() {
        return playKey;
    }

    @Override
    public void addProgressListener(long key, @NonNull ProgressListener listener) {
        if (progressListeners == null) {
            progressListeners = new ArrayList<>();
        }
        // The same key only adds the listener if it is absent, so registering twice causes no
        // duplicate callbacks.
        if (playKey == key) {
            if (!progressListeners.contains(listener)) {
                progressListeners.add(listener);
            }
            return;
        }
        if (progressListeners.isEmpty()) {
            progressListeners.add(listener);
            playKey = key;
        } else {
            // Switching keys: for example, playing key 7 with listener A, then adding key 9 with B
            // sends A state 6, leaves only B, and sets playKey to 9. The state field stays 6 until
            // the next player callback.
            state = 6;
            notifyStateChanged();
            progressListeners.clear();
            progressListeners.add(listener);
            playKey = key;
        }
    }

    @Override
    public void setPausable(boolean pausable) {
        // When false, pause() does nothing, and this includes the pause inside complete().
        this.pausable = pausable;
    }

    @Override
    public void playUrl(@NonNull String url, int uriMode, long key, @NonNull ProgressListener listener) {
        addProgressListener(key, listener);
        // The list object is kept but emptied, so an idle callback for this single URL reports an
        // error at once instead of trying other URLs.
        if (urlList != null) {
            urlList.clear();
        }
        currentUrl = url;
        sourceType = 1;
        playedMillis = 0;
        this.uriMode = uriMode;
        playWhenReady = true;
        if (player == null) {
            createPlayer();
        }
        openSource();
    }

    @Override
    public void setPlayerPlayWhenReady(boolean playWhenReady) {
        if (player != null) {
            player.setPlayerPlayWhenReady(playWhenReady);
        }
    }

    @Override
    public void removeProgressListener(@NonNull ProgressListener listener) {
        if (progressListeners == null || progressListeners.isEmpty()) {
            return;
        }
        progressListeners.remove(listener);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Publishes the dimensions on the shared JZMediaManager so code that reads them there sees
        // this player's video size.
        JZMediaManager.instance().currentVideoWidth = width;
        JZMediaManager.instance().currentVideoHeight = height;
    }

    @Override
    public void pause() {
        if (!pausable) {
            return;
        }
        if (player == null) {
            return;
        }
        // A position is stored only while playing; pausing during buffering keeps the last stored
        // position.
        if (positionCache != null && state == 2) {
            positionCache.savePosition(playKey, getCurrentPosition());
        }
        if (state == 2
                || state == 1) {
            // The state field is not changed here; it becomes 3 when the player reports READY
            // without play-when-ready.
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void release() {
        // complete() runs first so listeners get state 6 while the player still exists. A later
        // play call creates a new player because the field is set to null.
        complete();
        if (player != null) {
            player.removeVideoListener(this);
            player.release();
            player = null;
        }
    }

    @Override
    public void seekTo(int position) {
        if (state == 2
                || state == 3
        ) {
            if (player != null) {
                // Example: position 25 with a duration of 200000 ms seeks to 50000 ms. Seeking is
                // ignored unless the state is playing or paused.
                float percent = position / 100.0f;
                player.seekTo((long) (player.getDuration() * percent));
            }
        }
    }

    @Override
    public void start() {
        if (player == null) {
            createPlayer();
        }
        if (state == 2) {
            return;
        }
        // From idle, ended or error the player is not told to play; only the cached-position seek
        // below runs.
        if (state == 1
                || state == 3
        ) {
            player.setPlayWhenReady(true);
        }

        if (positionCache != null) {
            // Resumes where pause() left off for the current key. A cached value of 0 or a missing
            // entry keeps the current position.
            long cachedPosition = positionCache.getPosition(playKey);
            if (cachedPosition > 0) {
                player.seekTo(cachedPosition);
            }
        }

    }

    /**
     * Holding the instance in a nested class defers construction until getController() first loads
     * this class.
     */
    private static final class InstanceHolder {
        private static final VideoPlayer instance = new VideoPlayer();

        public static VideoPlayer getInstance() {
            return instance;
        }
    }
}
