package downloadtask;

import com.liulishuo.filedownloader.model.FileDownloadModel;

/**
 * One task row of the downloader's database, as the download migration reads it.
 */
public class DownloadTask {
    public final long taskId;
    public final String url;
    public final String path;
    /** FileDownloader's status (-3 completed, -2 paused, -1 error, ...). */
    public final int status;
    public final long sofar;
    public final long total;

    public DownloadTask(FileDownloadModel model) {
        taskId = model.getId();
        url = model.getUrl();
        path = model.getTargetFilePath();
        status = model.getStatus();
        sofar = model.getSoFar();
        total = model.getTotal();
    }
}
