/*
 * Reads device albums, and the media of one album, through the AlbumCollection and
 * AlbumMediaCollection loaders. Each cursor row becomes an Album or a ResultItem on the RxJava io
 * scheduler, and results are reported on AppScheduler's scheduler. Callers get onLoaded with a
 * non-empty list, or onEmpty for a null or empty cursor, an empty result, or an error, which is
 * also logged. The id of the album whose media last arrived is kept, so asking again for that
 * album does nothing.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video;

import android.database.Cursor;
import android.text.TextUtils;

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

import app.task.scheduler.AppScheduler;

import rx.Observable;
import rx.Subscriber;

public class AlbumListModel extends ViewModel {

    public interface MediaListCallback {
        void onLoaded(List<ResultItem> list);

        void onEmpty();
    }

    public interface AlbumListCallback {
        void onLoaded(List<Album> list);

        void onEmpty();
    }

    /**
     * Created on the first album request and reused after that.
     */
    private AlbumCollection albumCollection;
    /**
     * Replaced on each media request for a different album, with the old one destroyed first.
     */
    private AlbumMediaCollection mediaCollection;

    /**
     * Id of the album whose media cursor last arrived. It is set in the loader callback, not when
     * the request starts.
     */
    private String currentAlbum = null;

    private void onAlbumLoadFinish(Cursor cursor, @NonNull AlbumListCallback callback) {
        // A null or empty cursor answers onEmpty at once, on the calling thread, without
        // scheduling any work.
        if (cursor == null || cursor.getCount() <= 0) {
            callback.onEmpty();
            return;
        }

        // The cursor is walked from its first row on an io thread, producing one Album per row;
        // the list is sized to the row count.
        Observable.create((Subscriber<? super List<Album>> subscriber) -> {
            List<Album> list = new ArrayList<>(cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Album item = Album.valueOf(cursor);
                list.add(item);
                cursor.moveToNext();
            }

            subscriber.onNext(list);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(list -> {
                    // An empty list after reading still maps to onEmpty.
                    if (list == null || list.isEmpty()) {
                        callback.onEmpty();
                    } else {
                        callback.onLoaded(list);
                    }
                }, throwable -> {
                    // Errors while reading rows, for example from Album.valueOf, reach the caller
                    // as onEmpty.
                    callback.onEmpty();
                    ErrorLogger.log(throwable);
                });
    }

    private void onMediaLoadFinish(Cursor cursor, @NonNull MediaListCallback callback) {
        if (cursor == null || cursor.getCount() <= 0) {
            callback.onEmpty();
            return;
        }

        // Same pattern as the album read: one ResultItem wrapping an Item per cursor row.
        Observable.create((Subscriber<? super List<ResultItem>> subscriber) -> {
            if (cursor == null) {
                subscriber.onError(new Throwable("Empty"));
                subscriber.onCompleted();
                return;
            }

            List<ResultItem> list = new ArrayList<>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Item item = Item.valueOf(cursor);
                list.add(new ResultItem(item));
                cursor.moveToNext();
            }

            subscriber.onNext(list);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(list -> {
                    if (list == null || list.isEmpty()) {
                        callback.onEmpty();
                    } else {
                        callback.onLoaded(list);
                    }
                }, throwable -> {
                    callback.onEmpty();

                    ErrorLogger.log(throwable);
                });
    }

    /**
     * Destroys whichever loaders exist; either may still be null if no request of that kind was
     * made.
     */
    public void onDestroy() {
        if (albumCollection != null) {
            albumCollection.onDestroy();
        }
        if (mediaCollection != null) {
            mediaCollection.onDestroy();
        }
    }

    /**
     * The album collection is reused, and onCreate registers the callbacks before loadAlbums
     * starts the query.
     */
    public void requestAlbumList(FragmentActivity context, @NonNull AlbumListCallback callback) {
        if (albumCollection == null) {
            albumCollection = new AlbumCollection();
        }

        albumCollection.onCreate(context, new AlbumCollection.AlbumCallbacks() {
            @Override
            public void onAlbumLoad(Cursor cursor) {
                onAlbumLoadFinish(cursor, callback);
            }

            @Override
            public void onAlbumReset() {

            }
        });

        albumCollection.loadAlbums();
    }

    public void requestMediaList(final FragmentActivity context, final Album album, @NonNull MediaListCallback callback) {
        // A null album answers onEmpty at once, without touching the loaders.
        if (album == null) {
            callback.onEmpty();
            return;
        }

        // A repeat request for the album already delivered returns silently, with neither onLoaded
        // nor onEmpty. For example, two requests for the same album give one callback, from the
        // first request.
        if (!TextUtils.isEmpty(currentAlbum)) {
            // 防止重复加载
            if (currentAlbum.equals(album.getId())) {
                return;
            }
        }

        if (mediaCollection != null) {
            mediaCollection.onDestroy();
        }

        // A fresh collection per album, so only one media loader is held at a time.
        mediaCollection = new AlbumMediaCollection();
        mediaCollection.onCreate(context, new AlbumMediaCollection.AlbumMediaCallbacks() {
            @Override
            public void onAlbumMediaLoad(Cursor cursor) {
                // currentAlbum changes only when a cursor arrives, so a second request for the
                // same album made before then still starts a new load.
                currentAlbum = album.getId();
                onMediaLoadFinish(cursor, callback);
            }

            @Override
            public void onAlbumMediaReset() {

            }
        });
        mediaCollection.load(album);
    }
}
