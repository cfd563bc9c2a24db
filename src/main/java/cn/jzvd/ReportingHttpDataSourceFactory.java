/*
 * Builds the HTTP sources the player reads through. Each createDataSourceInternal call makes a new
 * ReportingHttpDataSource from the user agent, timeouts and redirect flag fixed at construction,
 * together with the default request properties the base factory hands in. When a transfer listener
 * was given, it is attached to every source.
 */
package cn.jzvd;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * Creates ReportingHttpDataSource sources, so every request made through this factory is reported.
 */
public final class ReportingHttpDataSourceFactory extends HttpDataSource.BaseFactory {
    public final String userAgent;

    @Nullable
    public final TransferListener listener;

    public final int connectTimeoutMillis;

    public final int readTimeoutMillis;

    public final boolean allowCrossProtocolRedirects;

    public ReportingHttpDataSourceFactory(String userAgent, @Nullable TransferListener listener) {
        // Defaults are 8000 ms for connecting and for reading, with cross-protocol redirects off.
        this(userAgent, listener, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, false);
    }

    /**
     * Only stores the values; they are read again on each createDataSourceInternal call, so every
     * source from one factory shares them.
     */
    public ReportingHttpDataSourceFactory(String userAgent, @Nullable TransferListener listener, int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    @Override
    public DefaultHttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        // The declared return type is the DefaultHttpDataSource base, but the object is always the
        // reporting subclass.
        DefaultHttpDataSource dataSource = new ReportingHttpDataSource(userAgent, connectTimeoutMillis, readTimeoutMillis, allowCrossProtocolRedirects, defaultRequestProperties);
        // With a null listener the source carries no transfer listener, though it still reports
        // through its own sink.
        if (listener != null) {
            dataSource.addTransferListener(listener);
        }
        return dataSource;
    }
}
