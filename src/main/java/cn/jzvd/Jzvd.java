package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player view under the name the list players and pages use (JzvdBase holds its work): its
 * listener types, and the back key for the player that is fullscreen.
 */
public abstract class Jzvd extends JzvdBase {
    public Jzvd(Context context) {
        super(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Back while a player is fullscreen closes the fullscreen copy; true when it did. */
    public static boolean backPress() {
        if (JZVideoPlayerManager.getSecondFloor() != null) {
            quitFullscreenOrTinyWindow();
            return true;
        }
        return false;
    }

    /** The fullscreen copy goes away and the list player plays on. */
    public static void quitFullscreenOrTinyWindow() {
        Jzvd second = JZVideoPlayerManager.getSecondFloor();
        Jzvd first = JZVideoPlayerManager.getFirstFloor();
        if (second != null) {
            second.cancelProgressTimer();
        }
        if (first != null) {
            first.playOnThisJzvd();
        } else if (second != null) {
            second.clearFloatScreen();
        }
    }

    /** The player's buttons, as the lists listen to them. */
    public interface OnPlayClickListener extends PlayerEventListener {
    }

    /** Fullscreen on (true) or off. */
    public interface FullScreenChangeListener {
        void onFullScreenChange(boolean isFullScreen);
    }

    /** The mute switch changed. */
    public interface MuteChangeListener {
        void onMuteChange(boolean isMute);
    }
}
