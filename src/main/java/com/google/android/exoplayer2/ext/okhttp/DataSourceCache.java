/*
 * Keeps one process-wide media loading stack and turns video URL info into ExoPlayer progressive
 * media sources whose reads go through a shared cache. The stack is an OkHttp client, a
 * SimpleCache with least-recently-used eviction and, when enabled, a lazily built Cronet engine.
 * initialize must run before any other static entry point, since getInstance throws until the
 * single instance exists. createMediaSource and the preload worker both get their data sources
 * from createFactory, so playback and preloading write into the same cache entries, keyed by the
 * video's unique key. Preload requests reach one background thread through pending fields guarded
 * by mPreloadLock, and interrupts wake that thread. Cronet request callbacks update mProtocol and
 * forceHttp, which later createMediaSource calls read to decide whether to switch the URL to
 * https.
 */
package com.google.android.exoplayer2.ext.okhttp;

import android.annotation.SuppressLint;
import appcontext.AppContextHolder;
import android.content.Context;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.log.XlogLogger;

import app.media4.VideoSource;
import app.media4.VideoUrlInfo;

import cn.melsania.framework.exception.ServiceNotFoundException;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ext.cronet.CronetDataSource;
import com.google.android.exoplayer2.ext.cronet.CronetEngineWrapper;
import com.google.android.exoplayer2.ext.okhttp.checker.MediaChecker;
import com.google.android.exoplayer2.ext.okhttp.checker.MediaExceptionHanlder;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.PriorityTaskManager;
import com.google.android.exoplayer2.util.Util;
import com.solvevio.media.analytic.AnalyticsEventListener;
import com.solvevio.media.analytic.PlayIdInterceptor;

import java.io.File;
import java.util.NavigableSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Dns;

import org.chromium.net.ExperimentalCronetEngine;
import org.chromium.net.NetworkQualityThroughputListener;
import org.chromium.net.RequestFinishedInfo;

import rewrite.UrlRewriter;

import service.ServiceLocator;

/**
 * Media Data Source Manager
 * <p>
 * 1. 初始化{@link #initialize(Context, File, long, HttpDataSource.RequestProperties, Dns, BandwidthMeter, boolean, Interceptor...)}
 * 2. 支持缓存、抢先下载、限流
 */
public final class DataSourceCache {

    private static final String TAG = "DataSourceCache";

    /**
     * Query parameter whose value, when present and numeric, the preload worker reads as the
     * video's total size in bytes to size its prefetch.
     */
    public static final String KEY_FILE_SIZE = "video_size";

    /**
     * 抢先加载的缓存大小
     */
    private static final int PRELOAD_CACHE_SIZE = 50 * 1024;

    /**
     * Set by the first initialize call and never cleared; it only drives the repeat-call warning
     * and issIsInitialized, while instance creation is decided by sInstance.
     */
    private static volatile boolean sIsInitialized = false;

    private static DataSourceCache sInstance = null;
    @Nullable
    public static BandwidthMeter defaultBandwidthMeter;

    /**
     * Process-wide hook that receives failed preload cache writes; while it is null, preload
     * failures are only printed.
     */
    private static MediaExceptionHanlder mMediaExceptionHandler = null;

    /**
     * 限流组件
     */
    private final PriorityTaskManager priorityTaskManager = new PriorityTaskManager();

    /**
     * okHttp Client
     */
    private final OkHttpClient mHttpClient;

    /**
     * MediaDataSource 扩展
     */
    private final HttpDataSource.RequestProperties mRequestProperties;

    /**
     * 缓存 Cache
     */
    private final SimpleCache mSimpleCache;

    /**
     * 抢先下载
     */
    private final Object mPreloadLock = new Object();
    /**
     * Set when preload starts a thread, and cleared by the worker itself under mPreloadLock when
     * it finds nothing pending, so preload can tell whether to wake it or start a new one. The
     * mPending fields below form one request: preload writes them together and the worker reads
     * and clears them together, both under the lock.
     */
    private volatile Thread mPreloadThread;
    private volatile Uri mPendingVideoURI;
    private volatile long mPendingExpiredTime;
    private volatile String mPendingUniqueKey;
    private volatile SignedURLUpdater mPendingSignedURLUpdater;
    /**
     * Not cleared by the worker, so createMediaSource compares against the most recent preload
     * request even after the worker has taken it.
     */
    private volatile VideoUrlInfo mPendingURLInfo;


