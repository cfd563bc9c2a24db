/*
 * A HandlerThread named "AnalyticThread"; its run only delegates to HandlerThread, which runs the
 * thread's looper.
 */
package analytics2;

import android.os.HandlerThread;

public class AnalyticThread extends HandlerThread {
    public AnalyticThread(){
        super("AnalyticThread");
    }

    @Override
    public void run() {
        super.run();
    }
}
