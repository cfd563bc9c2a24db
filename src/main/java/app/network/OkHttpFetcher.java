/*
 * Glide data fetcher that loads an image stream over OkHttp. loadData builds a request from the
 * FetchRequest URL and headers, keeps the Glide callback, and enqueues the call through
 * FirebasePerfOkHttpClient. OkHttp then calls back onFailure or onResponse, which report failure
 * or hand over the body stream. cleanup closes the stream and body and drops the callback, while
 * cancel aborts any call in flight.
 */
package app.network;

import app.image.FetchRequest;
import app.util.ResponseBodies;
import app.util.StreamUtils;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches an {@link InputStream} using the okhttp library.
 */
public class OkHttpFetcher implements DataFetcher<InputStream>, Callback {
    public final Call.Factory callFactory;
    public final FetchRequest request;
    public InputStream stream;
    public ResponseBody responseBody;
    public DataFetcher.DataCallback<? super InputStream> callback;
    /**
     * volatile so that cancel, which may run on a different thread from loadData, sees the latest
     * call.
     */
    public volatile Call call;

    public OkHttpFetcher(Call.Factory callFactory, FetchRequest cacheKey) {
        this.callFactory = callFactory;
        this.request = cacheKey;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().o(request.getUrl());
        for (Map.Entry<String, String> headerEntry : request.getHeaders().entrySet()) {
            requestBuilder.a(headerEntry.getKey(), headerEntry.getValue());
        }
        Request request = requestBuilder.build();

        this.callback = callback;
        call = callFactory.newCall(request);
        // Asynchronous: this object is the OkHttp Callback, so the result arrives later in
        // onFailure or onResponse.
        FirebasePerfOkHttpClient.enqueue(call, this);
    }

    private static final String TAG = "OkHttpFetcher";

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "OkHttp failed to obtain result", e);
        }

        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // The body is stored even on the failure branch so cleanup can close it.
        responseBody = response.body();
        if (response.q()) {
            // contentLength can be -1 when the length is unknown; it is passed with the byte
            // stream to StreamUtils.wrap.
            long contentLength = ResponseBodies.requireNonNull(responseBody).contentLength();
            stream = StreamUtils.wrap(responseBody.byteStream(), contentLength);
            callback.onDataReady(stream);
        } else {
            // When response.q() is false, Glide gets an HttpException with the status message and
            // code.
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                // Close errors are ignored so the body is still closed and the callback still
                // cleared.
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
        callback = null;
    }

    @Override
    public void cancel() {
        // The volatile field is read once so the null check and cancel act on the same call.
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
