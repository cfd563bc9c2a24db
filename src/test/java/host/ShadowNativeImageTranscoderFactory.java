package host;

import com.facebook.imagepipeline.nativecode.NativeImageTranscoderFactory;
import com.facebook.imagepipeline.transcoder.ImageTranscoderFactory;
import com.facebook.imagepipeline.transcoder.SimpleImageTranscoderFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's JPEG transcoder for Fresco, whose native one (libnative-imagetranscoder) is a device's: the
 * factory hands out Fresco's own Java transcoder, so a downloaded JPEG is resized and drawn instead of
 * stopping at an UnsatisfiedLinkError its executor swallows. Named in robolectric.properties.
 */
@Implements(value = NativeImageTranscoderFactory.class, isInAndroidSdk = false)
public class ShadowNativeImageTranscoderFactory {
    @Implementation
    protected static ImageTranscoderFactory getNativeImageTranscoderFactory(int maxBitmapSize,
            boolean useDownSamplingRatio, boolean ensureTranscoderLibraryLoaded) {
        return new SimpleImageTranscoderFactory(maxBitmapSize);
    }
}
