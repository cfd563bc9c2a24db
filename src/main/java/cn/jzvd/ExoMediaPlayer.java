/*
 * Plays a video URL through an ExoPlayer wrapper and relays the player's events to the current
 * view that JzvdManager holds. prepare2 builds the player through initializePlayer and picks a
 * media source: the shared DataSourceCache when it is initialized, otherwise a local SimpleCache
 * read by a ProgressiveMediaSource. It then prepares the player. Player callbacks are posted to
 * the H265Support handler, which calls the current view there, and setTextureView2 registers those
 * callbacks only once a player exists. The static fields (data source factory, error count, mute
 * flag, saved volume) are shared by every instance.
 */
package cn.jzvd;


import org.greenrobot.eventbus.EventBus;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.TextureView;

import androidx.annotation.MainThread;

import analytics.log.XlogLogger;

import app.decoder2.DecoderSelectHelper;
import app.media4.VideoUrlInfo;
import app.video.config.VideoPlayConstants;

import cn.jzvd.cache.CDNRecord;
import cn.jzvd.cache.PlaybackAnalyticsListener;
import cn.jzvd.cache.PlayerManager;
import cn.jzvd.event.EventCheckCDN;
import cn.jzvd.event.EventPlayError;
import cn.galbelor.base.BaseApplication;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.okhttp.DataSourceCache;
import com.google.android.exoplayer2.ext.okhttp.VideoHostBalancer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.File;
import java.net.CookieManager;
import java.net.CookiePolicy;

import media.https.HttpsFallbackHelper;

import pk.PlayerOptions;
import pk.PlayerWrapper;

public class ExoMediaPlayer extends MediaPlayerBase implements Player.EventListener, VideoListener {

    public static final String TAG = "JZMediaExo" + VideoPlayConstants.TAG;
    /**
     * Null until initializePlayer builds it; release2 sets it back to null so the next prepare2
     * builds a fresh one.
     */
    public PlayerWrapper player;
    public Handler mainHandler;
    /**
     * Replaced with a new PlayerOptions each time a player is built, so its decoder settings
     * reflect the state at that moment.
     */
    public PlayerOptions renderersFactory;
    /**
     * Built lazily by initCache and only used on the local-cache path of prepare2; it survives
     * release2.
     */
    public CacheDataSourceFactory cacheDataSourceFactory;
    /**
     * Registered on the player in four listener roles, and also receives media source events on
     * the local-cache path.
     */
    public PlaybackAnalyticsListener analyticsListener;

    /**
     * Created by the first prepare2 on any instance, with no transfer listener, and then reused by
     * all instances.
     */
    public static DataSource.Factory dataSourceFactory;

    /**
     * Counts source errors across all instances; once it passes 2 while PlayerManager reports
     * playing, Cronet is turned off, so the third such error is the first that can do it.
     */
    public static int playErrorCount = 0;

    public static final CookieManager cookieManager = new CookieManager();

    /**
     * Starts true, so the first initializePlayer mutes the new player through setMuted.
     */
    public static boolean muted = true;
    /**
     * Holds the player volume taken just before muting, so unmuting can restore it.
     */
    public static float savedVolume = 0.0f;

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Gives the listener to every HTTP data source it makes; createDataSourceFactory below wraps
     * it with DefaultDataSourceFactory, which serves file, asset and content URIs itself and
     * passes only HTTP(S) to this factory.
     */
    public final HttpDataSource.Factory createHttpDataSourceFactory(TransferListener listener) {
        return new MonitoredHttpDataSourceFactory("exo-player", listener);
    }

    public final DataSource.Factory createDataSourceFactory(TransferListener listener) {
        return new DefaultDataSourceFactory(BaseApplication.getAppContext(), listener, createHttpDataSourceFactory(listener));
    }

