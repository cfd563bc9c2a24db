package cn.jzvd;

import android.util.Log;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * The engine's HTTP source factory: ExoPlayer's default HTTP source under the player's user
 * agent, with the transfer listener that watches the download, logging each source it opens.
 */
public class MonitoredHttpDataSourceFactory extends HttpDataSource.BaseFactory {
    private static final String TAG = "MonitoredHttpSource";
    private final String userAgent;
    private final TransferListener listener;

    public MonitoredHttpDataSourceFactory(String userAgent, TransferListener listener) {
        this.userAgent = userAgent;
        this.listener = listener;
    }

    @Override
    protected HttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        Log.d(TAG, "open http source");
        DefaultHttpDataSource dataSource = new DefaultHttpDataSource.Factory().setUserAgent(userAgent)
                .setDefaultRequestProperties(defaultRequestProperties.getSnapshot()).createDataSource();
        if (listener != null) {
            dataSource.addTransferListener(listener);
        }
        return dataSource;
    }
}
