package ads.callback;

import com.solvevio.advertisement.AdLoadException;
import com.solvevio.advertisement.adbasic.bean.AdBasicInfo;

import app.ads.pool.PoolAdLoader;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Receives the outcome of one loader: the loaded ads with the raw response and waterfall map, or
 * the failure.
 */
public interface AdLoadCallback {
    /**
     * 物料加载完成。
     *
     * @param loader 对应的loader。
     * @param ads 拉取成功的结果。
     */
    void onAdLoaded(PoolAdLoader loader, List<AdBasicInfo> ads, JSONArray originResponse, Map<String, AdBasicInfo> waterfallMap);

    /**
     * 加载失败时调用。
     *
     * @param loader loader。
     * @param exception loader抛出的异常。
     */
    void onAdLoadFailed(PoolAdLoader loader, AdLoadException exception);
}
