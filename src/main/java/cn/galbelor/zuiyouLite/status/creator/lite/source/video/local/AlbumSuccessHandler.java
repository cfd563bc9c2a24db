/*
 * Receives the album list emitted by the background cursor scan and passes it, with the stored
 * callback, to SourceVideoLocalModel.onAlbumLoaded, which chooses between empty and loaded.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video.local;

import rx.functions.Action1;

import java.util.List;

public final
class AlbumSuccessHandler implements Action1 {
    private final SourceVideoLocalModel.AlbumLoadCallback callback;

    public AlbumSuccessHandler(SourceVideoLocalModel.AlbumLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void call(Object item) {
        SourceVideoLocalModel.onAlbumLoaded(callback, ((List) item));
    }
}
