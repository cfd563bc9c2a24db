package support

import android.content.Context
import util.NetworkUtils
import util.ToastUtils
import sg.selsavik.R

/**
 * Runs a login request once the device is online; offline it tells the user and sends nothing.
 */
object LoginChecker {

    @JvmStatic
    fun requestLoginByPwd(context: Context, login: () -> Unit) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(context.getString(R.string.error_net))
            return
        }
        login()
    }
}
