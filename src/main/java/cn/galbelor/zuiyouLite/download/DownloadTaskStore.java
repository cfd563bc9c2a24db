package cn.galbelor.zuiyouLite.download;

import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.database.RemitDatabase;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

/**
 * The downloader's task database (FileDownloader's remit database: in memory, written through to
 * sqlite), made once and handed to the engine, so the app can read and remove its task rows. A
 * finished task keeps its row with the completed status (the engine's own database drops it), so
 * the app still tells a saved media (MediaDownloadManager.dispatchStatus) and drops the row of one
 * whose file is gone.
 */
public class DownloadTaskStore implements FileDownloadHelper.DatabaseCustomMaker {

    private FileDownloadDatabase database;

    @Override
    public FileDownloadDatabase customMake() {
        return getDatabase();
    }

    /** Reads the task rows, e.g. to migrate old downloads. */
    public downloadtask.TaskMaintainer maintainer() {
        return new downloadtask.TaskMaintainer(getDatabase());
    }

    public synchronized FileDownloadDatabase getDatabase() {
        if (database == null) {
            database = new RemitDatabase() {
                @Override
                public void updateCompleted(int id, long total) {
                    FileDownloadModel model = find(id);
                    if (model == null) {
                        super.updateCompleted(id, total);
                        return;
                    }
                    model.setSoFar(total);
                    model.setTotal(total);
                    model.setStatus(FileDownloadStatus.completed);
                    update(model);
                }
            };
        }
        return database;
    }
}
