/*
 * Forwards caller-built parameter maps to StatLogger as "download" events under three labels: the
 * funnel, the transfer count and the transfer result. None of them passes a source, so each event
 * is sent with a null from value, and the maps are passed on as given.
 */
package app.analytics;

import cn.galbelor.base.BaseApplication;

import java.util.Map;

import analytics2.StatLogger;

public class DownloadFunnelReporter {
    public static void reportFunnel(Map<String, Object> params) {
        String event = "download";
        String label = "download_funnel";
        StatLogger.statWithContext(BaseApplication.getAppContext(), event, label, null, params);
    }

    public static void reportTransferCount(Map<String, Object> params) {
        String event = "download";
        String label = "download_transfer_count";
        StatLogger.statWithContext(BaseApplication.getAppContext(), event, label, null, params);
    }

    public static void reportTransferRet(Map<String, Object> params) {
        String event = "download";
        String label = "download_transfer_ret";
        StatLogger.statWithContext(BaseApplication.getAppContext(), event, label, null, params);
    }
}
