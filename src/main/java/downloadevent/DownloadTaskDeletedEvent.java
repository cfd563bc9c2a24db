package downloadevent;

/**
 * A download row was deleted with its file.
 */
public class DownloadTaskDeletedEvent {
    public final long taskId;
    public final String filePath;
    public final String sourceTag;

    public DownloadTaskDeletedEvent(long taskId, String filePath, String sourceTag) {
        this.taskId = taskId;
        this.filePath = filePath;
        this.sourceTag = sourceTag;
    }
}
