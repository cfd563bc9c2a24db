package cn.jzvd;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.Format;

/**
 * The shared media state under the name the engine callbacks use: the main-thread handler they
 * post to, the size of the video playing, and whether a video plays now.
 */
public class H265Support {
    /** Buffer percentage reported while the engine has none yet. */
    public static int defaultBufferSize = 0;

    private static final H265Support INSTANCE = new H265Support();

    public final Handler handler = new Handler(Looper.getMainLooper());
    public int videoWidth;
    public int videoHeight;

    public static H265Support getInstance() {
        return INSTANCE;
    }

    public static boolean isPlaying() {
        return JZMediaManager.isPlaying();
    }

    public static boolean isActive() {
        return JZMediaManager.isPlaying();
    }

    public static boolean isAvailable() {
        return JZMediaManager.isPlaying();
    }

    public static boolean isSupported() {
        return JZMediaManager.isPlaying();
    }

    public static long getCurrentPosition() {
        MediaPlayerBase engine = JZMediaManager.instance().engine;
        return engine == null ? 0 : engine.getCurrentPosition();
    }

    /** The format of the video playing, or null. */
    public static Format isH265Supported() {
        MediaPlayerBase engine = JZMediaManager.instance().engine;
        if (engine instanceof ExoMediaPlayer && ((ExoMediaPlayer) engine).player != null) {
            return ((ExoMediaPlayer) engine).player.getVideoFormat();
        }
        return null;
    }

    public void release() {
        JZVideoPlayerManager.completeAll();
    }

    public void pause() {
        JzvdManager.pause();
    }
}
