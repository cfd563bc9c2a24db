/*
 * Wraps ExoPlayer's default HTTP source so each open, read and close is reported to the shared
 * DataSourceEventSink, while results and exceptions pass through unchanged. Opens are timed and
 * reported with a status code and message.
 */
package cn.jzvd;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

/**
 * Reports each open, read and close to the DataSourceEventSink instance.
 */
public class ReportingHttpDataSource extends DefaultHttpDataSource {
    public ReportingHttpDataSource(@Nullable String userAgent, int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects, @Nullable RequestProperties defaultRequestProperties) {
        super(userAgent, connectTimeoutMillis, readTimeoutMillis, allowCrossProtocolRedirects, defaultRequestProperties);
    }

    @Override
    public void close() throws HttpDataSourceException {
        // onClose runs only after super.close() returns, so a failed close goes unreported.
        super.close();
        DataSourceEventSink.getInstance().onClose();
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        // Wall-clock start; elapsed milliseconds are reported on success and failure alike.
        var st = System.currentTimeMillis();
        try {
            var result = super.open(dataSpec);
            // Every successful open reports status 200.
            DataSourceEventSink.getInstance().onOpen(dataSpec.uri.toString(), 200, (int)(System.currentTimeMillis() - st), "");
            return result;
        } catch (HttpDataSourceException e) {
            // Errors other than a bad response code report status 0.
            var statusCode = 0;
            var message = e.getMessage();
            if (e instanceof HttpDataSource.InvalidResponseCodeException) {
                statusCode = ((HttpDataSource.InvalidResponseCodeException)e).responseCode;
                message = e.getMessage();
            }
            DataSourceEventSink.getInstance().onOpen(dataSpec.uri.toString(), statusCode, (int)(System.currentTimeMillis() - st), message);
            // Rethrown so the player still sees the failure.
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
        var bytesRead = super.read(buffer, offset, length);
        // onRead gets super.read's return value, and onReadOffset gets the caller's offset into
        // buffer.
        DataSourceEventSink.getInstance().onRead(bytesRead);
        DataSourceEventSink.getInstance().onReadOffset(offset);

        return bytesRead;
    }
}
