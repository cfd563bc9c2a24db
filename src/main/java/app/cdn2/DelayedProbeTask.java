/*
 * Wraps a probe task so a delay-aware queue can hold it until executeAtMillis. The URL is handed
 * to the task at construction.
 */
package app.cdn2;

import androidx.annotation.NonNull;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

import app.cdnprobe.ProbeTask;

public class DelayedProbeTask<T> implements Runnable, Delayed {

    public ProbeTask task;
    /**
     * 执行时间
     */
    public long executeAtMillis;

    public DelayedProbeTask(String url, ProbeTask task) {
        this.task = task;
        task.setUrl(url);
    }

    @Override
    public int compareTo(@NonNull Delayed o) {
        return 0;
    }

    @Override
    public long getDelay(@NonNull TimeUnit unit) {
        // Remaining wall-clock time, converted to the requested unit; it turns negative once
        // executeAtMillis has passed.
        return unit.convert(executeAtMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public void run() {
        try {
            task.execute();
        } catch (Exception e) {
            // Exceptions are printed so they never reach the running thread.
            e.printStackTrace();
        }
    }
}
