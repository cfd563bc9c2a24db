package media;

import android.graphics.Bitmap;

/**
 * A source that hands over a ready bitmap.
 */
public interface BitmapSource extends SourceHolder {
    Bitmap getBitmap();
}
