package sdk.live.core.utils.image.listener

import android.graphics.drawable.Drawable
import android.view.View

/** Told when an image the live module asked for has loaded (or failed: the drawable is null). */
abstract class ImageLoadListener {
    abstract fun onLoadingComplete(url: String?, view: View?, loadedImage: Drawable?)

    open fun onLoadingFailed(url: String?, view: View?, cause: Throwable?) {
        onLoadingComplete(url, view, null)
    }
}
