/*
 * A BaseAdLoader for splash slots that loads through a new AdMobNativeLoader and passes loaded ads
 * on unchanged. onDataUpdated turns an empty data list into an error callback.
 */
package app.ads;

import androidx.annotation.NonNull;

import app.collections.CollectionUtils;
import com.solvevio.advertisement.adbasic.bean.AdBasicInfo;

import adconfig.AdConfig;
import ad.loader.AdLoadManager;
import ad.loader.BaseAdLoader;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class SplashAdFilter extends BaseAdLoader {

    public SplashAdFilter(AdConfig request) {
        super(request);
    }

    @Override
    public boolean onLoaded(List<AdBasicInfo> adBasicList, JSONArray jsonArray, @NonNull Map<String, AdBasicInfo> mapWithUrl) {
        deliverLoaded(adBasicList, jsonArray, mapWithUrl);
        // Always reports the batch as handled.
        return true;
    }

    @Override
    public void onDataUpdated(List<AdBasicInfo> dataList) {
        if (CollectionUtils.isEmpty(dataList)) {
            String adslot = "";
            int adplace = 0;
            if (request != null) {
                adslot = request.getAdSlot();
                adplace = request.getAdPlace();
            }
            // When request is null, the error carries an empty slot and place 0.
            onError(0, "spalsh filter failed!", adslot, adplace);
        }
    }

    @Override
    public AdLoadManager getLoader() {
        // Each call creates a new loader with this filter's expireTime.
        return new AdMobNativeLoader(expireTime);
    }
}
