/*
 * Robolectric test of keep-alive scheduling through WorkManager. It forces SDK_INT to 25 so the
 * pre-Android-8 path runs, then triggers the alive report twice and reads the tagged work back.
 * The first request should be cancelled and the second enqueued with a 30 minute delay and the
 * KeepLiveWork worker. Finally it starts that work by id and waits for it to succeed.
 */
package app.keeplive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Build;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.garnenix.keeplive.worker.KeepLiveWork;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import cn.galbelor.zuiyouLite.common.AliveModuleBridgeImp;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import stub.StubServerRule;

/**
 * Below Android 8 the main screen's start hands the keep-alive to WorkManager: one KeepLiveWork,
 * tagged and delayed 30 minutes, which replaces the one scheduled before and runs when it is due.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveHelperTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /**
     * Blocks on WorkManager's future for all work with the keep-alive tag, cancelled and finished
     * work included; a failure becomes an AssertionError, so the helper can run inside waitFor
     * lambdas.
     */
    private static List<WorkInfo> keepAliveWork(WorkManagerImpl workManager) {
        try {
            return workManager.getWorkInfosByTag(KeepAliveHelper.workTag).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the first info in the given state, or null.
     */
    private static WorkInfo withState(List<WorkInfo> infos, WorkInfo.State state) {
        for (WorkInfo info : infos) {
            if (info.getState() == state) {
                return info;
            }
        }
        return null;
    }

    @Test
    public void startSchedulesOneDelayedKeepAliveWork() throws Exception {
        // What Android does when the process starts: the manifest's startup provider sets up WorkManager.
        Robolectric.setupContentProvider(InitializationProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(app);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is changed by reflection; the finally block restores it so that later tests see
        // the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            AliveModuleBridgeImp.forceReportAlive();
            AccountTestSupport.waitFor(() -> keepAliveWork(workManager).size() == 1);
            AliveModuleBridgeImp.forceReportAlive();
            // The replaced request stays in the database as cancelled with the same tag, so two
            // infos appear after the second report.
            AccountTestSupport.waitFor(() -> keepAliveWork(workManager).size() == 2);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        List<WorkInfo> infos = keepAliveWork(workManager);
        assertEquals(2, infos.size());
        WorkInfo scheduled = withState(infos, WorkInfo.State.ENQUEUED);
        assertNotNull(withState(infos, WorkInfo.State.CANCELLED));
        String id = scheduled.getId().toString();
        // Room refuses the main thread.
        WorkSpec spec = Executors.newSingleThreadExecutor()
                .submit(() -> workManager.getWorkDatabase().workSpecDao().getWorkSpec(id)).get();
        assertEquals(KeepLiveWork.class.getName(), spec.workerClassName);
        assertEquals(TimeUnit.MINUTES.toMillis(30), spec.initialDelay);

        // The system starts the work once its delay is over.
        workManager.startWork(id);
        AccountTestSupport.waitFor(() -> withState(keepAliveWork(workManager), WorkInfo.State.SUCCEEDED) != null);
        assertEquals(id, withState(keepAliveWork(workManager), WorkInfo.State.SUCCEEDED).getId().toString());
    }
}
