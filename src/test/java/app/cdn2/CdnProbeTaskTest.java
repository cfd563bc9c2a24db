/*
 * Robolectric tests of CdnProbeTask against a local stub server and against a host that cannot
 * resolve. The Result callback stores whichever of onComplete or onError runs, so each test checks
 * that one outcome happened and the other did not.
 */
package app.cdn2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.galbelor.zuiyouLite.util.cndprobe.bean.CDNProbeData;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import probe.ProbeCallback;
import stub.StubServerRule;

/**
 * The CDN probe: resolves the CDN host, fetches the first packet and times a socket connect, then
 * reports the probe; a host that does not resolve is reported as an error and not completed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CdnProbeTaskTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /**
     * AtomicReference keeps each outcome readable after execute returns, whichever thread calls
     * back.
     */
    private static final class Result implements ProbeCallback {
        final AtomicReference<CDNProbeData> completed = new AtomicReference<>();
        final AtomicReference<CDNProbeData> failed = new AtomicReference<>();

        @Override
        public void onComplete(CDNProbeData data) {
            completed.set(data);
        }

        @Override
        public void onError(CDNProbeData data, Exception e) {
            failed.set(data);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void probesCdnUrlOnThisMachine() {
        Result result = new Result();
        CdnProbeTask task = new CdnProbeTask(result, true);
        task.setUrl("http://127.0.0.1:" + server.port() + "/img/view/id/7/sz/540");
        // The results are read right after execute, so the tests expect the probe to finish within
        // this call.
        task.execute();

        CDNProbeData data = result.completed.get();
        assertNotNull(data);
        assertNull(result.failed.get());
        assertEquals(Collections.singletonList("127.0.0.1"), data.getIpList());
        HashMap<String, Object> report = data.buildData();
        // A positive file size shows that the first-packet fetch downloaded the stub's image.
        assertTrue((Long) report.get("file_size") > 0);
        List<HashMap<String, Object>> checks = (List<HashMap<String, Object>>) report.get("check_infos");
        assertEquals(1, checks.size());
        assertEquals("127.0.0.1", checks.get(0).get("server_ip"));
        assertNull(checks.get(0).get("first_packet_exception"));
        assertNull(checks.get(0).get("connection_exception"));
    }

    @Test
    public void unresolvedHostIsReportedAsError() {
        Result result = new Result();
        CdnProbeTask task = new CdnProbeTask(result, false);
        // The .invalid domain is reserved and never resolves, so DNS fails without any network
        // access.
        task.setUrl("http://cdn.invalid/img/view/id/7");
        task.execute();

        assertNull(result.completed.get());
        assertNotNull(result.failed.get());
        // The error data must name the DNS failure.
        assertNotNull(result.failed.get().buildData().get("dns_resolve_exception"));
    }
}
