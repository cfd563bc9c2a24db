package com.google.android.exoplayer2.ext.okhttp.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.media4.VideoUrlInfo;

/**
 * The rule the video sources rest on: a source whose first 4096 bytes match another video's is
 * suspected of serving that video and fails, so the player changes source; the same video again
 * is fine.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaCheckerTest {

    private static VideoUrlInfo source(String url, String key) {
        VideoUrlInfo info = new VideoUrlInfo(false);
        info.url = url;
        info.uniqueKey = key;
        info.httpsChecked = true;
        info.setCrcInfo("crc");
        return info;
    }

    private static void readSample(MediaChecker checker, byte fill) throws Exception {
        byte[] bytes = new byte[4096];
        Arrays.fill(bytes, fill);
        checker.read(bytes, 0, 2048, 0);
        checker.read(bytes, 2048, 2048, 2048);
    }

    @Test
    public void anotherVideoWithTheSameBytesIsSuspected() throws Exception {
        VideoUrlInfo first = source("http://127.0.0.1/video/1.mp4", "/video/1.mp4");
        readSample(new MediaChecker(first), (byte) 7);
        // The same video from another url is not suspected.
        readSample(new MediaChecker(source("http://127.0.0.2/video/1.mp4", "/video/1.mp4")), (byte) 7);

        VideoUrlInfo other = source("http://127.0.0.1/video/2.mp4", "/video/2.mp4");
        try {
            readSample(new MediaChecker(other), (byte) 7);
            fail("a repeated video was not detected");
        } catch (VideoSourceSuspectException e) {
            assertSame(other, e.info);
            assertEquals("/video/1.mp4", e.repeatUrlInfo.getUniqueKey());
        }
    }
}
