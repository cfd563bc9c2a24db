/*
 * Sends each batch through the API client's raw default LogService and maps the Rx result onto the
 * caller's StatCallback: completion calls onComplete and failure calls onError, while the next
 * value carries nothing.
 */
package app.statsender;

import org.json.JSONObject;

import analytics2.StatCallback;
import analytics2.StatSender;
import app.net.apiconfig.ApiClient;
import cn.galbelor.zuiyouLite.api.log.LogService;
import rx.Observer;

/**
 * Posts a batch of stat events ({"list":[...]}) to the stat endpoint of the app's API host.
 */
public class DefaultStatSender implements StatSender {

    @Override
    public boolean canSend() {
        // Sending is always allowed; no network or quota check happens here.
        return true;
    }

    @Override
    public void send(JSONObject event, final StatCallback callback) {
        ApiClient.createRawDefault(LogService.class)
                .sendActionLog(event)
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    // The response has no body, so only completion or error matters.
                    @Override
                    public void onNext(Void aVoid) {
                    }
                });
    }
}
