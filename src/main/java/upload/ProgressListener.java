package upload;

import cn.galbelor.zuiyouLite.data.media.LocalMedia;

/**
 * Told how one media's upload goes: its progress, then onComplete, or onError. An uploader that
 * says onSuccess means onComplete. cancelled marks a listener whose upload was called off.
 */
public abstract class ProgressListener {
    public boolean cancelled;

    public void onProgress(LocalMedia media, long current, long total) {
    }

    public void onComplete() {
    }

    public void onSuccess() {
        onComplete();
    }

    public void onError(Throwable throwable) {
    }
}
