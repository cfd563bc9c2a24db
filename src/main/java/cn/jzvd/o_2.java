package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player view under the name the list players and pages use (JzvdBase holds its work): its
 * listener types, and the back key for the player that is fullscreen.
 */
public abstract class o_2 extends JzvdBase {
    public o_2(Context context) {
        super(context);
    }

    public o_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Back while a player is fullscreen closes the fullscreen copy; true when it did. */
    public static boolean backPress() {
        if (q_2.i() != null) {
            quitFullscreenOrTinyWindow();
            return true;
        }
        return false;
    }

    /** The fullscreen copy goes away and the list player plays on. */
    public static void quitFullscreenOrTinyWindow() {
        o_2 second = q_2.i();
        o_2 first = q_2.f();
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
    public interface j_2 extends PlayerEventListener {
    }

    /** Fullscreen on (true) or off. */
    public interface h_2 {
        void a(boolean isFullScreen);
    }

    /** The mute switch changed. */
    public interface i_2 {
        void a(boolean isMute);
    }
}
