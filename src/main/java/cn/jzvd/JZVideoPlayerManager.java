package cn.jzvd;

/**
 * Keeps the player views that hold the video: the first floor (the list's player) and the second
 * floor (its fullscreen copy), and the flags the lists share across pages.
 */
public class JZVideoPlayerManager {
    public static Jzvd FIRST_FLOOR_JZVD;
    public static Jzvd SECOND_FLOOR_JZVD;
    /** Post and video of the video playing, for the lists that rebuild their rows. */
    public static PlayingInfo playingInfo;

    /** A video was playing when the page was left. */
    public static boolean playingWhenLeft;
    /** The row of the video playing is to be redrawn when the page comes back. */
    public static boolean needResumeRefresh;
    /** The mobile-data tip was shown once already. */
    public static boolean mobileTipShown;

    /** Releases every player: the engine stops and both floors go back to normal. */
    public static void completeAll() {
        if (SECOND_FLOOR_JZVD != null) {
            SECOND_FLOOR_JZVD.onCompletion();
            SECOND_FLOOR_JZVD.clearFloatScreen();
        }
        if (FIRST_FLOOR_JZVD != null) {
            FIRST_FLOOR_JZVD.onCompletion();
        }
        JZMediaManager.instance().releaseEngine();
        FIRST_FLOOR_JZVD = null;
        SECOND_FLOOR_JZVD = null;
        playingInfo = null;
    }

    /** The list refreshes: what was saved about the video playing no longer holds. */
    public static void clearPlayingState() {
        playingInfo = null;
        playingWhenLeft = false;
        needResumeRefresh = false;
    }

    /** The player to act on: the fullscreen copy if there is one, else the list's. */
    public static Jzvd getCurrentJzvd() {
        return SECOND_FLOOR_JZVD != null ? SECOND_FLOOR_JZVD : FIRST_FLOOR_JZVD;
    }

    public static Object getCurrentJzvdObject() {
        return getCurrentJzvd();
    }

    public static Jzvd getFirstFloor() {
        return FIRST_FLOOR_JZVD;
    }

    /** Same reset as clearPlayingState(), for the pages that call it under this name. */
    public static void resetPlayingState() {
        clearPlayingState();
    }

    public static PlayingInfo getPlayingInfo() {
        return playingInfo;
    }

    public static Jzvd getSecondFloor() {
        return SECOND_FLOOR_JZVD;
    }

    public static void setFirstFloor(Jzvd jzvd) {
        FIRST_FLOOR_JZVD = jzvd;
    }

    public static void setSecondFloor(Jzvd jzvd) {
        SECOND_FLOOR_JZVD = jzvd;
    }

    /** Post id and video id of the video playing. */
    public static class PlayingInfo {
        public long postId;
        public long videoId;

        public PlayingInfo(long postId, long videoId) {
            this.postId = postId;
            this.videoId = videoId;
        }
    }
}
