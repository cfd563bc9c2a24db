package com.google.android.exoplayer2.ext.okhttp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.media4.VideoUrlInfo;
import stub.StubServerRule;
import stub.Store;

/**
 * Playing a post's video through ExoPlayer from the server: the video data source that the
 * players use loads a post's video from the stub server over OkHttp and keeps it in the video cache.
 */
@RunWith(RobolectricTestRunner.class)
public class DataSourceCacheTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DataSourceCache.initialize(context, new File(context.getCacheDir(), "video"), 64L << 20,
                null, null, null, false);
    }

    private VideoUrlInfo video(String path) {
        VideoUrlInfo info = new VideoUrlInfo(false);
        info.url = "http://127.0.0.1:" + server.port() + path;
        return info;
    }

    private static boolean waitCached(VideoUrlInfo info) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            if (DataSourceCache.getInstance().isCached(info)) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void preloadCachesThePostVideoFromTheServer() throws Exception {
        long cover = Store.images.keySet().iterator().next();
        VideoUrlInfo info = video("/video/" + cover + ".mp4");
        // Another test of this run may have played the video already.
        DataSourceCache.getInstance().removeCache(info);
        assertFalse(DataSourceCache.getInstance().isCached(info));

        DataSourceCache.getInstance().preload(info, null);

        assertTrue(waitCached(info));
        DataSourceCache.getInstance().removeCache(info);
        assertFalse(DataSourceCache.getInstance().isCached(info));
    }
}
