/*
 * Forwards an error from an RxJava media-loading subscription to
 * SourceVideoLocalModel.onMediaLoadError, casting the raw item to Throwable and passing along the
 * stored callback.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video.local;

import rx.functions.Action1;

public final
class MediaErrorHandler implements Action1 {
    private final SourceVideoLocalModel.MediaLoadCallback callback;

    public MediaErrorHandler(SourceVideoLocalModel.MediaLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void call(Object item) {
        SourceVideoLocalModel.onMediaLoadError(callback, ((Throwable) item));
    }
}
