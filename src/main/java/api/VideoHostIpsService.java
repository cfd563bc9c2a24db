package api;

import app.net.apiconfig.ApiClient;

import cn.galbelor.zuiyouLite.api.config.ConfigService;
import cn.galbelor.zuiyouLite.json.config.VideoHostIpsConfigJson;

import rx.Observable;

/**
 * Asks the server for the IPs of the video CDN hosts.
 */
public class VideoHostIpsService {
    private final ConfigService service = ApiClient.create(ConfigService.class);

    public Observable<VideoHostIpsConfigJson> fetchVideoHostIps() {
        return service.getExtHostListConfig();
    }
}
