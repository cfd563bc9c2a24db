/*
 * Download task model that adds an integer status code, set through setStatusCode.
 */
package app.download;

import downloadmodel.DownloadTask;

public class DownloadStatus extends DownloadTask {

    public int statusCode;

    public void setStatusCode(int code) {
        this.statusCode = code;
    }
}
