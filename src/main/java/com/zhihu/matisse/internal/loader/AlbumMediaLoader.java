/*
 * Builds a CursorLoader over AlbumLoader.QUERY_URI that keeps non-empty rows of the media types
 * the SelectionSpec singleton allows. Unless the album is the all-media album, it also narrows the
 * rows to that album's bucket, and it sorts them newest first. newInstance joins the selection
 * from typeSelection with the arguments from typeArgs, so the two must agree on the number of
 * placeholders. On a background load, if capture was asked for on the all-media album and the
 * device has a camera, a one-row capture cursor is put in front of the query result.
 */
package com.zhihu.matisse.internal.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

/**
 * Loads the media of one album, newest first, of the types the picker shows; with capture on, a
 * first row stands for the camera.
 */
public class AlbumMediaLoader extends CursorLoader {
    /**
     * The capture row in loadInBackground follows this column order value for value, so both must
     * list the same nine columns in the same order.
     */
    private static final String[] PROJECTION = {MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT, "duration", MediaStore.MediaColumns.DATE_ADDED};
    private static final String ORDER_BY = MediaStore.MediaColumns.DATE_ADDED + " DESC";

    private final boolean mEnableCapture;

    private AlbumMediaLoader(Context context, String selection, String[] selectionArgs, boolean capture) {
        super(context, AlbumLoader.QUERY_URI, PROJECTION, selection, selectionArgs, ORDER_BY);
        mEnableCapture = capture;
    }

    public static CursorLoader newInstance(Context context, Album album, boolean capture) {
        SelectionSpec spec = SelectionSpec.getInstance();
        String selection = typeSelection(spec);
        String[] args = typeArgs(spec);
        // For a single album, the type filter is wrapped in parentheses so its OR binds before the
        // bucket test. For example, with both types allowed, the selection is "((media_type=? OR
        // media_type=?) AND size>0) AND bucket_id=?" and the args are [image, video, albumId]. The
        // bucket id goes last to match the placeholder order.
        if (!album.isAll()) {
            selection = "(" + selection + ") AND bucket_id=?";
            String[] withBucket = new String[args.length + 1];
            System.arraycopy(args, 0, withBucket, 0, args.length);
            withBucket[args.length] = album.getId();
            args = withBucket;
        }
        // Capture stays on only for the all-media album, so a single album never gets the camera
        // row.
        return new AlbumMediaLoader(context, selection, args, capture && album.isAll());
    }

    /** Only pictures, only videos, or both, after the spec; empty files are left out. */
    static String typeSelection(SelectionSpec spec) {
        String size = MediaStore.MediaColumns.SIZE + ">0";
        // Either flag yields one placeholder, which matches the single argument typeArgs returns
        // for that case.
        if (spec.onlyShowImages() || spec.onlyShowVideos()) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + size;
        }
        return "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?) AND " + size;
    }

    static String[] typeArgs(SelectionSpec spec) {
        String image = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        String video = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        if (spec.onlyShowImages()) {
            return new String[]{image};
        }
        if (spec.onlyShowVideos()) {
            return new String[]{video};
        }
        return new String[]{image, video};
    }

    @Override
    public Cursor loadInBackground() {
        Cursor result = super.loadInBackground();
        if (!mEnableCapture || !getContext().getPackageManager().hasSystemFeature("android.hardware.camera")) {
            return result;
        }
        MatrixCursor capture = new MatrixCursor(PROJECTION);
        // Values follow PROJECTION: the capture id, a display name, an empty mime type, then zero
        // or empty for size, data, width, height, duration and date.
        capture.addRow(new Object[]{Item.ITEM_ID_CAPTURE, "Capture", "", 0, "", 0, 0, 0, 0});
        // A null query result still yields the capture row alone; otherwise the MergeCursor puts
        // the capture row at position 0.
        return result == null ? capture : new MergeCursor(new Cursor[]{capture, result});
    }

    /**
     * The empty body keeps the loader from reloading itself when its observed content changes.
     */
    @Override
    public void onContentChanged() {
        // The screens watch the media store themselves and reload.
    }
}
