/*
 * Receives the media item list emitted by the background cursor scan and passes it, with the
 * stored callback, to SourceVideoLocalModel.onMediaLoaded, which chooses between empty and loaded.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video.local;

import rx.functions.Action1;

import java.util.List;

public final
class MediaSuccessHandler implements Action1 {
    private final SourceVideoLocalModel.MediaLoadCallback callback;

    public MediaSuccessHandler(SourceVideoLocalModel.MediaLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void call(Object item) {
        SourceVideoLocalModel.onMediaLoaded(callback, ((List) item));
    }
}