    /**
     * Besides returning the percentage, posts it to the current view's buffer bar, but only while
     * the player is neither idle nor ended. It returns 0 when there is no player or when any
     * exception is thrown.
     */
    public int getBufferedPercentage() {
        try {
            if (player != null) {
                int bufferPercentage = player.getBufferedPercentage();
                if (player != null && player.getPlaybackState() != Player.STATE_IDLE && player.getPlaybackState() != Player.STATE_ENDED) {
                    H265Support.getInstance().handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (JzvdManager.getCurrentJzvd() != null) {
                                JzvdManager.getCurrentJzvd().setBufferProgress(bufferPercentage);
                            }
                        }
                    });
                }
                return bufferPercentage;
            }
        } catch (Exception e) {
            XlogLogger.logException(e);
        }
        return 0;
    }

    public final String getCacheDirectory() {
        String path = BaseApplication.getAppContext().getExternalCacheDir().getAbsolutePath();

        // Environment.getStorageDirectory exists only from API 30, so older devices stop here.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // 30 以下的版本，直接使用 getExternalCacheDir()
            return path;
        }

        StatFs stat = new StatFs(path);
        // Free space in MB is block size times available blocks, divided by 1024 twice; for
        // example 4096-byte blocks with 262144 free give 1024 MB, which is under the 2048
        // threshold and so goes on to check the storage root.
        long availableSpaceInMB = (stat.getBlockSizeLong() * stat.getAvailableBlocksLong())/1024L/1024L;

        if (availableSpaceInMB > 2048) {
            return path;
        }

        // 缓存目录空间不足 2G 时，若存储根目录可用空间更大则改用它
        String storagePath = Environment.getStorageDirectory().getAbsolutePath();
        StatFs storageStat = new StatFs(storagePath);
        long storageSpaceInMB = (storageStat.getBlockSizeLong() * storageStat.getAvailableBlocksLong())/1024L/1024L;

        // The storage root is only chosen when it is writable and has strictly more free space. A
        // tie keeps the external cache dir.
        if(storageSpaceInMB > availableSpaceInMB && new File(storagePath).canWrite()) {
            return storagePath;
        }

        return path;
    }

    @MainThread
    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        } else {
            return 0;
        }
    }

    /**
     * Logs on every call; seekTo2 calls it up to twice per seek.
     */
    public long getDuration2() {
        XlogLogger.logInfo(TAG, "getDuration()");
        if (player != null) {
            return player.getDuration();
        } else {
            return 0;
        }
    }

    /**
     * Reads the rotation from the current video format; gives 0 when there is no player, no format
     * yet, or an exception.
     */
    public int getVideoRotation() {
        int rotation = 0;
        try {
            if (player != null && player.getVideoFormat() != null) {
                rotation = player.getVideoFormat().rotationDegrees;
            }
        } catch (Exception e) {
            XlogLogger.logException(e);
        }
        return rotation;
    }

    /**
     * Runs its body only once per instance, so the directory is chosen by getCacheDirectory on the
     * first call and kept. The LRU evictor removes the least recently used data once the cache
     * passes 200 MiB (209,715,200 bytes).
     */
    public final void initCache() {
        if (cacheDataSourceFactory == null) {
            DataSource.Factory httpDataSourceFactory = new DefaultDataSourceFactory(BaseApplication.getAppContext(), null, createHttpDataSourceFactory(null));
            File downloadDirectory = new File(getCacheDirectory(), "Vistaplay-video");
            long maxCacheBytes = 200 * 1024 * 1024L;
            SimpleCache downloadCache = new SimpleCache(downloadDirectory, new LeastRecentlyUsedCacheEvictor(maxCacheBytes));
            cacheDataSourceFactory = new CacheDataSourceFactory(downloadCache, httpDataSourceFactory);
        }
    }

    /**
     * Builds the player only when none exists. The mute state and playWhenReady are applied on
     * every call, so a reused player also picks up changes made since it was built.
     */
    public final void initializePlayer(boolean playWhenReady, String localPath) {
        if (player == null) {
            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
            renderersFactory = new PlayerOptions(BaseApplication.getAppContext());
            renderersFactory.setEnableDecoderFallback(true);
            // API 24 以上才开启解码优化
            boolean openOptim = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
            // Decoder optimization is on only for API 24 and up, and the next check turns it off
            // again whenever the software decoder was selected, for example after onPlayerError
            // saw a decoder failure.
            renderersFactory.setDecoderOptimizationEnabled(openOptim);
            if (DecoderSelectHelper.getInstance().useSoftwareDecoder()) {
                XlogLogger.logDebug(TAG, "use software decoder" );
                renderersFactory.setDecoderOptimizationEnabled(false);
            }
            // Default of 500 is used unless PlayerManager supplies a player core with its own
            // value.
            long maxCacheTime = 500;
            PlayerCore playerCore = PlayerManager.getInstance().getPlayer();
            if (playerCore != null) {
                maxCacheTime = playerCore.getMaxCacheTime();
            }
            player = new PlayerWrapper(BaseApplication.getAppContext(), renderersFactory, trackSelector, maxCacheTime);
            // CLOSEST_SYNC makes seeks land on the nearest sync frame instead of decoding to the
            // exact position.
            player.setSeekParameters(SeekParameters.CLOSEST_SYNC);

            analyticsListener = new PlaybackAnalyticsListener(trackSelector);
            player.addListener(analyticsListener);
            player.addAnalyticsListener(analyticsListener);
            player.addMetadataOutput(analyticsListener);
            player.addVideoListener(analyticsListener);
            player.setPlayWhenReady(true);
        }
        player.setAutoPlay(playWhenReady);
        setMuted(muted);

        XlogLogger.logInfo(TAG, "prepare for initializePlayer , the player is OK ");
    }

    /**
     * Any volume below 1e-7 counts as muted; with no player, the static flag answers instead.
     */
    public boolean isMuted() {
        if (player != null) {
            return player.getVolume() < 1E-7;
        }

        return muted;
    }

    /**
     * Also returns true while the player is loading media data, which can happen while paused, so
     * a buffering or paused-but-loading player reports playing.
     */
    @MainThread
    public boolean isPlaying() {
        try {
            if (player != null) {
                return player.isLoading() || player.isPlaying();
            }
        } catch (Exception ex) {
            XlogLogger.logException(ex);
        }

        return false;
    }

    @MainThread
    public boolean isLoading() {
        try {
            if (player != null) {
                return player.isLoading();
            }
        } catch (Exception ex) {
            XlogLogger.logException(ex);
        }

        return false;
    }

    /**
     * Only clears playWhenReady, so the player, its position and its buffer stay intact for
     * start2.
     */
    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void prepare2() throws Exception {
        // url must be set before this call; a null url throws here and the exception propagates to
        // the caller.
        String localPath = url.toString();

        XlogLogger.logInfo(TAG, "prepare(" + localPath + ")");

        // Must run first because player.prepare below needs a player.
        initializePlayer(playWhenReady, localPath);

        if (mainHandler == null) {
            // The no-argument Handler binds to the calling thread's Looper, so media source events
            // on the local-cache path are delivered on the thread that first called prepare2.
            mainHandler = new Handler();
        }

        if (dataSourceFactory == null) {
            dataSourceFactory = createDataSourceFactory(null);
        }

        if (JzvdManager.getSecondaryJzvd() == null) {
            if(JzvdManager.getCurrentJzvd() != null) {
                JzvdManager.getCurrentJzvd().onVideoEvent(2, localPath);
            }
        }

        MediaSource videoSource;
        // The cache key is the URL's encoded path only, so URLs that differ just by host or query
        // string share one cache entry; onPlayerError builds the same key to evict it.
        if (DataSourceCache.issIsInitialized()) {
            VideoUrlInfo videoUrlInfo = new VideoUrlInfo(HttpsFallbackHelper.isForceHttps());
            videoUrlInfo.uniqueKey = Uri.parse(localPath).getEncodedPath();
            videoUrlInfo.url = localPath;
            videoUrlInfo.valid = true;
            videoSource = DataSourceCache.createMediaSource(videoUrlInfo, null,
                    VideoCacheListener.getInstance(), null);
        } else {
            // initCache is needed here because cacheDataSourceFactory is still null on the first
            // call through this branch.
            initCache();
            videoSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(localPath)));
            videoSource.addEventListener(mainHandler, analyticsListener);
        }

        // Starts loading; whether playback then begins depends on the playWhenReady and autoplay
        // settings applied in initializePlayer.
        player.prepare(videoSource);

        XlogLogger.logInfo(TAG, "real call ExoPlayer prepare(mediaSource)");

        // Records the CDN attempt under the current view's video id only after prepare has been
        // issued.
        if (JzvdManager.getCurrentJzvd() != null && url != null) {
            CDNRecord.getInstance().startRecord(JzvdManager.getCurrentJzvd().videoId, url.toString());
        }
    }

    /**
     * Removes this listener before stopping so that no callbacks for the old player are posted to
     * the view. stop(true) resets the player's state, and the field is nulled so the next prepare2
     * builds a new player.
     */
    @MainThread
    public void release2() {
        XlogLogger.logInfo(TAG, "release()");

        if (player != null) {
            player.removeListener(this);
            player.stop(true);
            player.release();
            player = null;
            XlogLogger.logWarn(TAG, "real release and set player null");
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Do nothing.
    }

    /**
     * Handles a failure in fixed order: notify the player core, record CDN and HTTP data, classify
     * the cause message into decoder and network flags, evict the URL's cache entry, and finally
     * post onError to the view. Each of the two try blocks swallows its own failures, so the later
     * steps still run.
     */
    @Override
    public void onPlayerError(ExoPlaybackException exoPlaybackException) {
        PlayerCore playerCore = PlayerManager.getInstance().getPlayer();
        if (playerCore != null) {
            playerCore.onPlayerError(exoPlaybackException, url, H265Support.isH265Supported());
        }

        if (exoPlaybackException != null) {
            try {
                // In ExoPlayer 2, getSourceException throws IllegalStateException for errors that
                // are not of the source type. The empty catch below absorbs it, so the rest of
                // this block runs only for source errors.
                if (exoPlaybackException.getSourceException() != null) {
                    checkCdn();
                }

                XlogLogger.logError(TAG, "play error:" + exoPlaybackException.getStackTrace());
                XlogLogger.logError(TAG, "play error:" +  exoPlaybackException.getMessage());
                Throwable cause = exoPlaybackException.getSourceException();
                if(cause instanceof HttpDataSource.HttpDataSourceException) {
                    HttpDataSource.HttpDataSourceException httpDataSourceException = (HttpDataSource.HttpDataSourceException)cause;
                    XlogLogger.logException(exoPlaybackException);
                    CDNRecord.getInstance().setHttpError(httpDataSourceException);

                } else {
                    CDNRecord.getInstance().setPlayerError(exoPlaybackException);
                    XlogLogger.logException(exoPlaybackException);
                }

                HttpsFallbackHelper.detectExtractorFailure(exoPlaybackException);

                // Only source errors move the shared counter; see playErrorCount for the
                // threshold.
                if (exoPlaybackException.getSourceException() != null) {
                    playErrorCount += 1;
                    if (playErrorCount > 2 && PlayerManager.getInstance().isPlaying()) {
                        DataSourceCache.getInstance().enableCronet(false);
                    }
                }
            } catch (Throwable ex) {

            }
        }
        // The first substring found in the cause's message decides the action. For instance, a
        // message containing "Decoder init failed" selects the software decoder, which the next
        // initializePlayer applies. A null cause is skipped, and a null message throws into the
        // empty catch.
        try {
            if (exoPlaybackException.getCause() != null) {
                String playerErrorMessage = exoPlaybackException.getCause().getMessage();

                XlogLogger.logDebug(TAG, "palyError error is 【" + playerErrorMessage + "】");
                if (playerErrorMessage.contains("ENOSPC")) {
                    XlogLogger.logDebug(TAG, "palyError: nospace send event to show dialog");
                    EventBus.getDefault().post(new EventPlayError("ENOSPC"));
                    DecoderSelectHelper.getInstance().setFastPathFlag();
                } else if (playerErrorMessage.contains("Decoder failed") ||
                        playerErrorMessage.contains("Decoder init failed")) {
                    DecoderSelectHelper.getInstance().setUseSoftwareDecoder();
                    XlogLogger.logDebug(TAG, "palyError: decoder failed to use ffmpeg ");
                } else if (playerErrorMessage.contains("ERR_CONNECTION_RESET")) {
                    DecoderSelectHelper.getInstance().markNetErrorReset();
                    DataSourceCache.getInstance().enableCronet(false);
                } else if (playerErrorMessage.contains("ERR_INTERNET_DISCONNECTED")) {
                    DecoderSelectHelper.getInstance().setSoftFlag();
                    DataSourceCache.getInstance().enableCronet(false);
                } else if (playerErrorMessage.contains("Failed to create cache directory")) {
                    EventBus.getDefault().post(new EventPlayError("Failed to create cache directory"));
                    DecoderSelectHelper.getInstance().setSlowPathFlag();
                } else if (playerErrorMessage.contains("FileNotFoundException")) {
                    EventBus.getDefault().post(new EventPlayError("FileNotFoundException"));
                    DecoderSelectHelper.getInstance().setSlowPathFlag();
                }
            }
        } catch (Throwable ex) {

        }

        // Scores the host for this URL and evicts its cache entry, using the same encoded-path key
        // as prepare2, so a retry fetches fresh data.
        if (url != null) {
            String localPath = url.toString();
            VideoUrlInfo videoUrlInfo = new VideoUrlInfo(false);
            videoUrlInfo.uniqueKey = Uri.parse(localPath).getEncodedPath();
            videoUrlInfo.valid = true;

            VideoHostBalancer.getInstance().updateScore(localPath);

            DataSourceCache.getInstance().removeCache(videoUrlInfo);
        }

        // Posted last, so the view's error handling sees the flags and cache changes made above.
        H265Support.getInstance().handler.post(new Runnable() {
            @Override
            public void run() {
                if (JzvdManager.getCurrentJzvd() != null) {
                    JzvdManager.getCurrentJzvd().onError(exoPlaybackException);
                }
            }
        });
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {
        H265Support.getInstance().handler.post(new Runnable() {
            @Override
            public void run() {
                if (JzvdManager.getCurrentJzvd() != null) {
                    JzvdManager.getCurrentJzvd().onSeekComplete();
                }
            }
        });
    }

    /**
     * The posted task uses the state and playWhenReady passed to this callback, not values read
     * when it runs. READY with playWhenReady starts the view if its texture container has no
     * children, otherwise marks it prepared, and then sets it playing. READY without it marks the
     * view prepared and paused. BUFFERING maps to preparing, and ENDED and IDLE are ignored here.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        XlogLogger.logInfo(TAG, "onPlayerStateChanged()");

        H265Support.getInstance().handler.post(new Runnable() {
            @Override
            public void run() {
                if (JzvdManager.getCurrentJzvd() != null) {
                    switch (playbackState) {
                        case Player.STATE_READY:
                            JzvdBase jzvdBase = JzvdManager.getCurrentJzvd();

                            if (playWhenReady) {
                                if (jzvdBase.textureViewContainer.getChildCount() <= 0) {
                                    jzvdBase.start(true);
                                } else {
                                    jzvdBase.onPrepared();
                                }
                                jzvdBase.onStatePlaying();
                            } else {
                                jzvdBase.onPrepared();
                                jzvdBase.onStatePause();
                            }

                            break;

                        case Player.STATE_ENDED:
                            break;

                        case Player.STATE_IDLE:
                            break;
                        case Player.STATE_BUFFERING:
                            JzvdManager.getCurrentJzvd().onStatePreparing();
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Do nothing.
    }

    /**
     * Posts a CDN check for the current view's URL. A missing view or a URL that is not a String
     * throws inside the try and is only printed.
     */
    public final void checkCdn() {
        try {
            String url = (String) JzvdManager.getCurrentJzvd().getCurrentUrl();
            EventBus.getDefault().post(new EventCheckCDN(url, EventCheckCDN.FROM_VIDEO));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The view gets the first-frame callback before the rendering-start callback, in that order.
     */
    @Override
    public void onRenderedFirstFrame() {
        H265Support.getInstance().handler.post(new Runnable() {
            @Override
            public void run() {
                if (JzvdManager.getCurrentJzvd() != null) {
                    JzvdManager.getCurrentJzvd().onFirstFrameRendered();
                    JzvdManager.getCurrentJzvd().onRenderingStart();
                }
            }
        });
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Stores the size on the H265Support singleton before posting, so the view reads the
        // newest size when its callback runs; the unapplied rotation is not used.
        H265Support.getInstance().videoWidth = width;
        H265Support.getInstance().videoHeight = height;
        H265Support.getInstance().handler.post(new Runnable() {
            @Override
            public void run() {
                if (JzvdManager.getCurrentJzvd() != null) {
                    JzvdManager.getCurrentJzvd().onVideoSizeChanged();
                }
            }
        });
    }

    /**
     * Does nothing without a player or while the player is ended or buffering. A target past the
     * duration is clamped, so 95000 ms on a 90000 ms video seeks to 90000.
     */
    @MainThread
    public void seekTo2(long timeMs) {
        XlogLogger.logInfo(TAG, "seekTo()");
        if (player != null &&  player.getPlaybackState() != Player.STATE_ENDED && player.getPlaybackState() != Player.STATE_BUFFERING) {
            if (timeMs > getDuration2()) {
                timeMs = getDuration2();
            }
            player.seekTo(timeMs);
        }
    }

    /**
     * Acts on the player only when the requested state differs from the current one, so muting
     * twice cannot overwrite savedVolume with 0. The static flag is updated even without a player,
     * and the next initializePlayer applies it.
     */
    public void setMuted(boolean value) {
        if (player != null) {
            if (value != isMuted()) {
                if (value) {
                    savedVolume = player.getVolume();
                    player.setVolume(0.0f);
                } else if (Math.abs(savedVolume) >= 0.0f) {
                    player.setVolume(savedVolume);
                }
            }
        }

        muted = value;
    }

    /**
     * Only stores the flag; it reaches the player at the next prepare2, through setAutoPlay in
     * initializePlayer.
     */
    public void setPlayWhenReady(boolean value) {
        playWhenReady = value;
    }

    /**
     * Attaches the surface and registers this object for video and player events. With no player
     * it does nothing, so it must follow prepare2, or the view receives no state callbacks.
     */
    public void setTextureView2(final TextureView textureView) {
        XlogLogger.logInfo(TAG, "setTextureView()");
        if (player != null && textureView != null) {
            XlogLogger.logInfo(TAG, "setTextureView :setVideoTexture(textureView)");
            player.setVideoTextureView(textureView);
            player.addVideoListener(this);
            player.addListener(this);
        }
    }

    /**
     * Resumes a paused player directly. An ended player is prepared again from url, and with no
     * player prepare2 builds one. Exceptions from prepare2 are printed, not rethrown.
     */
    public void start2() {
        XlogLogger.logInfo(TAG, "start()");

        if (player != null) {
            player.setPlayWhenReady(true);
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                try {
                    prepare2();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            try {
                prepare2();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
