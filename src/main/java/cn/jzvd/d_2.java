package cn.jzvd;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * Creates c_2 sources, so every request made through this factory is reported.
 */
public final class d_2 extends HttpDataSource.BaseFactory {
    public final String a;

    @Nullable
    public final TransferListener b;

    public final int c;

    public final int d;

    public final boolean e;

    public d_2(String userAgent, @Nullable TransferListener listener) {
        // Defaults are 8000 ms for connecting and for reading, with cross-protocol redirects off.
        this(userAgent, listener, 8 * 1000, 8 * 1000, false);
    }

    public d_2(String userAgent, @Nullable TransferListener listener, int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this.a = userAgent;
        this.b = listener;
        this.c = connectTimeoutMillis;
        this.d = readTimeoutMillis;
        this.e = allowCrossProtocolRedirects;
    }

    @Override
    public DefaultHttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        DefaultHttpDataSource dataSource = new c_2(a, c, d, e, defaultRequestProperties);
        if (b != null) {
            dataSource.addTransferListener(b);
        }
        return dataSource;
    }
}
