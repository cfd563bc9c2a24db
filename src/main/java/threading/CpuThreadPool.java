package threading;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's background thread pool, as many threads as the device has cores, for disk and other
 * blocking work.
 */
public final class CpuThreadPool implements Executor {
    private final ExecutorService pool;

    public CpuThreadPool(int threads) {
        final AtomicInteger count = new AtomicInteger();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "app-io-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
        executor.allowCoreThreadTimeOut(true);
        pool = executor;
    }

    public Executor ioExecutor() {
        return this;
    }

    /** The pool for background work that may block on the network. */
    public Executor background() {
        return this;
    }

    @Override
    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
