/*
 * Loads an image URL into a drawee view through a Fresco controller whose request blurs the
 * decoded bitmap with a box blur of 3 iterations at radius 25.
 */
package app.common.image.loader;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/** A room's cover as the background of the end screens: blurred, so the texts over it read. */
public final class CoverImageLoader {

    private CoverImageLoader() {
    }

    public static void load(String url, SimpleDraweeView view) {
        // A null view or an empty URL returns at once and leaves the view's current image in
        // place.
        if (view == null || TextUtils.isEmpty(url)) return;
        // Passing the old controller lets Fresco reuse it.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                        .setPostprocessor(new IterativeBoxBlurPostProcessor(3, 25))
                        .build())
                .build());
    }
}
