package app.shared.live.util.image.listener;

import android.graphics.Bitmap;
import android.view.View;

/** Gets an image once it has loaded as a bitmap. */
public interface BitmapLoadingListener {
    void onLoadingComplete(String imageUri, View view, Bitmap bitmap);
}
