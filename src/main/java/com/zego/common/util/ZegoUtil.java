package com.zego.common.util;

/**
 * The video SDK account of the app. It has none here: id 0 and an empty sign.
 */
public class ZegoUtil {

    public static long getAppID() {
        return 0;
    }

    public static byte[] getAppSign() {
        return new byte[0];
    }

    public static boolean isTestEnv() {
        return false;
    }
}
