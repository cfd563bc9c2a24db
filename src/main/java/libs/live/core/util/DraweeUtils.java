package libs.live.core.util;

import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

/** Loads a picture (animated ones play) into a drawee view; an empty url clears it. */
public final class DraweeUtils {

    private DraweeUtils() {
    }

    public static void loadUrl(SimpleDraweeView view, String url) {
        if (view == null) return;
        if (TextUtils.isEmpty(url)) {
            view.setController(null);
            return;
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setAutoPlayAnimations(true)
                .setOldController(view.getController())
                .build());
    }
}
