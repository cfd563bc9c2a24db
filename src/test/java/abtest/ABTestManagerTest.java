package abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import stub.StubServerRule;

/**
 * The experiments the server assigns are fetched while the app starts, and their readers (the
 * feed's card sizes, the switches) see them; an experiment the server never sent reads as off.
 */
@RunWith(RobolectricTestRunner.class)
public class ABTestManagerTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void experimentsFetchedAtStartReachTheirReaders() throws Exception {
        AccountTestSupport.waitFor(() -> ABTestManager.isEnabled("feed_sliding_focus"));

        assertTrue(ABTestManager.isEnabled("feed_sliding_focus"));
        assertEquals(0.6f, FeedCardSizeConfig.Companion.getVideoSizeMin(), 0.001f);
        assertFalse(ABTestManager.isEnabled("no_such_experiment"));
    }
}
