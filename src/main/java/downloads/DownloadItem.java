package downloads;

import android.os.SystemClock;

import java.util.Locale;

import app.db.PostInfo;
import app.download.db.DbDownloadInfo;
import app.download.db.DbPostDownload;
import app.json.JsonHelper;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;

/**
 * One row of the download list: a post's media download task (its FileDownloader id, state and
 * progress, the post and media it belongs to, the file it writes), or with kind 1 a status the
 * WhatsApp/Facebook saver keeps (a local file with its caption). state is FileDownloader's
 * status: -3 completed, -2 paused, -1 error, 1 pending, 2 connected, 3 progress, 6 started.
 */
public class DownloadItem {
    public int taskId;
    public int state;
    public long downloadedBytes;
    public long totalBytes;
    public int percent;
    public PostDataBean post;
    public long mediaId;
    public String url;
    public String filePath;
    /** 1: a saved status file rather than a post download. */
    public int kind;
    public String caption;
    /** 1: a video. */
    public int mediaType;
    /** Where the row was loaded from, handed on when it is deleted. */
    public String sourceTag;

    private long lastSpeedAt;

    /** A task row of the download table, with its post when the post is stored too. */
    public static DownloadItem fromDbInfo(DbPostDownload download) {
        DownloadItem item = new DownloadItem();
        DbDownloadInfo info = download.getDownloadInfo();
        if (info != null) {
            item.taskId = (int) info.getTaskId();
            item.url = info.getUrl();
            item.filePath = info.getPath();
            item.mediaId = info.getMediaId() == null ? 0 : info.getMediaId();
            item.state = info.getStatus() == null ? 0 : info.getStatus().intValue();
            item.downloadedBytes = info.getSofar() == null ? 0 : info.getSofar();
            item.totalBytes = info.getTotal() == null ? 0 : info.getTotal();
            item.percent = item.totalBytes > 0 ? (int) (100 * item.downloadedBytes / item.totalBytes) : 0;
        }
        PostInfo postInfo = download.getPostInfo();
        if (postInfo != null && postInfo.getJson() != null) {
            item.post = JsonHelper.parseObject(postInfo.getJson(), PostDataBean.class);
        }
        return item;
    }

    public boolean isCompleted() {
        return state == -3;
    }

    public boolean isFinished() {
        return isCompleted();
    }

    public boolean isPaused() {
        return state == -2;
    }

    public boolean isDownloading() {
        return state == 2 || state == 3 || state == 6;
    }

    /** A byte count as B, KB or MB with one decimal. */
    public String formatSize(float bytes) {
        if (bytes < 1024f) {
            return (int) bytes + "B";
        }
        if (bytes < 1024f * 1024f) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.1fMB", bytes / (1024f * 1024f));
    }

    /** The speed from the bytes gained since the previous update and the time since it. */
    public String getSpeedText(float currentBytes, float lastBytes) {
        long now = SystemClock.elapsedRealtime();
        long elapsed = lastSpeedAt == 0 ? 1000 : Math.max(1, now - lastSpeedAt);
        lastSpeedAt = now;
        return formatSize(Math.max(0f, currentBytes - lastBytes) * 1000f / elapsed) + "/s";
    }
}
