/*
 * Checks DohIPCache against a StubServer on this machine. The server's address is put in the
 * selsavik.doh.url system property before any test runs. One test registers a host and polls the
 * cache until the background lookup fills it. The other confirms that an unregistered host gets no
 * answer and sends no question to the server.
 */
package cn.galbelor.zuiyouLite.common.network.alnomex.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import stub.BackgroundRoutes;
import stub.StubServer;

/**
 * DNS over HTTPS against this machine: the first ask starts a lookup and answers nothing; once
 * the DoH server has answered, the cached address comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DohIPCacheTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 is passed, and the port actually used is read back through port() to build the
        // URL.
        server = StubServer.start(0);
        System.setProperty("selsavik.doh.url", "http://127.0.0.1:" + server.port() + "/dns-query");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void lookupGoesToDohServerThenHitsCache() throws Exception {
        String host = "api.videoapp.example";
        // A timestamp of 0 and a cleared updating flag register the host with its data already
        // stale, so the next read starts a lookup.
        DohIPCache.INSTANCE.getTimestamps().put(host, new AtomicLong(0));
        DohIPCache.INSTANCE.getUpdatingFlags().put(host, new AtomicBoolean(false));

        assertNull(DohIPCache.INSTANCE.getAddressByCache(host, 60_000));
        List<InetAddress> cached = null;
        // Up to 200 polls, 25 ms apart, allow about five seconds; if none answers, cached stays
        // null and the size check below fails.
        for (int i = 0; i < 200 && cached == null; i++) {
            Thread.sleep(25);
            cached = DohIPCache.INSTANCE.getAddressByCache(host, 60_000);
        }
        assertTrue(BackgroundRoutes.dnsQuestions.contains(host));
        assertEquals(1, cached.size());
        assertEquals("127.0.0.1", cached.get(0).getHostAddress());
    }

    @Test
    public void unknownHostIsNotLookedUp() {
        // hosts no resolver registered have no timestamp, so nothing is asked
        assertNull(DohIPCache.INSTANCE.getAddressByCache("other.example", 60_000));
        assertTrue(!BackgroundRoutes.dnsQuestions.contains("other.example"));
    }
}
