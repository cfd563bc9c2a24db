package cn.jzvd;

/**
 * The player manager under its readable name: the view playing now (q_2's floors), and the
 * current VideoPlayer of the players that have no view.
 */
public class JzvdManager {
    /** The row of the video playing is to be redrawn when the page comes back. */
    public static boolean needResumeRefresh;
    /** A release was asked for while the player could not let go yet. */
    public static boolean sPendingRelease;

    private static VideoPlayer currentPlayer;

    public static JzvdBase getCurrentJzvd() {
        return q_2.d();
    }

    public static JzvdBase getSecondaryJzvd() {
        return q_2.i();
    }

    /** The view playing now, or null when nothing plays. */
    public static JzvdBase getPlayingJzvd() {
        o_2 jzvd = q_2.d();
        return jzvd != null && (jzvd.currentState == 3 || jzvd.currentState == 1) ? jzvd : null;
    }

    public static PlayingInfo getPlayingInfo() {
        q_2.a_2 info = q_2.h();
        return info == null ? null : new PlayingInfo(info.c, info.d);
    }

    public static void releaseAllVideos() {
        q_2.a();
    }

    public static void releaseAll() {
        q_2.a();
    }

    public static void resetState() {
        q_2.b();
        needResumeRefresh = false;
    }

    public static void pause() {
        o_2 jzvd = q_2.d();
        if (jzvd != null && jzvd.currentState == 3) {
            i_2.q();
            jzvd.onStatePause();
        }
    }

    /** Carries out a release asked for with sPendingRelease. */
    public static void releasePending() {
        if (sPendingRelease) {
            sPendingRelease = false;
            q_2.a();
        }
    }

    public static VideoPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    public static void setCurrentPlayer(VideoPlayer player) {
        currentPlayer = player;
    }

    /** Completes the current VideoPlayer, if any. */
    public static void releaseCurrent() {
        VideoPlayer player = currentPlayer;
        if (player != null) {
            player.complete();
        }
    }

    public static class PlayingInfo {
        public long postId;
        public long videoId;

        public PlayingInfo(long postId, long videoId) {
            this.postId = postId;
            this.videoId = videoId;
        }
    }
}
