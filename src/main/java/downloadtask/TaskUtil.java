package downloadtask;

/**
 * Reads a task row's progress.
 */
public final class TaskUtil {
    private TaskUtil() {
    }

    /** Bytes downloaded so far; 0 for no row. */
    public static long sofarOf(DownloadTask task) {
        return task == null ? 0 : task.sofar;
    }
}