    /**
     * 是否使用cronet
     */
    private boolean mUseCornet;
    /**
     * Built at most once, on the first createFactory call that asks for Cronet and finds the
     * native library available; it stays null otherwise, which the RTT, throughput and log methods
     * check.
     */
    private ExperimentalCronetEngine mCronetEngine;
    private CronetEngineWrapper mCronetEngineWrapper;
    /**
     * Last throughput in kbps, written by Cronet observations on the executor thread and by both
     * getter methods; 0 means no value yet.
     */
    private volatile int throughputKbps = 0;

    /**
     * Single thread created on first Cronet use; it runs the engine's throughput and
     * request-finished callbacks and is also handed to the Cronet data source factory.
     */
    private ExecutorService executorService;
    private RequestFinishedInfo.Metrics tempMetrics;
    /**
     * Negotiated protocol of the latest finished Cronet request, or the URL scheme when none was
     * reported; createMediaSource upgrades to https when it contains h2, h3 or quic.
     */
    private String mProtocol = "http";
    /**
     * Set by the request-finished callback after a failed https request on a known protocol, or
     * after a request that ended without response info and was not cancelled; while true,
     * createMediaSource leaves URLs unchanged.
     */
    private boolean forceHttp = false;

    private DataSourceCache(File cacheRootDirectory,
                            long maxCacheSizeBytes,
                            HttpDataSource.RequestProperties requestProperties,
                            Dns proxy,
                            Interceptor... networkInterceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Requests run on a dispatcher with its own pool, whose threads are named with this
        // suffix.
        builder.dispatcher(MediaDispatcherFactory.factory("DataSourceCache"));


        // These five-second timeouts apply to every OkHttp request, including the fallback placed
        // behind Cronet.
        builder.connectTimeout(5000, TimeUnit.MILLISECONDS);
        builder.readTimeout(5000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(5000, TimeUnit.MILLISECONDS);

        if (proxy != null) {
            builder.dns(proxy);
        }
        // Every call gets an analytics event listener. The play-id interceptor is added before the
        // caller's interceptors, so it sees each request first; a null array and null entries are
        // skipped.
        builder.eventListenerFactory(AnalyticsEventListener::new);
        builder.addInterceptor(new PlayIdInterceptor());
        if (networkInterceptors != null) {
            for (Interceptor networkInterceptor : networkInterceptors) {
                if (networkInterceptor != null)
                    builder.addInterceptor(networkInterceptor);
            }
        }
        this.mHttpClient = builder.build();
        this.mRequestProperties = requestProperties;
        // The evictor drops least recently used spans once the total cached bytes exceed
        // maxCacheSizeBytes.
        this.mSimpleCache = new SimpleCache(cacheRootDirectory, new LeastRecentlyUsedCacheEvictor(maxCacheSizeBytes));
        this.priorityTaskManager.add(0);
        this.priorityTaskManager.add(100);
    }

    private DataSourceCache(File cacheRootDirectory,
                            long maxCacheSizeBytes,
                            HttpDataSource.RequestProperties requestProperties,
                            Dns proxy,
                            boolean useCornet,
                            Interceptor... networkInterceptors) {
        this(cacheRootDirectory, maxCacheSizeBytes, requestProperties, proxy, networkInterceptors);
        this.mUseCornet = useCornet;
    }

    /**
     * Builds the data source stack shared by playback and preloading: a Cronet or OkHttp upstream,
     * wrapped in a CacheDataSourceFactory over mSimpleCache, wrapped in DefaultDataSourceFactory
     * so local URIs are handled too. It is synchronized because it lazily creates the executor and
     * the Cronet engine, and each must exist only once. When Cronet can't be used, because the
     * library isn't available or any step throws, mUseCornet is set false so later calls go
     * straight to OkHttp.
     */
    private synchronized DataSource.Factory createFactory(long expired, SignedURLUpdater signedURLUpdater, TransferListener listener, MediaChecker mediaChecker, boolean useCornet) {

        DataSource.Factory upstreamFactory;
        if (useCornet) {
            if (executorService == null) {
                executorService = Executors.newSingleThreadExecutor();
            }
            try {
                if (mCronetEngineWrapper == null) {
                    CocoCronetProvider cocoCronetProvider = new CocoCronetProvider(AppContextHolder.get());
                    // If the native library can't be loaded, the IllegalAccessException thrown
                    // below lands in the catch at the end of this block, which builds the OkHttp
                    // factory instead.
                    if (cocoCronetProvider.isCronetAvailable()) {
                        mCronetEngine =
                                new ExperimentalCronetEngine.Builder(AppContextHolder.get()).enableNetworkQualityEstimator(true)
                                        .setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND).enableHttp2(true).enableQuic(true).build();
                        mCronetEngine.addThroughputListener(new NetworkQualityThroughputListener(executorService) {
                            @Override
                            public void onThroughputObservation(int thptKbps, long tsMs, int source) {
                                XlogLogger.logDebug(TAG, "throughputKbps:" + thptKbps + ", whenMs:" + tsMs + ", source:" + source);
                                // Observations of 10 kbps or less are ignored, so the last larger
                                // value is kept.
                                if (thptKbps > 10) {
                                    throughputKbps = thptKbps;
                                }
                            }
                        });

                        mCronetEngine.addRequestFinishedListener(new RequestFinishedInfo.Listener(executorService) {

                            @Override
                            public void onRequestFinished(RequestFinishedInfo requestInfo) {
                                try {
                                    StringBuilder sb = new StringBuilder();
                                    if (requestInfo != null && requestInfo.getResponseInfo() != null) {
                                        sb.append("response: \n");
                                        sb.append("  protocol:" + requestInfo.getResponseInfo().getNegotiatedProtocol() + " \n");
                                        if (!TextUtils.isEmpty(requestInfo.getResponseInfo().getNegotiatedProtocol())) {
                                            mProtocol = requestInfo.getResponseInfo().getNegotiatedProtocol();
                                        }
                                        if (!TextUtils.isEmpty(requestInfo.getUrl())) {
                                            if (!TextUtils.isEmpty(mProtocol) && !mProtocol.equals("unknown")) {
                                                if (!requestInfo.getUrl().startsWith("https") || requestInfo.getFinishedReason() != RequestFinishedInfo.FAILED) {
                                                    forceHttp = false;
                                                } else {
                                                    forceHttp = true;
                                                }
                                            } else {
                                                String scheme = Uri.parse(requestInfo.getUrl()).getScheme();
                                                mProtocol = scheme;
                                            }
                                        }
                                    } else {
                                        // With no response info, every result except cancellation
                                        // makes later media sources keep plain URLs.
                                        if (requestInfo.getFinishedReason() != RequestFinishedInfo.CANCELED) {
                                            forceHttp = true;
                                        }
                                    }

                                    if (requestInfo != null && requestInfo.getMetrics() != null) {
                                        tempMetrics = requestInfo.getMetrics();
                                    }
                                    // Logs the engine's current bandwidth and RTT estimates; any
                                    // exception in this callback is swallowed, so it never
                                    // propagates out of the executor thread.
                                    XlogLogger.logDebug(TAG, sb.toString() + " forceHttp:" + forceHttp + " bandwidth:" + mCronetEngine.getDownstreamThroughputKbps() + " httprtt:" + mCronetEngine.getHttpRttMs() + " transRtt:" + mCronetEngine.getTransportRttMs());
                                } catch (Exception e) {
                                }
                            }
                        });
                        mCronetEngineWrapper = new CronetEngineWrapper(mCronetEngine);
                        XlogLogger.logDebug(TAG, "use cronet for exoplayer");
                    } else {
                        mUseCornet = false;
                        throw new IllegalAccessException("cronet can't be init for libcronet." + cocoCronetProvider.getVersion() + ".so can't load");
                    }
                }
                // The Cronet factory gets the signing OkHttp factory as its fallback, plus its own
                // timeouts of 30 s for reads and 10 s for connections, separate from the client's
                // 5 s.
                CronetDataSource.Factory cronetDataSourceFactory = new CronetDataSource.Factory(mCronetEngineWrapper, executorService);
                upstreamFactory = cronetDataSourceFactory;
                SignedOkHttpDataSourceFactory fallbackDateSourceFactory =
                        new SignedOkHttpDataSourceFactory(mHttpClient, mRequestProperties, expired, signedURLUpdater, listener,
                                null, mediaChecker);               // 切换http，加签

                cronetDataSourceFactory.setFallbackFactory(fallbackDateSourceFactory);
                cronetDataSourceFactory.setReadTimeoutMs(30 * 1000)
                        .setConnectionTimeoutMs(10 * 1000)
                        .setTransferListener(listener);
            } catch (Throwable t) {
                mUseCornet = false;
                upstreamFactory = new SignedOkHttpDataSourceFactory(mHttpClient, mRequestProperties, expired, signedURLUpdater,
                        listener, null, mediaChecker);    // 切换http，加签
            }
        } else {
            upstreamFactory = new SignedOkHttpDataSourceFactory(mHttpClient, mRequestProperties, expired, signedURLUpdater,
                    listener, null, mediaChecker);    // 切换http，加签
        }
        // Flags 0: reads are served from cached spans, and upstream data is written into
        // mSimpleCache.
        CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(mSimpleCache, upstreamFactory, 0);
        return new DefaultDataSourceFactory(AppContextHolder.get(), null, cacheDataSourceFactory);
    }

