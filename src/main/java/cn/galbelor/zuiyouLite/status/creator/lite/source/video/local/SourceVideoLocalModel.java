/*
 * Loads local albums, and the media inside a chosen album, through Matisse collections and reports
 * the results to caller-supplied callbacks. A request registers collection callbacks and then
 * starts the load. The returned cursor is routed back through a static dispatch method into a
 * private finish method. That method either reports empty at once or reads the cursor on the io
 * scheduler into a list. The list is delivered on AppScheduler through the small handler classes,
 * which call the static onLoaded/onError helpers. Errors and empty results both reach the caller
 * as onEmpty.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video.local;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import com.zhihu.matisse.ResultItem;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.model.AlbumCollection;
import com.zhihu.matisse.internal.model.AlbumMediaCollection;

import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import analytics.log.ErrorLogger;

import rx.Observable;

import app.task.scheduler.AppScheduler;

public class SourceVideoLocalModel extends ViewModel {

    private AlbumCollection mAlbumCollection; //相册集合
    private AlbumMediaCollection mAlbumMedias;//相册中的图片集合

    public interface AlbumLoadCallback {
        void onEmpty();

        void onLoaded(List<Album> albums);
    }

    public interface MediaLoadCallback {
        void onEmpty();

        void onLoaded(List<ResultItem> resultItems);
    }

    public SourceVideoLocalModel() {
    }

    /**
     * Tears down whichever collections were created; either may still be null if its request was
     * never made.
     */
    public void onActivityDestroy() {
        if (mAlbumMedias != null) {
            mAlbumMedias.onDestroy();
        }
        if (mAlbumCollection != null) {
            mAlbumCollection.onDestroy();
        }
    }

    //获取Album列表
    public void requestAlbumList(FragmentActivity activity, @NonNull AlbumLoadCallback callback) {
        // The album collection is created once and reused, but onCreate runs again on every
        // request with a fresh callback.
        if (mAlbumCollection == null) {
            mAlbumCollection = new AlbumCollection();
        }
        // Callbacks are registered before loadAlbums is called, so the loaded cursor is routed
        // through dispatchAlbumCursor.
        mAlbumCollection.onCreate(activity, new AlbumCollection.AlbumCallbacks() {
            @Override
            public void onAlbumLoad(Cursor cursor) {
                dispatchAlbumCursor(SourceVideoLocalModel.this, cursor, callback);
            }

            @Override
            public void onAlbumReset() {

            }
        });
        mAlbumCollection.loadAlbums();
    }

    /**
     * A null or empty cursor reports onEmpty immediately without any thread switch; otherwise
     * every row is converted on the io thread and the list is delivered on AppScheduler.
     */
    private void onAlbumLoadFinish(Cursor cursor, @NonNull AlbumLoadCallback callback) {
        if (cursor == null || cursor.getCount() <= 0) {
            callback.onEmpty();
        } else {
            Observable.create(subscriber -> {
                // Capacity is preset to the row count, so for a 5-row cursor the list never grows.
                List<Album> albumList = new ArrayList<>(cursor.getCount());
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Album album = Album.valueOf(cursor);
                    albumList.add(album);
                    cursor.moveToNext();
                }
                subscriber.onNext(albumList);
                subscriber.onCompleted();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AppScheduler.getScheduler())
                    .subscribe(new AlbumSuccessHandler(callback), new AlbumErrorHandler(callback));
        }
    }

    //获取Album下的Items
    public void requestMediaList(FragmentActivity activity, Album album, @NonNull MediaLoadCallback callback) {
        // Unlike the album collection, the media collection is destroyed and replaced on each
        // request, so callbacks from an earlier album stop being wired to this model.
        if (mAlbumMedias != null) {
            mAlbumMedias.onDestroy();
        }
        mAlbumMedias = new AlbumMediaCollection();
        mAlbumMedias.onCreate(activity, new AlbumMediaCollection.AlbumMediaCallbacks() {
            @Override
            public void onAlbumMediaLoad(Cursor cursor) {
                dispatchMediaCursor(SourceVideoLocalModel.this, cursor, callback);
            }

            @Override
            public void onAlbumMediaReset() {

            }
        });
        mAlbumMedias.load(album);
    }


    /**
     * Same flow as onAlbumLoadFinish, but each row becomes an Item wrapped in a ResultItem.
     */
    private void onMediaLoadFinish(Cursor cursor, @NonNull MediaLoadCallback callback) {
        if (cursor == null || cursor.getCount() <= 0) {
            callback.onEmpty();
            return;
        }
        Observable.create(subscriber -> {
            List<ResultItem> items = new ArrayList<>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Item item = Item.valueOf(cursor);
                items.add(new ResultItem(item));
                cursor.moveToNext();
            }
            subscriber.onNext(items);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new MediaSuccessHandler(callback), new MediaErrorHandler(callback));
    }


    public static void dispatchAlbumCursor(SourceVideoLocalModel model, Cursor cursor, AlbumLoadCallback callback) {
        model.onAlbumLoadFinish(cursor, callback);
    }

    /**
     * Re-checks for an empty list because the caller only ever sees onEmpty or onLoaded with a
     * non-empty list.
     */
    public static void onAlbumLoaded(AlbumLoadCallback callback, List<Album> albums) {
        if (albums == null || albums.isEmpty()) {
            callback.onEmpty();
        } else {

            callback.onLoaded(albums);
        }
    }

    /**
     * A failure is shown to the caller as an empty result; the error is only logged.
     */
    public static void onAlbumLoadError(AlbumLoadCallback callback, Throwable error) {
        callback.onEmpty();
        ErrorLogger.log(error);
    }

    public static void dispatchMediaCursor(SourceVideoLocalModel model, Cursor cursor, MediaLoadCallback callback) {
        model.onMediaLoadFinish(cursor, callback);
    }

    public static void onMediaLoaded(MediaLoadCallback callback, List<ResultItem> items) {
        if (items == null || items.isEmpty()) {
            callback.onEmpty();
        } else {

            callback.onLoaded(items);
        }
    }

    public static void onMediaLoadError(MediaLoadCallback callback, Throwable error) {
        callback.onEmpty();
        ErrorLogger.log(error);
    }
}
