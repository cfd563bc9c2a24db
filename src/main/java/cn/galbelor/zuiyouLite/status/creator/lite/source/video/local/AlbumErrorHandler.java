/*
 * Forwards an error from an RxJava album-loading subscription to
 * SourceVideoLocalModel.onAlbumLoadError, casting the raw item to Throwable and passing along the
 * stored callback.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video.local;

import rx.functions.Action1;

public final
class AlbumErrorHandler implements Action1 {
    private final SourceVideoLocalModel.AlbumLoadCallback callback;

    public AlbumErrorHandler(SourceVideoLocalModel.AlbumLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void call(Object item) {
        SourceVideoLocalModel.onAlbumLoadError(callback, (Throwable) item);
    }
}
