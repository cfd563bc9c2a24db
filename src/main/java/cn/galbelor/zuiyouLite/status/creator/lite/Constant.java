package cn.galbelor.zuiyouLite.status.creator.lite;

/**
 * Switches of the status editor screen.
 */
public class Constant {
    /** The editor's GL scene is paused (its surface released) whenever the screen leaves the foreground. */
    public static final boolean NEED_RELEASE = true;
}
