/*
 * Reads every external audio entry from MediaStore on an RxJava IO thread and builds one
 * AudioCoverHelper per row. Each row's duration and file size come from FFmpegMetadataRetriever.
 * The result is delivered on AppScheduler's scheduler to a LoadListCallback. An empty result and
 * any error both end in onEmpty, and an error is also logged.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.audio.local;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import cn.galbelor.base.BaseApplication;

import com.solvevio.media.tools.FFmpegMetadataRetriever;

import analytics.log.ErrorLogger;

import app.audio3.AudioCoverHelper;

import rx.schedulers.Schedulers;
import rx.Observable;
import app.task.scheduler.AppScheduler;

import java.util.LinkedList;
import java.util.List;

public class LocalAudioListModel extends ViewModel {

    public void loadList(@NonNull final LoadListCallback callback) {
        Observable.<List<AudioCoverHelper>>create(subscriber -> {
            // A null projection returns all columns, sorted by the media store's default order.
            Cursor cursor = BaseApplication.getAppContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
            if (cursor == null) {
                // A null cursor becomes an error, so the callback receives onEmpty.
                subscriber.onError(new Throwable("LoadError"));
                return;
            }
            List<AudioCoverHelper> list = new LinkedList<>();
            AudioCoverHelper item;
            // One retriever is reused for every row; the finally block releases it and closes the
            // cursor even if a row throws.
            FFmpegMetadataRetriever retriever = new FFmpegMetadataRetriever();
            try {
            // On an empty cursor, moveToFirst leaves it after the last row, so the loop never runs
            // and the empty list leads to onEmpty.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                item = new AudioCoverHelper();
                item.id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                item.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                item.album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                item.albumId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                item.artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                item.localPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                retriever.setDataSource(item.localPath);
                // A missing or non-numeric duration or filesize makes parseLong throw, which ends
                // the whole scan and sends it to the error handler below.
                item.duration = Long.parseLong(retriever.extractMetadata("duration"));
                item.fileSize = Long.parseLong(retriever.extractMetadata("filesize"));
                list.add(item);
                cursor.moveToNext();
            }
            } finally {
                retriever.release();
                cursor.close();
            }

            subscriber.onNext(list);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(
                        auditLiteResourceEntry -> {
                            // The list is passed on only if it has at least one track.
                            if (auditLiteResourceEntry == null || auditLiteResourceEntry.isEmpty()) {
                                callback.onEmpty();
                                return;
                            }
                            callback.onLoaded(auditLiteResourceEntry);
                        }, throwable -> {
                            // Every failure, including a null cursor or an unreadable file, is
                            // shown to the caller as an empty list.
                            callback.onEmpty();
                            ErrorLogger.log(throwable);
                        });
    }

    /**
     * Exactly one of the two methods is called per loadList, on the AppScheduler thread.
     */
    public interface LoadListCallback {
        void onLoaded(List<AudioCoverHelper> list);

        void onEmpty();
    }
}
