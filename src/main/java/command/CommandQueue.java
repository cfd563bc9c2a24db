package command;

import android.os.Handler;
import android.os.Looper;

import app.checks.EditorContext;

/**
 * Runs the editor's commands in the order they are posted, on the main thread.
 */
public class CommandQueue {
    public EditorContext context;
    public Handler handler = new Handler(Looper.getMainLooper());

    public CommandQueue(EditorContext context) {
        this.context = context;
    }

    /**
     * @param delayed post the command to run after the current work rather than now
     */
    public void enqueue(final Command<?> command, boolean delayed) {
        if (command == null) return;
        if (!delayed && Looper.myLooper() == Looper.getMainLooper()) {
            command.execute(context);
        } else {
            handler.post(() -> command.execute(context));
        }
    }
}
