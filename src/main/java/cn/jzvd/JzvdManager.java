package cn.jzvd;

/**
 * The player manager under its readable name: the view playing now (JZVideoPlayerManager's floors), and the
 * current VideoPlayer of the players that have no view.
 */
public class JzvdManager {
    /** The row of the video playing is to be redrawn when the page comes back. */
    public static boolean needResumeRefresh;
    /** A release was asked for while the player could not let go yet. */
    public static boolean sPendingRelease;

    private static VideoPlayer currentPlayer;

    public static JzvdBase getCurrentJzvd() {
        return JZVideoPlayerManager.getCurrentJzvd();
    }

    public static JzvdBase getSecondaryJzvd() {
        return JZVideoPlayerManager.getSecondFloor();
    }

    /** The view playing now, or null when nothing plays. */
    public static JzvdBase getPlayingJzvd() {
        Jzvd jzvd = JZVideoPlayerManager.getCurrentJzvd();
        return jzvd != null && (jzvd.currentState == 3 || jzvd.currentState == 1) ? jzvd : null;
    }

    public static PlayingInfo getPlayingInfo() {
        JZVideoPlayerManager.PlayingInfo info = JZVideoPlayerManager.getPlayingInfo();
        return info == null ? null : new PlayingInfo(info.postId, info.videoId);
    }

    public static void releaseAllVideos() {
        JZVideoPlayerManager.completeAll();
    }

    public static void releaseAll() {
        JZVideoPlayerManager.completeAll();
    }

    public static void resetState() {
        JZVideoPlayerManager.clearPlayingState();
        needResumeRefresh = false;
    }

    public static void pause() {
        Jzvd jzvd = JZVideoPlayerManager.getCurrentJzvd();
        if (jzvd != null && jzvd.currentState == 3) {
            JZMediaManager.pause();
            jzvd.onStatePause();
        }
    }

    /** Carries out a release asked for with sPendingRelease. */
    public static void releasePending() {
        if (sPendingRelease) {
            sPendingRelease = false;
            JZVideoPlayerManager.completeAll();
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
