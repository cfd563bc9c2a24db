package cn.jzvd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.LinkedHashMap;

import apiconfig.ApiEnvironment;
import stub.StubServer;
import stub.Store;

/**
 * Job 5: the post list's player plays a post video from the stub server through ExoPlayer.
 */
@RunWith(RobolectricTestRunner.class)
public class JZVideoPlayerStandardTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiEnvironment.ENDPOINT_PROPERTY, "http://127.0.0.1:" + server.port());
    }

    @After
    public void tearDown() {
        q_2.a();
        server.stop();
    }

    @Test
    public void playsAPostVideoFromTheServer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JZVideoPlayerStandard player = new JZVideoPlayerStandard(activity);
        activity.setContentView(player);
        long cover = Store.images.keySet().iterator().next();
        LinkedHashMap<String, Object> urls = new LinkedHashMap<>();
        urls.put("URL_KEY_DEFAULT", "http://127.0.0.1:" + server.port() + "/video/" + cover + ".mp4");
        player.setUp(urls, 0);

        player.startVideo();

        long deadline = System.currentTimeMillis() + 10000;
        while (player.currentState != 3 && player.currentState != 7 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(3, player.currentState);
    }
}
