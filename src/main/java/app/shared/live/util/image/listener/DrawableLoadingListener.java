package app.shared.live.util.image.listener;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Gets an image once it has loaded as a drawable. */
public interface DrawableLoadingListener {
    void onLoadingComplete(String imageUri, View view, Drawable res);
}
