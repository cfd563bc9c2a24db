/*
 * Robolectric test of crash capture. After the insight SDK starts, the test waits for the start
 * report, then calls the installed default handler directly with an exception. It polls the stub's
 * reports for one flagged as a crash and checks its type, device id and stack trace. The previous
 * default handler is saved and restored, and the insight database singleton is destroyed, so later
 * tests start clean.
 */
package androidx.app.frodo.insight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.app.frodo.insight.database.InsightDatabase;
import androidx.app.frodo.insight.sync.InsightCrashSyncRunnable;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiconfig.ApiEnvironment;
import stub.BackgroundRoutes;
import stub.StubServerRule;

/**
 * Crash capture: an uncaught exception is written to the insight database and its report reaches
 * the insight server (the stub) with the cause.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashCaptureTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private Thread.UncaughtExceptionHandler previousHandler;

    @Before
    public void setUp() throws Exception {
        // Starting the SDK replaces the process-wide handler; saving it here lets tearDown restore
        // it.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        BackgroundRoutes.crashReports.clear();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        InsightDatabase.Companion.destroyInstance();
    }

    @Test
    public void uncaughtExceptionIsStoredAndReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiEnvironment.init(app);
        // The device id set here must come back as the report's did field.
        FrodoInsight.INSTANCE.getCustomKeys().put(InsightHeader.Did.name(), "did-test");
        FrodoInsight.INSTANCE.initSdk(app, "omg", InsightArea.Singapore, true, name -> { });

        // The start's own report (no crash) goes first; the crash comes after it.
        for (int i = 0; i < 200 && BackgroundRoutes.crashReports.isEmpty(); i++) {
            Thread.sleep(50);
        }
        // Polling lasts at most 10 s (200 × 50 ms); if no report arrived by then, this line throws
        // instead of asserting.
        assertEquals(0, BackgroundRoutes.crashReports.values().iterator().next().get("is_crash").getAsInt());
        // An upload still running skips the next one; the crash comes once it is done.
        for (int i = 0; i < 200 && InsightCrashSyncRunnable.Companion.getRunning().get(); i++) {
            Thread.sleep(50);
        }

        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertNotNull(handler);
        // Calling the handler directly stands for a crash on another thread without stopping the
        // test thread.
        handler.uncaughtException(new Thread("worker"), new IllegalStateException("boom in worker"));

        JsonObject report = null;
        // All reports are scanned again each round, since the crash report may arrive after the
        // start report.
        for (int i = 0; i < 200 && report == null; i++) {
            for (JsonObject r : BackgroundRoutes.crashReports.values()) {
                if (r.get("is_crash").getAsInt() == 1) {
                    report = r;
                }
            }
            Thread.sleep(50);
        }
        assertNotNull("crash report not received", report);
        assertEquals("java", report.get("crash_type").getAsString());
        assertEquals("did-test", report.get("did").getAsString());
        assertTrue(report.getAsJsonObject("detail").get("stacktrace").getAsString().contains("boom in worker"));
    }
}
