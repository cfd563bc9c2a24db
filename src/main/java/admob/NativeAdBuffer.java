/*
 * Serves as an ad pool whose loaders are all AdmobNativeAd instances, one for each ad the pool
 * lacks.
 */
package admob;

import app.ads.pool.PoolAdLoader;
import app.ads.pool.AdPool;

import adconfig.AdConfig;

import java.util.ArrayList;
import java.util.List;

public class NativeAdBuffer extends AdPool {

    public NativeAdBuffer(AdConfig adConfig) {
        super(adConfig);
    }

    @Override
    public List<PoolAdLoader> createLoaders(int count) {
        List<PoolAdLoader> loaders = new ArrayList<>();
        // Makes count minus ads.size() loaders; for example, count 5 with 2 pooled ads gives 3,
        // and no loaders when the pool already holds count or more.
        for (int i = 0; i < count - ads.size(); i++) {
            loaders.add(new AdmobNativeAd());
        }
        return loaders;
    }

}
