package cn.jzvd;

/**
 * Keeps the player views that hold the video: the first floor (the list's player) and the second
 * floor (its fullscreen copy), and the flags the lists share across pages.
 */
public class q_2 {
    public static o_2 FIRST_FLOOR_JZVD;
    public static o_2 SECOND_FLOOR_JZVD;
    /** Post and video of the video playing, for the lists that rebuild their rows. */
    public static a_2 playingInfo;

    /** A video was playing when the page was left. */
    public static boolean e;
    /** The row of the video playing is to be redrawn when the page comes back. */
    public static boolean f;
    /** The mobile-data tip was shown once already. */
    public static boolean g;

    /** Releases every player: the engine stops and both floors go back to normal. */
    public static void a() {
        if (SECOND_FLOOR_JZVD != null) {
            SECOND_FLOOR_JZVD.onCompletion();
            SECOND_FLOOR_JZVD.clearFloatScreen();
        }
        if (FIRST_FLOOR_JZVD != null) {
            FIRST_FLOOR_JZVD.onCompletion();
        }
        i_2.m().c();
        FIRST_FLOOR_JZVD = null;
        SECOND_FLOOR_JZVD = null;
        playingInfo = null;
    }

    /** The list refreshes: what was saved about the video playing no longer holds. */
    public static void b() {
        playingInfo = null;
        e = false;
        f = false;
    }

    /** The player to act on: the fullscreen copy if there is one, else the list's. */
    public static o_2 d() {
        return SECOND_FLOOR_JZVD != null ? SECOND_FLOOR_JZVD : FIRST_FLOOR_JZVD;
    }

    public static Object e() {
        return d();
    }

    public static o_2 f() {
        return FIRST_FLOOR_JZVD;
    }

    /** Same reset as b(), for the pages that call it under this name. */
    public static void g() {
        b();
    }

    public static a_2 h() {
        return playingInfo;
    }

    public static o_2 i() {
        return SECOND_FLOOR_JZVD;
    }

    public static void setFirstFloor(o_2 jzvd) {
        FIRST_FLOOR_JZVD = jzvd;
    }

    public static void setSecondFloor(o_2 jzvd) {
        SECOND_FLOOR_JZVD = jzvd;
    }

    /** Post id (c) and video id (d) of the video playing. */
    public static class a_2 {
        public long c;
        public long d;

        public a_2(long postId, long videoId) {
            this.c = postId;
            this.d = videoId;
        }
    }
}
