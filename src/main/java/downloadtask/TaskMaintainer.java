/*
 * Wraps FileDownloader's database. tasks copies every model the maintainer iterates into a
 * DownloadTask list, and findTask looks one row up by id.
 */
package downloadtask;

import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the task rows of the downloader's database.
 */
public class TaskMaintainer {
    private final FileDownloadDatabase database;

    public TaskMaintainer(FileDownloadDatabase database) {
        this.database = database;
    }

    public List<DownloadTask> tasks() {
        List<DownloadTask> tasks = new ArrayList<>();
        FileDownloadDatabase.Maintainer maintainer = database.maintainer();
        for (FileDownloadModel model : maintainer) {
            tasks.add(new DownloadTask(model));
        }
        // Called once the loop has ended, so the maintainer's pass is closed before the list is
        // returned.
        maintainer.onFinishMaintain();
        return tasks;
    }

    /** The row with this id, or null. */
    public DownloadTask findTask(long taskId) {
        // The long id is cast to int for the database lookup.
        FileDownloadModel model = database.find((int) taskId);
        return model == null ? null : new DownloadTask(model);
    }
}
