/*
 * A singleton Executor whose commands all run on the main thread.
 */
package schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs the editor's player work on the main thread, whose looper the players use.
 */
public final class AndroidSchedulers {
    private static final AndroidSchedulers INSTANCE = new AndroidSchedulers();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * On the main looper the command runs inline, before execute() returns; from any other thread
     * it is queued on the main handler and runs later.
     */
    private final Executor executor = command -> {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            handler.post(command);
        }
    };

    private AndroidSchedulers() {
    }

    public static AndroidSchedulers getInstance() {
        return INSTANCE;
    }

    public Executor getExecutor() {
        return executor;
    }
}
