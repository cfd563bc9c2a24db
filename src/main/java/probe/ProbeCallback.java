package probe;

import cn.galbelor.zuiyouLite.util.cndprobe.bean.CDNProbeData;

/**
 * Hears how probing one CDN address ended.
 */
public interface ProbeCallback {
    void onComplete(CDNProbeData data);

    void onError(CDNProbeData data, Exception e);
}
