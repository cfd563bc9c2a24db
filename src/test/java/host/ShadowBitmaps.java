package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.facebook.imagepipeline.nativecode.Bitmaps;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's bitmap copy for Fresco's postprocessors (libimagepipeline, a device's): the source's pixels
 * drawn onto the destination of the same size. Named in robolectric.properties.
 */
@Implements(value = Bitmaps.class, isInAndroidSdk = false)
public class ShadowBitmaps {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void copyBitmap(Bitmap dest, Bitmap src) {
        dest.eraseColor(0);
        new Canvas(dest).drawBitmap(src, 0, 0, null);
    }
}