    /**
     * 创建 {@link MediaSource}
     *
     * @param urlInfo              地址信息
     * @param signedURLUpdater     签名地址更新器
     * @param playerEventListener  传输监听
     * @param mediaExceptionHandle 媒体校验
     * @return {@link MediaSource}
     */
    public static MediaSource createMediaSource(@NonNull VideoUrlInfo urlInfo, SignedURLUpdater signedURLUpdater,
                                                @Nullable TransferListener playerEventListener,
                                                MediaChecker mediaExceptionHandle) {
        // 新视频地址至少从 预加载 队列中移除
        if (getInstance().mPendingURLInfo != null) {
            // Starting playback of the video being preloaded interrupts the worker; a different
            // key leaves the preload alone.
            if (getInstance().mPendingURLInfo.uniqueKey.equals(urlInfo.getUniqueKey())) {
                Thread preloadThread = getInstance().mPreloadThread;
                if (preloadThread != null && preloadThread.getState() != Thread.State.TERMINATED) {
                    preloadThread.interrupt();
                }
            }
        }
        String rawUrl = urlInfo.getUrl();
        try {
            UrlRewriter urlRewriter = ServiceLocator.getService(UrlRewriter.class);
            // The rewriter service is optional; when none is registered, the URL is used
            // unchanged. Playback passes mode 0 and preload passes 1.
            rawUrl = urlRewriter.rewrite(rawUrl, 0);
        } catch (ServiceNotFoundException e) {

        }
        if (!getInstance().forceHttp && !TextUtils.isEmpty(getInstance().mProtocol) && (getInstance().mProtocol.contains("h2") || getInstance().mProtocol.contains("h3") || getInstance().mProtocol.contains("quic"))) {
            rawUrl = rawUrl.replace("http://", "https://");
        }
        Uri videoUri = Uri.parse(rawUrl);
        VideoSource videoSource = new VideoSource(videoUri, urlInfo);

        // urlInfo.getLength() goes in as the expiry argument, the same value preload passes.
        DataSource.Factory factory =
                getInstance().createFactory(urlInfo.getLength(), signedURLUpdater, playerEventListener, mediaExceptionHandle,
                        getInstance().mUseCornet);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ProgressiveMediaSource.Factory mediaSourceFactory =
                new ProgressiveMediaSource.Factory(factory, extractorsFactory);
        // A non-empty unique key becomes the cache key, so playback, preload and getCached all
        // address one cache entry whatever URL was used.
        if (!TextUtils.isEmpty(urlInfo.getUniqueKey())) {
            mediaSourceFactory.setCustomCacheKey(urlInfo.getUniqueKey());
        }
        mediaSourceFactory.setTag(videoSource);
        //配置加载异常处理
        mediaSourceFactory.setLoadErrorHandlingPolicy(new SourceChangingLoadErrorHandlingPolicy());
        return mediaSourceFactory.createMediaSource(videoUri);
    }

