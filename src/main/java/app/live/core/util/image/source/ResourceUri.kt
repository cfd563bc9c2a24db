package app.live.core.util.image.source

import android.content.ContentResolver
import android.net.Uri
import cn.galbelor.base.BaseApplication

/**
 * An image of the app's own resources as a URI the image loaders take.
 */
object ResourceUri {

    @JvmStatic
    fun fromResId(resId: Int): Uri = Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(BaseApplication.getAppContext().packageName)
        .appendPath(resId.toString())
        .build()
}
