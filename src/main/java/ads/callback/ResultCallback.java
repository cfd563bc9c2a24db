/*
 * Callback that receives one AdReportEvent per reported result.
 */
package ads.callback;

import app.data.callback.AdReportEvent;

public interface ResultCallback {
    /**
     * 上报结果。
     */
    void onResult(AdReportEvent event);
}