    /**
     * RTMP streams bypass the cache and OkHttp entirely, and their tag is the parsed URI rather
     * than a VideoSource.
     */
    public static MediaSource createRTMPSource(String url, @Nullable TransferListener listener) {
        Uri uri = Uri.parse(url);
        RtmpDataSourceFactory rtmpDataSourceFactory = new RtmpDataSourceFactory(listener);
        ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(rtmpDataSourceFactory);
        mediaSourceFactory.setTag(uri);
        return mediaSourceFactory.createMediaSource(uri);
    }

    /**
     * Throws NullPointerException until initialize has run, so every static helper that calls this
     * needs initialize first.
     */
    public static DataSourceCache getInstance() {
        if (sInstance == null) {
            throw new NullPointerException("DataSourceCache was not initialized!");
        }
        return sInstance;
    }

    public static void initialize(Context context, final File cacheRootDirectory,
                                  long maxCacheSizeBytes,
                                  HttpDataSource.RequestProperties requestProperties,
                                  Dns proxy,
                                  BandwidthMeter bandwidthMeter, boolean useCornet, Interceptor... netInterceptors) {
        // A repeated call only logs and keeps the instance from the first call with its directory,
        // size and client settings, but it still replaces the bandwidth meter.
        if (sIsInitialized) {
            XlogLogger.logWarn(TAG, "DataSourceCache has already been initialized! " +
                    "`DataSourceCache.initialize(...)` should only be called 1 single time to avoid memory leaks!");
        } else {
            sIsInitialized = true;
        }

        if (sInstance == null) {
            sInstance = new DataSourceCache(cacheRootDirectory, maxCacheSizeBytes, requestProperties, proxy, useCornet, netInterceptors);
        }
        updateBandWidthMeter(bandwidthMeter);
    }

