package storage;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Turns a media uri into a file uri where the file is on the device: a file uri or a bare path is
 * kept as a file uri, a content uri is looked up in the media store; any other uri is returned
 * as it is.
 */
public final class UriResolver {
    private UriResolver() {
    }

    public static Uri resolve(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null) {
            return Uri.fromFile(new File(uri.toString()));
        }
        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    if (path != null) return Uri.fromFile(new File(path));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return uri;
    }
}
