/*
 * One queued media download: it stores a status code and passes status changes and percentage
 * progress to its listener, keyed by the material's recordId.
 */
package download;

import status.editor.MediaMaterial;

import androidx.annotation.NonNull;

public class DownloadItem {

    public int status;
    public DownloadListener listener;
    public MediaMaterial info;

    public DownloadItem(@NonNull MediaMaterial info, @NonNull
            DownloadListener listener) {
        this.info = info;
        this.listener = listener;
        this.status = 0;
    }

    public void onProgress(long curOffset, long maxContentLength) {
        if (info == null || listener == null) {
            return;
        }
        // Status 11 is reported only on the first progress call after any other status, not on
        // every update.
        if (this.status != 11) {
            this.status = 11;
            listener.notifyStatus(info.recordId, 11);
        }
        // For 512 of 2048 bytes the ratio is 0.25, so 25 is reported.
        float ratio = 1.0f * curOffset / maxContentLength;
        listener.notifyProgress(info.recordId, (int)(ratio * 100));
    }

    public void setStatus(int status) {
        this.status = status;
        if (info == null || listener == null) {
            return;
        }
        listener.notifyStatus(info.recordId, status);
    }
}