    public boolean isCronet() {
        return mUseCornet;
    }

    public boolean isPreloaded(VideoUrlInfo vuInfo) {
        return isCached(vuInfo);
    }

    /**
     * 是否预缓存
     *
     * @param vuInfo 地址信息
     * @return true/false
     */
    public boolean isCached(@NonNull VideoUrlInfo vuInfo) {
        // Any cached byte counts, so even a partial 50 KiB prefetch makes this true.
        Pair<Long, Long> cacheLength = getCached(vuInfo.getUrl(), vuInfo.getUniqueKey());
        return cacheLength.second > 0;
    }

    public long getCachedBytes(@NonNull String url, String uniqueKey) {
        return getCached(url, uniqueKey).second;
    }

    /**
     * Worker loop for preload. Each turn takes the pending request under mPreloadLock, caches the
     * request's first preloadSize bytes outside the lock, and then waits for the next request. The
     * thread exits when a turn finds nothing pending.
     */
    public class VideoPreloadRunnable implements Runnable {
        @Override
        public void run() {
            while (true) {
                Uri targetUri;
                long expireTime;
                long position;
                String uniqueKey;
                SignedURLUpdater updater;
                DataSpec dataSpec = null;
                DataSource dataSource = null;
                boolean hasCache = false;
                synchronized (mPreloadLock) {
                    if ((targetUri = mPendingVideoURI) != null) {
                        long videoSize = 0;
                        try {
                            // Prefetch length is the video_size value, capped at 1 MiB, divided by
                            // four, and never below 50 KiB. For example, video_size=800000 gives
                            // 200000 bytes; 4000000 is capped to 1048576 and gives 262144; a
                            // missing or non-numeric value gives 51200.
                            String videoSizeStr = targetUri.getQueryParameter(KEY_FILE_SIZE);
                            if (!TextUtils.isEmpty(videoSizeStr)) {
                                videoSize = Integer.valueOf(videoSizeStr);
                            }
                        } catch (Exception e) {

                        }
                        if (videoSize > 1024 * 1024) {
                            videoSize = 1024 * 1024;
                        }
                        long preloadSize = Math.max(PRELOAD_CACHE_SIZE, videoSize / 4);

                        expireTime = mPendingExpiredTime;
                        position = 0;
                        uniqueKey = mPendingUniqueKey;
                        updater = mPendingSignedURLUpdater;
                        dataSpec = new DataSpec(targetUri, position, preloadSize, uniqueKey);
                        // Uses the same factory path as playback, so the bytes land in the entry
                        // that playback will read; no transfer listener is attached.
                        dataSource = createDataSourceFactory(DataSourceCache.this, expireTime, updater, null,
                                new MediaChecker(mPendingURLInfo), mUseCornet).createDataSource();
                        // Any existing span for the key, however short, skips the prefetch.
                        Set<CacheSpan> spans = DataSourceCache.getInstance().getCachedSpans(uniqueKey);
                        hasCache = spans != null && !spans.isEmpty();
                    } else {
                        // Nothing pending: the next preload() starts a new thread.
                        mPreloadThread = null;
                    }
                    // Clearing the request lets the next turn tell whether preload supplied a new
                    // one in the meantime.
                    mPendingVideoURI = null;
                    mPendingExpiredTime = -1;
                    mPendingUniqueKey = null;
                    mPendingSignedURLUpdater = null;
                }
                // Returning ends the thread; the next preload() finds no worker and starts a
                // new one.
                if (dataSpec == null) {
                    return;
                }
                // Skips the wait: the next turn either takes a newer request or, finding none,
                // ends the thread.
                if (hasCache) {
                    continue;
                }
                try {
                    // Downloads the DataSpec range into mSimpleCache; a failure is printed,
                    // reported and the source closed, but it does not stop the loop.
                    new CacheWriter(new CacheDataSource(mSimpleCache, dataSource), dataSpec,
                            null, null).cache();
                } catch (Throwable e) {
                    e.printStackTrace();
                    Util.closeQuietly(dataSource);
                    // HTTP failures pass the URL to VideoHostBalancer's score update.
                    if (e instanceof HttpDataSource.HttpDataSourceException) {
                        VideoHostBalancer.getInstance().updateScore(dataSpec.uri.toString());
                    }

                    if (DataSourceCache.getMediaExceptionHandler() != null) {
                        DataSourceCache.getMediaExceptionHandler().handleException(e);
                    }
                }

                synchronized (mPreloadLock) {
                    // Waits only if no request arrived during the download. preload wakes the
                    // worker with interrupt rather than notify, and the ignored
                    // InterruptedException sends control back to the top of the loop.
                    if (mPendingVideoURI == null) {
                        try {
                            mPreloadLock.wait();
                        } catch (InterruptedException ignore) {

                        }
                    }

                }

            }
        }
    }

