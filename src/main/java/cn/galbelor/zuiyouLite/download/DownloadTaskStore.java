package cn.galbelor.zuiyouLite.download;

import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.database.RemitDatabase;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

/**
 * The downloader's task database (FileDownloader's remit database: in memory, written through to
 * sqlite), made once and handed to the engine, so the app can read and remove its task rows.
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
            database = new RemitDatabase();
        }
        return database;
    }
}
