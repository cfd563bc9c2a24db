/*
 * Holds two static helpers: an API-level check and a check that a Uri has a path, a scheme and an
 * authority.
 */
package app.collections

import android.net.Uri
import android.os.Build
import android.text.TextUtils

object UriUtils {

    @JvmStatic
    fun isAndroidROrAbove(): Boolean {
        // Greater than Q (API 29) means API 30 (R) or later.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
    }

    @JvmStatic
    fun isValidUri(uri: Uri?): Boolean {
        // Null, or any empty path, scheme or authority, gives false.
        return if (uri == null) {
            false
        } else !TextUtils.isEmpty(uri.path)
            && !TextUtils.isEmpty(uri.getScheme())
            && !TextUtils.isEmpty(uri.getAuthority())
    }

}
