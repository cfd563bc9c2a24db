package cn.galbelor.zuiyouLite.common.instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import stub.Store;
import stub.StubServerRule;

/**
 * The update check at start: no alert while the app is the newest version, an alert with the red
 * dot once the server has a newer one.
 */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateManagerTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void alertsOnlyWhenANewerVersionIsOut() throws Exception {
        Store.latestVersion = "2.42.0"; // the version this build sends
        ForceUpdateManager current = new ForceUpdateManager();
        current.checkVersionUpdate();
        AccountTestSupport.waitFor(() -> current.updateInfo != null);
        assertFalse(current.isForceAlertNeeded());
        assertFalse(current.hasRedDot());

        Store.latestVersion = "2.43.0";
        ForceUpdateManager outdated = new ForceUpdateManager();
        outdated.checkVersionUpdate();
        AccountTestSupport.waitFor(() -> outdated.updateInfo != null);
        assertTrue(outdated.isForceAlertNeeded());
        assertTrue(outdated.hasRedDot());
        assertEquals("2.43.0", outdated.updateInfo.getNewServerVersion());
    }
}
