// Stand-in for Tencent Mars Xlog's Log facade, which no registry serves: it writes to logcat.
// Only the members the app calls.
package com.tencent.mars.xlog;

public class Log {
    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
