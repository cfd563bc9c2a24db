/*
 * Base for non-network ExoPlayer data sources that report timing for each request: the last status
 * code, connect time and transfer time delta, which TransferStatsListener reads. The segmented and
 * preloaded flags default to false.
 */
package cn.jzvd.cache;

import com.google.android.exoplayer2.upstream.BaseDataSource;

public abstract class TimedDataSource extends BaseDataSource {
    protected TimedDataSource() {
        super(false);
    }

    public abstract int getLastStatusCode();

    public abstract long getLastConnectTime();

    public abstract long getLastTransferTimeDelta();

    public boolean isSegmented() {
        return false;
    }

    public boolean isPreloaded() {
        return false;
    }

}
