/*
 * Wraps each OkHttp call in a DiagnosisProbe that records the URL, host, method and whether the
 * request is tagged as an image, then sets a status on the probe and reports it. If proceed
 * throws, the probe gets a negative status (-3 for a socket timeout, -1 for any other IO error)
 * unless the message mentions Canceled, and the exception is always rethrown. If a response comes
 * back, the probe records its round-trip time, content type and either the code with the body
 * length or the code with the message.
 */
package app.network4;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import analytics.log.XlogLogger;
import cn.galbelor.zuiyouLite.common.network.diagnosis.DiagnosisProbe;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DiagnosisInterceptor implements Interceptor {
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {

        final Request request = chain.request();
        final HttpUrl requestURL = request.url();
        final String url = requestURL.toString();
        final String domain = requestURL.host();
        final String method = request.method();
        // String.valueOf turns a missing header into the text "null", so contains never sees null
        // and only a header value containing image marks the probe.
        final boolean isImageRequest = String.valueOf(request.header("Request-Type")).contains("image");

        final DiagnosisProbe diagnosisProbe = DiagnosisProbe.create(url, domain, method, isImageRequest);
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // Messages containing Canceled skip both logging and reporting, but the exception is
            // still rethrown below.
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Canceled")) {
                //   the call is cancelled
            } else {
                XlogLogger.log("Network", e);

                if (e instanceof SocketTimeoutException) {
                    diagnosisProbe.setStatusWithError(-3, String.valueOf(e));
                } else {
                    diagnosisProbe.setStatusWithError(-1, String.valueOf(e));
                }

                diagnosisProbe.report();
            }

            throw e;
        }

        // Round-trip time in milliseconds from the response timestamps, e.g. sent at 1000 and
        // received at 1250 gives 250.
        diagnosisProbe.setConnectTime(response.receivedResponseAtMillis() - response.sentRequestAtMillis());

        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            final String responseMessage = response.message();
            final int responseCode = response.code();
            diagnosisProbe.setContentType(responseBody.contentType());
            if (response.isSuccessful()) {
                // OkHttp reports a content length of -1 when it is unknown, and that value is
                // recorded as is.
                diagnosisProbe.setStatusWithLength(responseCode, responseBody.contentLength());
            } else {
                diagnosisProbe.setStatusWithError(responseCode, responseMessage);
            }
        } else {
            // Status -2 marks a response without a body, and no content type is set in that case.
            diagnosisProbe.setStatusWithError(-2, "No ResponseBody");
        }
        diagnosisProbe.report();

        return response;
    }

}
