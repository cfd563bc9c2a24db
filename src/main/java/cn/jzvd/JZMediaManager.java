package cn.jzvd;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import java.util.LinkedHashMap;

/**
 * The media manager every player view shares: the one engine playing now, its surface, the data
 * source it plays, the mute switch, and the size of the video on screen. Static calls act on the
 * shared state; instance() gives the instance that holds the engine and the main-thread handler.
 */
public class JZMediaManager implements TextureView.SurfaceTextureListener {
    /** The texture view the playing video draws on. */
    public static TextureView textureView;
    public static SurfaceTexture savedSurface;

    /** All the urls of the video (by clarity) and the one playing. */
    public static Object[] dataSourceObjects;
    public static Object currentDataSource;

    public static boolean muted = true;
    /** Set when the user asked for this video, so it plays on mobile data too. */
    public static boolean userStarted;
    public static boolean looping;
    public static boolean h265Enabled;
    public static long seekOnStart;
    public static long videoId;

    private static final JZMediaManager INSTANCE = new JZMediaManager();

    /** The engine playing now, or null. */
    public MediaPlayerBase engine;
    /** Width and height of the video playing. */
    public int currentVideoWidth;
    public int currentVideoHeight;
    /** Main-thread handler for the views' timed work. */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Urls of the next video to play, kept so it can start without a new lookup. */
    public LinkedHashMap<String, String> preloadUrls;

    public static JZMediaManager instance() {
        return INSTANCE;
    }

    public static boolean isMuted() {
        return muted;
    }

    public static void setMuted(boolean mute) {
        muted = mute;
        if (INSTANCE.engine != null) {
            INSTANCE.engine.setMuted(mute);
        }
    }

    /** True while a video plays. */
    public static boolean isPlaying() {
        return INSTANCE.engine != null && INSTANCE.engine.isPlaying();
    }

    /** Pauses the video playing. */
    public static void pause() {
        if (INSTANCE.engine != null) {
            INSTANCE.engine.pause();
        }
    }

    public static void setUserStarted(boolean started) {
        userStarted = started;
    }

    public static void setDataSourceObjects(Object[] sources) {
        dataSourceObjects = sources;
    }

    public static void setCurrentDataSource(Object source) {
        currentDataSource = source;
    }

    public static Object getCurrentDataSource() {
        return currentDataSource;
    }

    /** Whether H.265 urls may be played. */
    public static boolean isH265Enabled() {
        return h265Enabled;
    }

    /** Seeks the video playing; before it plays, the position is where it will start. */
    public static void seekTo(long position) {
        seekOnStart = position;
        if (INSTANCE.engine != null) {
            INSTANCE.engine.seekTo2(position);
        }
    }

    public static void setLooping(boolean loop) {
        looping = loop;
    }

    public static void setVideoId(long id) {
        videoId = id;
    }

    /** The network changed: a preloaded video is looked up again. */
    public static void onNetworkChanged() {
        INSTANCE.preloadUrls = null;
    }

    /** How far into the video playback stopped, in percent of the last known position. */
    public static int playedPercent(long lastPosition, long position) {
        if (lastPosition <= 0) {
            return 0;
        }
        return (int) Math.min(100, position * 100 / lastPosition);
    }

    /** Remembers the next video's urls. */
    public void preload(LinkedHashMap<String, String> urls) {
        preloadUrls = urls;
    }

    /** Stops and forgets the engine. */
    public void releaseEngine() {
        if (engine != null) {
            engine.release2();
            engine = null;
        }
        currentDataSource = null;
        currentVideoWidth = 0;
        currentVideoHeight = 0;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        savedSurface = surface;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return savedSurface == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