    @SuppressLint("NewThread")
    public void preload(VideoUrlInfo vuInfo, SignedURLUpdater signedURLUpdater) {
        // A missing rewriter leaves the URL as given.
        String uriStr = vuInfo.getUrl();
        try {
            UrlRewriter urlRewriter = ServiceLocator.getService(UrlRewriter.class);
            uriStr = urlRewriter.rewrite(uriStr, 1);
        } catch (ServiceNotFoundException e) {

        }
        Uri videoUri = Uri.parse(uriStr);


        // A newer call overwrites any request the worker has not taken yet, so only the latest
        // preload is kept. A live worker is interrupted to wake it from wait; otherwise a new
        // thread starts. Because this check and the worker's exit both hold mPreloadLock, a
        // request written here is either seen by the running worker or given a new thread.
        synchronized (mPreloadLock) {
            mPendingVideoURI = videoUri;
            mPendingExpiredTime = vuInfo.getLength();
            mPendingUniqueKey = vuInfo.getUniqueKey();
            mPendingSignedURLUpdater = signedURLUpdater;
            mPendingURLInfo = vuInfo;

            if (mPreloadThread != null && mPreloadThread.getState() != Thread.State.TERMINATED) {
                mPreloadThread.interrupt();
            } else {
                mPreloadThread = new Thread(new VideoPreloadRunnable(), "VideoPreloadThread");
                mPreloadThread.start();
            }
        }
    }

    /**
     * Static entry to createFactory for a given instance; useCornet is chosen per call, while a
     * Cronet failure still turns mUseCornet off for the whole instance.
     */
    public static DataSource.Factory createDataSourceFactory(DataSourceCache cache, long expired, SignedURLUpdater signedURLUpdater,
                                                             TransferListener playerEventListener,
                                                             MediaChecker mediaExceptionHandle,
                                                             boolean useCornet) {
        return cache.createFactory(expired, signedURLUpdater, playerEventListener, mediaExceptionHandle, useCornet);
    }


