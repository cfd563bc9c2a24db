/*
 * Drives one WebView at a time for the god-comment question sheet. load destroys any previously
 * held WebView and wires clients and settings onto the new one. It then shows the sheet's loading
 * indicator and loads the URL with device info appended. The indicator is hidden by whichever
 * comes first: page progress reaching 90, or a 5-second timeout on the main-thread handler.
 * registerJsHandlers adds the bridge calls the page can make, and its closeWindow handler releases
 * the held WebView.
 */
package cn.galbelor.zuiyouLite.ui.dialog

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import app.net.domain.ApiUrls
import app.web.params.FileChooserChromeClient
import web.GodCommentWebViewClient
import app.web.params.WebViewSetup
import cn.melsania.jsbridge.data.JSOpen
import cn.melsania.jsbridge.data.JSSupport
import cn.galbelor.zuiyouLite.databinding.SendGodCommentQuestionBottomSheetDialogBinding
import cn.galbelor.zuiyouLite.ui.webview.DeviceInfoUtil
import cn.galbelor.zuiyouLite.ui.webview.RoundWebViewNew
import jsbridge.JsCallback
import bridge.JsDefaultHandler
import org.json.JSONObject
import utils.DensityUtil

/**
 * 管理 SendGodCommentQuestion 弹窗中 WebView 的加载、释放与 JS bridge 注册。
 */
object GodCommentWebDialog {

    /**
     * The only reference kept, so release can tear down the previous view on the next load or on
     * close.
     */
    private var webView: RoundWebViewNew? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun load(
        webView: RoundWebViewNew?,
        url: String,
        binding: SendGodCommentQuestionBottomSheetDialogBinding?,
    ) {
        release()
        val chromeClient = ProgressWebChromeClient(binding)
        this.webView = webView
        webView?.apply {
            webViewClient = GodCommentWebViewClient(this@apply)
            setWebChromeClient(chromeClient)
            WebViewSetup.configure(
                this,
                null,
                "2.42.0"
            )
            isVerticalScrollBarEnabled = false
            DensityUtil.adaptWebView(this@apply)
            setWebChromeClient(chromeClient)
            DensityUtil.adaptWebView(this@apply)
            binding?.loading?.show()
            // Fallback that hides the indicator after 5 s even if progress never reaches 90.
            mainHandler.postDelayed({ dismissLoading(binding) }, 5_000L)
            loadUrl(DeviceInfoUtil.appendDeviceInfo(null, url))
        }
    }

    private fun dismissLoading(binding: SendGodCommentQuestionBottomSheetDialogBinding?) {
        binding?.loading?.hide()
        // Passing null removes every pending callback on this handler, including the timeout from
        // any earlier load.
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun release() {
        webView?.apply {
            // Child views are removed before destroy, and the reference is then cleared so a later
            // release does nothing.
            removeAllViews()
            destroy()
        }
        webView = null
    }

    fun registerJsHandlers(
        webView: RoundWebViewNew?,
        jsOpenCallback: ((JSOpen) -> Unit)?,
        jsCloseCallback: (() -> Unit)?,
    ) {
        webView?.setDefaultHandler(JsDefaultHandler())
        webView?.registerHandler("checkJsApi", JSSupport.bridgeHandler)
        webView?.registerHandler("closeWindow") { _: String?, _: JsCallback? ->
            jsCloseCallback?.invoke()
            release()
        }
        // Replies with a JSON object holding the common request parameters; with no callback there
        // is nobody to answer, so it returns early.
        webView?.registerHandler("getDeviceInfo") { _: String?, callback: JsCallback? ->
            callback ?: return@registerHandler
            val result = JSONObject()
            ApiUrls.fillCommonParams(result)
            callback.onCallBack(result.toString())
        }
    }

    private class ProgressWebChromeClient(
        private val binding: SendGodCommentQuestionBottomSheetDialogBinding?,
    ) : FileChooserChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Hiding here does not cancel the 5-second timeout, which will later call hide again.
            if (newProgress >= 90) binding?.loading?.hide()
        }
    }
}
