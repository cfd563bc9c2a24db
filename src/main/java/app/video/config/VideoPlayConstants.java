/*
 * Holds a single static tag string, which is not final.
 */
package app.video.config;

public class VideoPlayConstants {
    public static String TAG = "-VideoPlayW-";
}
