package util;

/**
 * Whether the app is still launching: true until the main screen has set itself up.
 */
public class LaunchState {
    public static volatile boolean launching = true;
}
