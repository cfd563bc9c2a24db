/*
 * Handles the page's save-image request. It reads imgUrl from the JSON payload and answers an
 * empty or non-network URL with a failure reply. Otherwise it asks the Fresco pipeline for the
 * encoded image, and an ImageDownloadCallback receives the result on the shared IO executor.
 */
package cn.galbelor.zuiyouLite.ui.webview;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import cn.melsania.jsbridge.data.JSSaveImage;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;

import com.facebook.common.util.UriUtil;
import com.facebook.imagepipeline.request.ImageRequest;

import jsbridge.JsCallback;
import jsbridge.JsHandler;

import app.json.JsonHelper;

import com.facebook.drawee.backends.pipeline.Fresco;

public class SaveImageHandler implements JsHandler {

    /**
     * The download and scan callbacks reach the host through this field; ImageDownloadCallback
     * stops without saving or replying when it is null.
     */
    public final Activity activity;

    public SaveImageHandler(Activity ac) {
        activity = ac;
    }

    @Override
    public void handle(String data, JsCallback callback) {
        JSSaveImage jsSaveImage = JsonHelper.parseObject(data, JSSaveImage.class);
        if (jsSaveImage == null || TextUtils.isEmpty(jsSaveImage.imgUrl)) {
            WebJsBridge.respond(callback, "download failed:Url empty", false);
            return;
        }

        Uri uri = Uri.parse(jsSaveImage.imgUrl);
        if (!UriUtil.isNetworkUri(uri)) {
            WebJsBridge.respond(callback, "download failed:Url not http or https", false);
            return;
        }
        ImageRequest request = ImageRequest.fromUri(uri);
        Fresco.getImagePipeline().fetchEncodedImage(request, Boolean.TRUE).subscribe(new ImageDownloadCallback(this, uri, callback), AppStorage.getExecutor().ioExecutor());
    }
}
