/*
 * Debug logging under one fixed tag, off until enabled is set. With no args the text skips
 * String.format, so a lone % is logged as written.
 */
package debuglog;

import android.util.Log;

public class ProcessLogger {
    public static boolean enabled = false;


    public static void log(String format, Object... args) {
        if (enabled) {
            if (args.length == 0) {
                Log.d("AndroidProcesses", format);
            } else {
                Log.d("AndroidProcesses", String.format(format, args));
            }
        }

    }

}
