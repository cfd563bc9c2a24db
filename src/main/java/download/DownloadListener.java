/*
 * Receives download progress percentages and status codes, keyed by record id.
 */
package download;

public interface DownloadListener {
    void notifyProgress(long recordId, int progress);
    void notifyStatus(long recordId, int status);
}
