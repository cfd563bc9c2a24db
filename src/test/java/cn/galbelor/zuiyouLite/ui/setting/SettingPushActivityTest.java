package cn.galbelor.zuiyouLite.ui.setting;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiconfig.ApiEnvironment;
import sg.selsavik.R;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import stub.AccountRoutes;
import stub.StubServer;

/**
 * Push settings: turning the comment notifications off on the screen reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingPushActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ApiEnvironment.ENDPOINT_PROPERTY, "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void switchingOffReachesTheServer() throws Exception {
        AccountTestSupport.signIn("81230301");
        long me = Account.INSTANCE.getUserId();
        SettingPushActivity activity = Robolectric.buildActivity(SettingPushActivity.class).setup().get();

        ((SwitchSettingItem) activity.findViewById(R.id.review)).switcher.performClick();
        AccountTestSupport.waitFor(() -> AccountRoutes.pushSettingOf(me, "review") == 0);

        assertEquals(0, AccountRoutes.pushSettingOf(me, "review"));
        assertEquals(1, AccountRoutes.pushSettingOf(me, "msg"));
    }
}
