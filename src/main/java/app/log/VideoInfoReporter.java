/*
 * Sends video info JSON to the server through a LogService.
 */
package app.log;

import cn.galbelor.zuiyouLite.api.log.LogService;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;

import org.json.JSONObject;

import app.net.apiconfig.ApiClient;

import rx.Observable;

public class VideoInfoReporter{

    public LogService logService;
    public LogService userLogService;

    public VideoInfoReporter() {
        // logService uses the client's default host, while userLogService uses the stat domain
        // read once, when the object is built.
        logService = ApiClient.getInstance().create(LogService.class);
        userLogService = ApiClient.getInstance().createWithHost(ConfigDataManager.getInstance().getStatDomain(),LogService.class);
    }

    public Observable<Void> reportVideoInfo(JSONObject jo) {
        // Reports go only to the stat-domain service.
        return userLogService.reportVideoInfo(jo);
    }
}
