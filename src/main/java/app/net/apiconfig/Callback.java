/*
 * Handed to the call adapter; gets the response, or request and error on failure.
 */
package app.net.apiconfig;

import okhttp3.Request;
import okhttp3.Response;

public interface Callback {

    void onSuccess(Response response);

    void onFailure(Request request, Throwable throwable);

}
