/*
 * Loads an image from a URI into an ImageView with a placeholder, given a context and an integer
 * parameter.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(Context context, int placeHolderResId, Drawable placeHolder, ImageView target, Uri url);

    void loadImageDefault(Context context, int placeHolderResId, Drawable placeHolder, ImageView target, Uri url);
}
