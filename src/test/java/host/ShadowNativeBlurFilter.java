package host;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.nativecode.NativeBlurFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's blur for Fresco's native filters library (libnative-filters, a device's): the same iterated
 * box blur over the bitmap's pixels, row by row and column by column, so a blurred picture (the feed's
 * backdrop behind a single image) is drawn. Named in robolectric.properties.
 */
@Implements(value = NativeBlurFilter.class, isInAndroidSdk = false)
public class ShadowNativeBlurFilter {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void iterativeBoxBlur(Bitmap bitmap, int iterations, int radius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < iterations; i++) {
            blur(pixels, w, h, 1, w, radius);
            blur(pixels, h, w, w, 1, radius);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Averages each of the lines (length n, step along it, stride between lines) over 2*radius+1 pixels. */
    private static void blur(int[] pixels, int n, int lines, int step, int stride, int radius) {
        int[] line = new int[n];
        for (int l = 0; l < lines; l++) {
            for (int k = 0; k < n; k++) {
                line[k] = pixels[l * stride + k * step];
            }
            for (int k = 0; k < n; k++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int j = Math.max(0, k - radius); j <= Math.min(n - 1, k + radius); j++, count++) {
                    a += line[j] >>> 24;
                    r += line[j] >> 16 & 0xFF;
                    g += line[j] >> 8 & 0xFF;
                    b += line[j] & 0xFF;
                }
                pixels[l * stride + k * step] = a / count << 24 | r / count << 16 | g / count << 8 | b / count;
            }
        }
    }
}