    /**
     * Returns the content length from the cache metadata and the bytes cached from offset 0 over
     * the whole resource. The key comes from ExoPlayer's default key factory, which uses uniqueKey
     * when it is non-null and the URL otherwise.
     */
    private Pair<Long, Long> getCached(String url, String uniqueKey) {
        DataSpec dataSpec = new DataSpec(Uri.parse(url), 0, C.LENGTH_UNSET, uniqueKey);
        String key = CacheKeyFactory.DEFAULT.buildCacheKey(dataSpec);
        return Pair.create(ContentMetadata.getContentLength(mSimpleCache.getContentMetadata(key)), mSimpleCache.getCachedBytes(key, 0, C.LENGTH_UNSET));
    }

    public void removeCache(VideoUrlInfo vuInfo) {
        // Uses the unique key when non-empty and the URL otherwise, matching the custom cache key
        // rule in createMediaSource.
        mSimpleCache.removeResource(TextUtils.isEmpty(vuInfo.getUniqueKey()) ? vuInfo.getUrl() : vuInfo.getUniqueKey());
    }

    public static void setMediaExceptionHandler(MediaExceptionHanlder mediaExceptionHandle) {
        mMediaExceptionHandler = mediaExceptionHandle;
    }

    public static MediaExceptionHanlder getMediaExceptionHandler() {
        return mMediaExceptionHandler;
    }

    public static void updateBandWidthMeter(BandwidthMeter bandWidthMeter) {
        defaultBandwidthMeter = bandWidthMeter;
    }

    public static boolean issIsInitialized() {
        return sIsInitialized;
    }

    public void enableCronet(boolean useCornet) {
        // Affects only factories created afterwards; an engine that was already built stays in
        // place.
        mUseCornet = useCornet;
    }

    public int getConnectRtt() {
        // Returns -1 when Cronet is off or its engine was never built, and the engine's HTTP RTT
        // estimate in ms otherwise.
        if (mUseCornet && null != mCronetEngine) {
            return mCronetEngine.getHttpRttMs();
        }
        return -1;
    }

    public int getThroughputKbps() {
        // 0 means no observation above 10 kbps yet, so the engine's downstream estimate is used
        // and stored.
        if (throughputKbps == 0 && null != mCronetEngine) {
            throughputKbps = mCronetEngine.getDownstreamThroughputKbps();
        }
        return throughputKbps;
    }

    public int getThroughputKbpsByExo() {
        if (null != defaultBandwidthMeter) {
            // Divides the bits-per-second estimate by 1024 and stores it in the field Cronet also
            // writes; for example, 2048000 gives 2000. Without a meter, the last stored value is
            // returned.
            throughputKbps = (int) (defaultBandwidthMeter.getBitrateEstimate() / 1024);
        }
        return throughputKbps;
    }

    public int getTransportRtt() {
        if (mUseCornet && null != mCronetEngine) {
            return mCronetEngine.getTransportRttMs();
        }
        return -1;
    }

    public String getProtocol() {
        return mProtocol;
    }

    public RequestFinishedInfo.Metrics getTempMetrics() {
        return tempMetrics;
    }

    public void startRecordCronetLog(File cronetDir) {
        try {
            if (isCronet()) {
                // Logging starts only when Cronet is on, an engine exists and the directory
                // exists; errors are logged, not thrown.
                if (null != mCronetEngine && cronetDir.exists()) {
                    XlogLogger.logDebug("DataSourceCache", "start net log : " + cronetDir.getAbsolutePath());
                    mCronetEngine.startNetLogToFile(cronetDir.getAbsolutePath(), false);
                }
            }
        } catch (Throwable t) {
            XlogLogger.logDebug(TAG, "start log failed : " + t.getMessage());
        }
    }

    public void stopRecordCronetLog() {
        try {
            if (isCronet()) {
                if (null != mCronetEngine) {
                    XlogLogger.logDebug("DataSourceCache", "stop log ");
                    mCronetEngine.stopNetLog();
                }
            }
        } catch (Throwable t) {
            XlogLogger.logDebug(TAG, "stop log failed : " + t.getMessage());
        }
    }

    public NavigableSet<CacheSpan> getCachedSpans(String key) {
        // Spans stored under this key; the preload worker skips any video that already has one.
        return mSimpleCache.getCachedSpans(key);
    }

}
