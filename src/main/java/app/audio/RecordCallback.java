/*
 * Receives recording progress, the finished AudioBean, or an error from a recording.
 */
package app.audio;

import cn.galbelor.zuiyouLite.data.media.AudioBean;

public interface RecordCallback {
    void onProgress2(int second, float ratio);

    void onRecorded(AudioBean audioBean);

    void onError(Throwable cause);
}
