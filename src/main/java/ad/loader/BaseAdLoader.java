/*
 * Base for ad loaders that act as their own load callback. Construction prepares the request and
 * copies its placement ID, expiry and source name. startLoad binds the request and this loader to
 * the manager a subclass supplies. onLoaded2 merges incoming results into the stored JSON array
 * and map, then signals onDataUpdated.
 */
package ad.loader;

import android.text.TextUtils;

import com.solvevio.advertisement.adbasic.bean.AdBasicInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.json.JsonArrayUtils;
import adconfig.AdConfig;
import org.json.JSONArray;

public abstract class BaseAdLoader implements AdLoadCallback {

    public AdConfig request;
    public String placeId;
    public JSONArray adArray;
    public Map<String, AdBasicInfo> adMap;
    public long expireTime;
    public String sourceName;

    public BaseAdLoader(AdConfig request) {
        adArray = new JSONArray();
        adMap = new ConcurrentHashMap<>();
        this.request = request;
        if (this.request != null) {
            // prepare runs before the fields are copied, so they hold the prepared values; a later
            // setRequest does not refresh them.
            this.request.prepare();
            this.placeId = this.request.getPlaceId();
            this.expireTime = this.request.getExpireTime();
            this.sourceName = this.request.getSourceName();
        }
    }

    @Override
    public void onError(int errCode, String errMessage, String placeId, int adCount) {

    }

    /**
     * 获取广告位数据
     */
    public void startLoad() {
        AdLoadManager loader = getLoader();
        if (loader == null) {
            return;
        }
        // Loading stops without any callback when there is no manager, no request, or an empty
        // placement ID.
        if (request == null || TextUtils.isEmpty(request.getPlaceId())) {
            return;
        }
        // 设置请求参数和监听
        request.markLoadStart();
        loader.bind(request, this);
    }

    public void onLoaded2(List<AdBasicInfo> adInfoList, JSONArray adArray, Map<String, AdBasicInfo> adMap) {
        if (adArray != null && adArray.length() != 0) {
            this.adArray = JsonArrayUtils.appendAll(this.adArray, adArray);
        }
        if (adMap != null && !adMap.isEmpty()) {
            // New entries are put over the existing ones, so for a duplicate key the newest value
            // wins.
            for (Map.Entry<String, AdBasicInfo> entry : adMap.entrySet()) {
                this.adMap.put(entry.getKey(), entry.getValue());
            }
        }
        // adInfoList is not used here; onDataUpdated always receives null.
        onDataUpdated(null);
    }

    public void setRequest(AdConfig request) {
        this.request = request;
    }

    public abstract void onDataUpdated(List<AdBasicInfo> adInfoList);

    public abstract AdLoadManager getLoader();
}
