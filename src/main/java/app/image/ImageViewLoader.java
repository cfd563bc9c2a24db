/*
 * Implements ImageLoader with ImageLoadBuilder, using the integer argument as a square resize
 * size. For example, 200 requests decoding toward 200x200. Both methods build identical loads, and
 * nothing happens when target or url is null.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

@RequiresApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class ImageViewLoader implements ImageLoader {
    @Override
    public void loadImage(Context context, int size, Drawable placeHolder, ImageView target, Uri url) {
        ImageLoadBuilder.with(context)
                .setResizeDimensions(size, size)
                .setPlaceholder(placeHolder)
                .setImageUri(url)
                .into(target);
    }

    @Override
    public void loadImageDefault(Context context, int size, Drawable placeHolder, ImageView target, Uri url) {
        ImageLoadBuilder.with(context)
                .setResizeDimensions(size, size)
                .setPlaceholder(placeHolder)
                .setImageUri(url)
                .into(target);
    }
}
