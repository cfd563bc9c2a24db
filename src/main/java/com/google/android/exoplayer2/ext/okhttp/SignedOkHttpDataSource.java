package com.google.android.exoplayer2.ext.okhttp;

import static com.google.android.exoplayer2.util.Util.castNonNull;
import static java.lang.Math.min;
import static java.lang.Thread.currentThread;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.util.Predicate;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.ext.okhttp.checker.MediaChecker;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.log.XlogLogger;

import okhttp3.Call;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An {@link HttpDataSource} that delegates to Square's {@link Call.Factory}.
 *
 * <p>Note: HTTP request headers will be set using all parameters passed via (in order of decreasing
 * priority) {@link #setRequestProperty} and the default parameters used to construct the instance.
 */
public class SignedOkHttpDataSource extends BaseDataSource implements HttpDataSource {

    public final static  String CRC_HEADER_KEY  = "x-oss-hash-crc64ecma";

    static {
        // Registers this module's name with ExoPlayer's library info when the class is loaded.
        ExoPlayerLibraryInfo.registerModule("goog.exo.okhttp");
    }

    /**
     * Compared in open() against the current Unix time in seconds. Zero or a negative value turns
     * off the refresh before connecting.
     */
    private final long expiredTime;


    @Nullable
    private final SignedURLUpdater signedURLUpdater;

    @Nullable
    private final CacheControl cacheControl;
    @Nullable
    private final HttpDataSource.RequestProperties defaultRequestProperties;
    private final HttpDataSource.RequestProperties requestProperties;

    @Nullable private Predicate<String> contentTypePredicate;
    private final Call.Factory callFactory;

    @Nullable private DataSpec dataSpec;
    @Nullable private Response response;
    @Nullable private InputStream responseByteStream;
    private boolean opened;

    private long bytesSkipped;
    private long bytesRead;

    private long bytesToSkip;
    private long bytesToRead;

    private long lastConnectTime ; //上次连接所用的时间,毫秒
    private long lastTransferTimeDelta; // 上次读取所用的时间,毫秒
    private int  lastStatusCode ; //上次返回的状态码

    /**
     * Holds the last buffer passed to readInternal without keeping it alive. It is replaced
     * whenever a different array arrives.
     */
    public WeakReference<byte[]>  mBufferWeakReference;

    private MediaChecker checker;


    /**
     * Once set, this URL is requested instead of dataSpec.uri. It is kept across open() calls, so
     * a later open reuses it.
     */
    private String newUrl;

    public SignedOkHttpDataSource(
            Call.Factory callFactory,
            long expiredTime,
            @Nullable SignedURLUpdater signedURLUpdater,
            @Nullable Predicate<String> contentTypePredicate) {
        // Chains with no cache control, no default request properties and no media checker.
        this(
                callFactory,
                expiredTime,
                signedURLUpdater,
                contentTypePredicate,
                null,
                null,
                null);

    }

    public SignedOkHttpDataSource(
            Call.Factory callFactory,
            long expiredTime,
            @Nullable SignedURLUpdater signedURLUpdater,
            @Nullable Predicate<String> contentTypePredicate,
            @Nullable CacheControl cacheControl,
            @Nullable RequestProperties defaultRequestProperties,
            MediaChecker checker) {
        super(/* isNetwork= */ true);
        this.callFactory = Assertions.checkNotNull(callFactory);
        this.expiredTime = expiredTime;
        this.signedURLUpdater = signedURLUpdater;
        this.contentTypePredicate = contentTypePredicate;
        this.cacheControl = cacheControl;
        this.defaultRequestProperties = defaultRequestProperties;
        this.requestProperties = new RequestProperties();
        this.checker =checker ;
    }


    public void setContentTypePredicate(
            @Nullable Predicate<String> contentTypePredicate) {
        this.contentTypePredicate = contentTypePredicate;
    }


    public long getLastConnectTime() {
        return lastConnectTime;
    }

    public int getLastStatusCode() {
        return lastStatusCode;
    }


    public long getLastTransferTimeDelta() {
        return lastTransferTimeDelta;
    }

    @Override
    public void setRequestProperty(String name, String value) {
        Assertions.checkNotNull(name);
        Assertions.checkNotNull(value);
        requestProperties.set(name, value);
    }

    @Override
    public void clearRequestProperty(String name) {
        Assertions.checkNotNull(name);
        requestProperties.remove(name);
    }

    @Override
    public void clearAllRequestProperties() {
        requestProperties.clear();
    }

    @Override
    public int getResponseCode() {
        // Returns -1 while no response is held, that is before open() or after the connection is
        // closed.
        return response == null ? -1 : response.code();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return response == null ? Collections.emptyMap() : response.headers().toMultimap();
    }

    @Nullable
    @Override
    public Uri getUri() {
        return response == null ? null : Uri.parse(response.request().url().toString());
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        // The byte counters are reset on each open. bytesToSkip and bytesToRead are recomputed
        // from the response below.
        this.dataSpec = dataSpec;
        bytesRead = 0;
        bytesSkipped = 0;
        transferInitializing(dataSpec);
        // The refresh before connecting runs only when no replacement URL exists yet and an expiry
        // is set. Both times are in seconds.
        if (TextUtils.isEmpty(newUrl) && expiredTime > 0 ){
                long nowTime = System.currentTimeMillis() / 1000;
                if (nowTime >= expiredTime && signedURLUpdater != null){
                    newUrl = signedURLUpdater.updateUrl(dataSpec.uri.toString());
                }
        }

        Response response;
        ResponseBody responseBody;
        Request request;
        boolean hasTriedUpdateUrl  = false;

        while (true) {
             // With a replacement URL, a copy of dataSpec carries the new URI plus the body,
             // positions, length, key and flags. Errors and transfer events still use the original
             // dataSpec.
             request = TextUtils.isEmpty(newUrl)?makeRequest(dataSpec):makeRequest(new DataSpec(Uri.parse(newUrl),dataSpec.httpBody,dataSpec.absoluteStreamPosition,
                    dataSpec.position,dataSpec.length,dataSpec.key,dataSpec.flags));
            try {
                // The start time is in nanoseconds. lastConnectTime is converted to milliseconds
                // by dividing by 1,000,000.
                long connectStartTimeMillis = System.nanoTime();
                this.response = FirebasePerfOkHttpClient.execute(callFactory.newCall(request));
                lastConnectTime = (System.nanoTime() - connectStartTimeMillis) / 1000000L;
                response = this.response;
                responseBody = Assertions.checkNotNull(response.body());
                responseByteStream = responseBody.byteStream();
                if (checker != null){
                  checker.setMetaData(this.response.headers());
                }
            } catch (IOException e) {
                // On a connection failure, the updater is asked for another URL and the request is
                // retried. Without an updater, or when it returns an empty URL, the failure is
                // thrown.
                if (signedURLUpdater != null) {
                    XlogLogger.logError("MEDIA_URLUpdater","start pick a url old = " +  request.url() + " e = ");

                    newUrl = signedURLUpdater.pickUrl();


                    XlogLogger.logError("MEDIA_URLUpdater","end try pick a url = " + newUrl);

                    if (!TextUtils.isEmpty(newUrl)){
                      continue;
                    }
                }
                throw new HttpDataSourceException( "Unable to connect to " + dataSpec.uri, e, dataSpec, HttpDataSourceException.TYPE_OPEN);
            }

            int responseCode = response.code();
            lastStatusCode = responseCode;
            //r如果url过期了，重新更新，再尝试一次 (最多两次)
            if (!hasTriedUpdateUrl) {
                // The response-based expiry check runs at most once per open(): hasTriedUpdateUrl
                // stops a second refresh.
                if (signedURLUpdater != null &&  signedURLUpdater.isUrlExpired(request.url().toString() , responseCode)) {
                    newUrl = signedURLUpdater.updateUrl(request.url().toString());

                    if (!TextUtils.isEmpty(newUrl)){
                       hasTriedUpdateUrl = true;
                       closeConnectionQuietly();
                       continue;
                    }
                }
            }

            // Check for a valid response code.
            if (!response.isSuccessful()) {
                Map<String, List<String>> headers = response.headers().toMultimap();

                // The headers are read before closing, because closing drops the held response.
                closeConnectionQuietly();
                InvalidResponseCodeException exception =
                        new InvalidResponseCodeException(
                                responseCode, response.message(), headers, dataSpec);
                // 416 is HTTP Range Not Satisfiable. The attached cause lets callers recognise it
                // in the exception chain.
                if (responseCode == 416) {
                    exception.initCause(new DataSourceException(0));
                }
                throw exception;
            }

            // Check for a valid content type.
            MediaType mediaType = responseBody.contentType();
            String contentType = mediaType != null ? mediaType.toString() : "";
            // A missing content type is tested as an empty string, so the predicate must accept ""
            // to allow such responses.
            if (contentTypePredicate != null && !contentTypePredicate.test(contentType)) {
                closeConnectionQuietly();
                throw new InvalidContentTypeException(contentType, dataSpec);
            }

            // If we requested a range starting from a non-zero position and received a 200 rather than a
            // 206, then the server does not support partial requests. We'll need to manually skip to the
            // requested position.
            bytesToSkip = responseCode == 200 && dataSpec.position != 0 ? dataSpec.position : 0;

            // Determine the length of the data to be read, after skipping.
            if (dataSpec.length != C.LENGTH_UNSET) {
                bytesToRead = dataSpec.length;
            } else {
                // A requested length takes precedence over Content-Length. With no requested
                // length, a Content-Length of 5000 and 1000 bytes to skip gives 4000 to read; an
                // unknown Content-Length leaves LENGTH_UNSET.
                long contentLength = responseBody.contentLength();
                bytesToRead = contentLength != -1 ? (contentLength - bytesToSkip) : C.LENGTH_UNSET;
            }

            // opened gates close(), so transferEnded is reported only for sources whose open()
            // returned.
            opened = true;
            transferStarted(dataSpec);

            return bytesToRead;

        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws HttpDataSourceException {
        try {
            // A pending skip runs on the first read, so skipped bytes are reported through
            // bytesTransferred but never added to bytesRead.
            skipInternal();
            return readInternal(buffer, offset, readLength);
        } catch (IOException e) {
            throw new HttpDataSourceException(
                    e, Assertions.checkNotNull(dataSpec), HttpDataSourceException.TYPE_READ);
        }
    }

    @Override
    public void close() throws HttpDataSourceException {
        // Only the first close after a successful open reports the transfer end and closes the
        // body.
        if (opened) {
            opened = false;
            transferEnded();
            closeConnectionQuietly();
        }
    }

    // Internal methods.

    /** Closes the current connection quietly, if there is one. */
    private void closeConnectionQuietly() {
        if (response != null) {
            Assertions.checkNotNull(response.body()).close();
            response = null;
        }
        // The stream is cleared even without a response, so no later read uses the old stream.
        responseByteStream = null;
    }
    
    /**
     * Instance request properties override default ones with the same name, because they are put
     * into the map second.
     */
    private Request makeRequest(DataSpec dataSpec) throws HttpDataSourceException {
        long position = dataSpec.position;
        long length = dataSpec.length;

        HttpUrl url = HttpUrl.parse(dataSpec.uri.toString());
        // A URL that cannot be parsed fails the open as TYPE_OPEN before any network call.
        if (url == null) {
            throw new HttpDataSourceException("Malformed URL", dataSpec, HttpDataSourceException.TYPE_OPEN);
        }

        Request.Builder builder = new Request.Builder().url(url);
        if (cacheControl != null) {
            builder.cacheControl(cacheControl);
        }

        Map<String, String> headers = new HashMap<>();
        if (defaultRequestProperties != null) {
            headers.putAll(defaultRequestProperties.getSnapshot());
        }

        headers.putAll(requestProperties.getSnapshot());

        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }

        // Range is sent unless the whole resource is requested (position 0, unset length). For
        // example, position 100 with length 50 gives "bytes=100-149", and position 100 with an
        // unset length gives "bytes=100-".
        if (!(position == 0 && length == -1)) {
            String rangeRequest = "bytes=" + position + "-";
            if (length != -1) {
                rangeRequest += (position + length - 1);
            }
            builder.addHeader("Range", rangeRequest);
        }

        // Without FLAG_ALLOW_GZIP the server is asked for an uncompressed body, so byte counts and
        // range offsets refer to the stored bytes.
        if (!dataSpec.isFlagSet(DataSpec.FLAG_ALLOW_GZIP)) {
            builder.addHeader("Accept-Encoding", "identity");
        }

        @Nullable RequestBody requestBody = null;
        byte[] body = dataSpec.httpBody;

        if (body != null) {
           requestBody =  RequestBody.create(null, body);
        } else if (dataSpec.httpMethod == DataSpec.HTTP_METHOD_POST) {
           // A POST with no body still gets an empty one, because OkHttp rejects a POST without a
           // request body.
           requestBody =  RequestBody.create(null, Util.EMPTY_BYTE_ARRAY);
        }

        builder.method(dataSpec.getHttpMethodString(), requestBody);

        return builder.build();
    }

    /**
     * Attempts to read {@code length} bytes of data and stores them into {@code buffer}, starting at
     * index {@code offset}.
     *
     * <p>This method blocks until at least one byte of data can be read, the end of the opened range
     * is detected, or an exception is thrown.
     *
     * @param buffer The buffer into which the read data should be stored.
     * @param offset The start offset within {@code buffer} at which data should be written.
     * @param readLength The maximum number of bytes to read.
     * @return The number of bytes read, or {@link C#RESULT_END_OF_INPUT} if the end of the opened
     *     range is reached.
     * @throws IOException If an error occurs reading from the source.
     */
    private int readInternal(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        }
        if (bytesToRead != C.LENGTH_UNSET) {
            // With a known length, each read is capped to what remains. For example, with 4000 to
            // read and 3900 already read, a readLength of 1024 becomes 100.
            long bytesRemaining = bytesToRead - bytesRead;
            if (bytesRemaining == 0) {
                return C.RESULT_END_OF_INPUT;
            }
            readLength = (int) min(readLength, bytesRemaining);
        }

        // Measures this single stream read in milliseconds; VideoTransferListener sums these
        // values.
        long connectStartTimeMillis = System.nanoTime();
        int read = castNonNull(responseByteStream).read(buffer, offset, readLength);

        lastTransferTimeDelta = (System.nanoTime() - connectStartTimeMillis) / 1000000L;

        // An early end of stream is an error when the length is known. With an unknown length it
        // is the normal end.
        if (read == -1) {
            if (bytesToRead != C.LENGTH_UNSET) {
                // End of stream reached having not read sufficient data.
                throw new EOFException();
            }
            return C.RESULT_END_OF_INPUT;
        }
        if (checker != null){
            // The checker receives the absolute stream position of this chunk's first byte:
            // absoluteStreamPosition plus the bytes already read.
            checker.read(buffer,offset,read,dataSpec.absoluteStreamPosition + bytesRead);
        }

        if(mBufferWeakReference == null){
           mBufferWeakReference = new WeakReference<>(buffer);
        } else {
           byte[] curBuffer = mBufferWeakReference.get();
           if (buffer != curBuffer){
             mBufferWeakReference = new WeakReference<>(buffer);
           }
       }

        bytesRead += read;
        bytesTransferred(read);
        return read;
    }


    /**
     * Skips any bytes that need skipping. Else does nothing.
     *
     * @throws InterruptedIOException If the thread is interrupted during the operation.
     * @throws EOFException If the end of the input stream is reached before the bytes are skipped.
     */
    @SuppressWarnings("InterruptedExceptionSwallowed")
    private void skipInternal() throws IOException {
        // There is something to skip only when the server answered 200 to a request starting at a
        // non-zero position.
        if (bytesSkipped == bytesToSkip) {
            return;
        }
        byte[] skipBuffer = SKIP_BUFFER;

        while (bytesSkipped != bytesToSkip) {
            // Skips through the shared static 4096-byte buffer, at most that many bytes per stream
            // read. Its contents are never used.
            int readLength = (int) min(bytesToSkip - bytesSkipped, skipBuffer.length);
            int read = castNonNull(responseByteStream).read(skipBuffer, 0, readLength);
            // Interruption is checked after each chunk so a long skip can be cancelled.
            if (currentThread().isInterrupted()) {
                throw new InterruptedIOException();
            }
            if (read == -1) {
                throw new EOFException();
            }
            bytesSkipped += read;
            bytesTransferred(read);
        }
    }

    /** Returns the number of bytes that have been skipped since the most recent call to {@link
     * #open}. */
    public final long bytesSkipped() {
        return bytesSkipped;
    }

    /** Returns the number of bytes that have been read since the most recent call to {@link #open}. */
    public final long bytesRead() {
        return bytesRead;
    }

    /** Returns the number of bytes that are still to be read for the current {@link DataSpec}. */
    public final long bytesRemaining() {
        // Stays LENGTH_UNSET while the length is unknown.
        return bytesToRead == C.LENGTH_UNSET ? bytesToRead : bytesToRead - bytesRead;
    }

    private static final byte[] SKIP_BUFFER = new byte[4096];

}
