/*
 * Builds SignedOkHttpDataSource instances that all share one Call.Factory, expiry time,
 * SignedURLUpdater, CacheControl and MediaChecker. The shorter constructors fill the listener,
 * cache control and checker with null and delegate to the full one. createDataSourceInternal then
 * merges this factory's request properties into the defaults it is handed and attaches the
 * optional listener to each new source.
 */
package com.google.android.exoplayer2.ext.okhttp;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ext.okhttp.checker.MediaChecker;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import okhttp3.CacheControl;
import okhttp3.Call;

/**
 * A factory that produces {@link SignedOkHttpDataSource} instances that use OkHttp.
 */
public final class SignedOkHttpDataSourceFactory extends HttpDataSource.BaseFactory {

    private final Call.Factory callFactory;
    @Nullable
    private final TransferListener listener;
    /**
     * Expiry in epoch seconds passed to each source. At open, if it is above zero and
     * System.currentTimeMillis()/1000 has reached it, the source asks the updater for a new URL
     * before connecting; zero or less skips that check.
     */
    private final long expiredTime;
    @Nullable
    private final SignedURLUpdater signedURLUpdater;
    /**
     * When null, sources send no Cache-Control directive of their own.
     */
    @Nullable
    private final CacheControl cacheControl;

    /**
     * Optional factory-wide headers; when null, created sources get only the defaults supplied by
     * the base factory.
     */
    private final HttpDataSource.RequestProperties requestProperties;
    /**
     * One checker instance is handed to every source this factory creates, so it receives response
     * headers and read bytes from all of them.
     */
    @Nullable
    private MediaChecker mediaChecker;

    public SignedOkHttpDataSourceFactory(
            Call.Factory callFactory,
            @Nullable HttpDataSource.RequestProperties requestProperties,
            long expiredTime,
            @Nullable SignedURLUpdater signedURLUpdater) {
        this(
                callFactory,
                requestProperties,
                expiredTime,
                signedURLUpdater,
                /* listener= */ null,
                /* cacheControl= */ null,
                null);
    }

    public SignedOkHttpDataSourceFactory(
            Call.Factory callFactory,
            @Nullable HttpDataSource.RequestProperties requestProperties,
            long expiredTime,
            @Nullable SignedURLUpdater signedURLUpdater,
            @Nullable CacheControl cacheControl) {
        this(
                callFactory,
                requestProperties,
                expiredTime,
                signedURLUpdater,
                /* listener= */ null,
                cacheControl,
                null);
    }

    public SignedOkHttpDataSourceFactory(
            Call.Factory callFactory,
            @Nullable HttpDataSource.RequestProperties requestProperties,
            long expiredTime,
            @Nullable SignedURLUpdater signedURLUpdater,
            @Nullable TransferListener listener) {
        this(
                callFactory,
                requestProperties,
                expiredTime,
                signedURLUpdater,
                listener,
                /* cacheControl= */ null,
                null);
    }

    public SignedOkHttpDataSourceFactory(
            Call.Factory callFactory,
            @Nullable HttpDataSource.RequestProperties requestProperties,
            long expiredTime,
            @Nullable SignedURLUpdater signedURLUpdater,
            @Nullable TransferListener listener,
            @Nullable CacheControl cacheControl ,
            @Nullable MediaChecker checker ) {
        this.callFactory = callFactory;
        this.requestProperties = requestProperties;
        this.expiredTime = expiredTime;
        this.signedURLUpdater = signedURLUpdater;
        this.listener = listener;
        this.cacheControl = cacheControl;
        this.mediaChecker = checker ;
    }

    @Override
    public SignedOkHttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        // Copies the snapshot into the passed-in defaults, overwriting entries with the same name.
        // Inside each source, properties set later through setRequestProperty still take
        // precedence over these.
        if (requestProperties != null){
          defaultRequestProperties.set(requestProperties.getSnapshot());
        }

        // The content-type predicate is null, so sources built here accept any response content
        // type.
        SignedOkHttpDataSource dataSource =
                new SignedOkHttpDataSource(
                        callFactory,
                        expiredTime,
                        signedURLUpdater,
                        /* contentTypePredicate= */ null,
                        cacheControl,
                        defaultRequestProperties,
                        mediaChecker);
        // Attached before the source is returned, so the listener receives every transfer event
        // from the first open onward.
        if (listener != null) {
            dataSource.addTransferListener(listener);
        }
        return dataSource;
    }
}
