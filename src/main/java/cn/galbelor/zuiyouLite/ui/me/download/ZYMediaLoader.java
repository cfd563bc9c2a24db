/*
 * Queries MediaStore's external Files table for image and video rows whose file path lies under
 * the app's DCIM folder and whose size is positive, newest first. A private constructor plus
 * newInstance fixes the query. Because onContentChanged is overridden with an empty body,
 * MediaStore change notifications do not trigger a reload.
 */
package cn.galbelor.zuiyouLite.ui.me.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

public class ZYMediaLoader extends CursorLoader {
    @SuppressLint("InlinedApi")
    private final static String[] PROJECTION =
            new String[]{
                    MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE,
                    MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
                    MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DURATION};
    // image or video rows in the app's DCIM folder with non-empty size and data
    private final static String SELECTION =
            "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                    + " OR "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)"
                    + " AND " + MediaStore.MediaColumns.SIZE + ">0"
                    + " AND " + MediaStore.MediaColumns._ID + ">0"
                    + " AND " + MediaStore.Images.Media.DATA + " like ?"
                    + " AND " + MediaStore.MediaColumns.DATA + " !=''";
    /**
     * The Files table holds every media type, so SELECTION filters on MEDIA_TYPE to keep only
     * images and videos.
     */
    private final static Uri QUERY_URI = MediaStore.Files.getContentUri("external");

    @SuppressLint("InlinedApi")
    private final static String ORDER_BY = MediaStore.MediaColumns.DATE_ADDED + " DESC";

    private ZYMediaLoader(Context context, String selection, String[] selectionArgs) {
        super(context, QUERY_URI, PROJECTION, selection, selectionArgs, ORDER_BY);
    }

    /**
     * The order must match the three placeholders in SELECTION: image type, video type, then the
     * LIKE pattern, whose % wildcards allow any prefix and suffix around the folder segment.
     */
    private static String[] getSelectionAlbumArgs() {
        return new String[]{
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
                "%/DCIM/SelsaVik%"
        };
    }

    /**
     * 初始化
     */
    public static CursorLoader newInstance(Context context) {
        // The only way to create this loader, since the constructor is private.
        return new ZYMediaLoader(context, SELECTION, getSelectionAlbumArgs());
    }

    @Override
    public Cursor loadInBackground() {
        // Just runs the query built by CursorLoader.
        return super.loadInBackground();
    }

    @Override
    public void onContentChanged() {
        // content changes are ignored
    }
}
