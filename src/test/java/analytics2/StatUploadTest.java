/*
 * Robolectric test that records one stat event and checks that it reaches a local stub server with
 * its fields intact, and that the stat cache is empty afterwards. The upload runs after a delay,
 * so the test advances the main looper and polls the events the stub captured.
 */
package analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.net.apiconfig.ApiClient;
import app.statcache.StatCache;
import okhttp3.OkHttpClient;
import stub.BackgroundRoutes;
import stub.StubServer;

/**
 * Stat events: a recorded event waits in the stat cache and goes up in the next batch, after
 * which the cache is empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatUploadTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port, which port() reads back.
        server = StubServer.start(0);
        // Points the API client at the stub so that the stat upload reaches it.
        ApiClient.init("http://127.0.0.1:" + server.port() + "/", new OkHttpClient.Builder(), null);
        // Clears events captured by earlier tests in the same process.
        BackgroundRoutes.statEvents.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void recordedEventIsBatchedAndUploaded() throws Exception {
        Map<String, Object> data = new HashMap<>();
        data.put("button", "like");
        StatLogger.sendStat(null, "click", "resource", "feed", data);

        JsonObject event = null;
        // Up to 100 rounds, each advancing the looper clock by a second and sleeping 50 ms for the
        // background upload; the last captured event is kept.
        for (int i = 0; i < 100 && event == null; i++) {
            // the upload is scheduled retryIntervalMillis after the event is stored
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
            for (JsonObject e : BackgroundRoutes.statEvents) {
                event = e;
            }
        }
        assertNotNull("no stat batch reached the server", event);
        assertEquals("click", event.get("action").getAsString());
        assertEquals("resource", event.get("otype").getAsString());
        assertEquals("feed", event.get("src").getAsString());
        assertEquals("like", event.getAsJsonObject("data").get("button").getAsString());
        // The cache may empty only after the server answers, so this waits up to 2 s (100 × 20
        // ms).
        for (int i = 0; i < 100 && StatCache.getCount() > 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(0, StatCache.getCount());
    }
}
