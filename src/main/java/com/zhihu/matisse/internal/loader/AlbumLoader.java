/*
 * Builds the album list in memory from one media-store query. The base CursorLoader fetches every
 * matching media newest first, and loadInBackground folds those rows into a MatrixCursor of
 * albums. The first row is always the all album with the total count. After it comes one row per
 * bucket, in the order of each bucket's newest media, with that media as cover. The type filter is
 * taken from the shared SelectionSpec when newInstance is called.
 */
package com.zhihu.matisse.internal.loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads the albums (buckets) of the media store that hold media of the picker's types: the
 * "all" album first, then one row per bucket with its newest media as cover and its count.
 */
public class AlbumLoader extends CursorLoader {
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_COUNT = "count";

    static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");
    private static final String[] COLUMNS = {"bucket_id", "bucket_display_name", COLUMN_URI, COLUMN_COUNT};
    /**
     * loadInBackground reads these by index: 0 is the id, 1 the bucket id, 2 the bucket name and 3
     * the MIME type, so keep this order.
     */
    private static final String[] PROJECTION = {MediaStore.Files.FileColumns._ID, "bucket_id",
            "bucket_display_name", MediaStore.MediaColumns.MIME_TYPE};

    private AlbumLoader(Context context, String selection, String[] selectionArgs) {
        // The newest-first order is what makes the first row seen for each bucket its cover.
        super(context, QUERY_URI, PROJECTION, selection, selectionArgs, MediaStore.MediaColumns.DATE_ADDED + " DESC");
    }

    public static CursorLoader newInstance(Context context) {
        SelectionSpec spec = SelectionSpec.getInstance();
        return new AlbumLoader(context, AlbumMediaLoader.typeSelection(spec), AlbumMediaLoader.typeArgs(spec));
    }

    @Override
    public Cursor loadInBackground() {
        Cursor media = super.loadInBackground();
        MatrixCursor albums = new MatrixCursor(COLUMNS);
        // LinkedHashMap keeps buckets in first-seen order, so the albums are listed by their
        // newest media.
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        String allCover = null;
        long total = 0;
        if (media != null) {
            try {
                while (media.moveToNext()) {
                    long id = media.getLong(0);
                    String bucketId = media.getString(1);
                    String mimeType = media.getString(3);
                    String cover = ContentUris.withAppendedId(contentUriOf(mimeType), id).toString();
                    // The very first row is the newest media overall, so it becomes the all
                    // album's cover.
                    if (allCover == null) {
                        allCover = cover;
                    }
                    total++;
                    Object[] row = buckets.get(bucketId);
                    if (row == null) {
                        buckets.put(bucketId, new Object[]{bucketId, media.getString(2), cover, 1L});
                    } else {
                        // Three rows of one bucket give a count of 1, then 2, then 3; each time
                        // the boxed Long is replaced.
                        row[3] = (Long) row[3] + 1;
                    }
                }
            } finally {
                // The source cursor is closed here; only the MatrixCursor goes back to the caller.
                media.close();
            }
        }
        // This row is added even when nothing matched, with count 0 and a null cover.
        albums.addRow(new Object[]{Album.ALBUM_ID_ALL, Album.ALBUM_NAME_ALL, allCover, total});
        for (Object[] row : buckets.values()) {
            albums.addRow(row);
        }
        return albums;
    }

    static Uri contentUriOf(String mimeType) {
        if (mimeType != null && mimeType.startsWith("video")) {
            return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        if (mimeType != null && mimeType.startsWith("image")) {
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        // A type that is neither image nor video falls back to the files uri.
        return QUERY_URI;
    }

    @Override
    public void onContentChanged() {
        // The albums are read once per load; a change is taken up by the next load.
    }
}
