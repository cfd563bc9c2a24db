package downloadevent;

/**
 * A download task finished; filePath is empty when the row showing it is not bound.
 */
public class DownloadTaskFinishedEvent {
    public final long taskId;
    public final String filePath;

    public DownloadTaskFinishedEvent(long taskId, String filePath) {
        this.taskId = taskId;
        this.filePath = filePath;
    }
}
