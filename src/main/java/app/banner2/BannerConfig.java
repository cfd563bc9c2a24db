/*
 * Holds banner settings read from JSON. After deserialization it removes every banner whose url
 * fails the supported-host check, so the list keeps only banners that pass.
 */
package app.banner2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.json.SerializationCallbacks;

import com.google.gson.annotations.SerializedName;

import app.collections.CollectionUtils;

import cn.galbelor.zuiyouLite.widget.banner.BannerItem;

import scheme.SchemeUtil;

public class BannerConfig implements SerializationCallbacks {

    @SerializedName("interval")
    private int interval;
    @SerializedName("banners")
    public List<BannerItem> banners = new ArrayList<>();

    /**
     * Clamps the stored interval into 5 to 7. For example, 3 gives 5, 6 gives 6 and 10 gives 7.
     */
    public int getInterval() {
        if (interval >= 5) {
            if (interval > 7) {
                return 7;
            }
            return interval;
        }
        return 5;
    }

    @Override
    public void finishDeserialization() {
        if (!CollectionUtils.isEmpty(banners)) {
            Iterator<BannerItem> iterator = banners.iterator();
            while (iterator.hasNext()) {
                if (!SchemeUtil.isSupportedHost(iterator.next().url))
                    iterator.remove();
            }
        }
    }

    @Override
    public void finishSerialization() {
    }
}
