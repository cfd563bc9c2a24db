package cn.galbelor.zuiyouLite.ui.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import cn.galbelor.zuiyouLite.ui.setting.SettingAboutActivity;
import cn.galbelor.zuiyouLite.widget.TabIndicator;
import sg.selsavik.R;
import stub.StubServerRule;

/**
 * With debugging enabled in About, a long press on the home tab opens the debug options; its
 * memory row opens the storage report, a test push row shows its notification, Test HTTPDNS
 * resolves an API host, and its low-end switch makes the feed treat the device as a low-end one.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugOptionsActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void homeLongPressOpensDebugOptionsAndMemoryInfo() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingAboutActivity.ENABLE_DEBUG = true;
        TabIndicator tabs = new TabIndicator(host);
        tabs.findViewById(R.id.home).performLongClick();
        Intent debugIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(DebugOptionsActivity.class.getName(), debugIntent.getComponent().getClassName());

        DebugOptionsActivity debug = Robolectric.buildActivity(DebugOptionsActivity.class, debugIntent).setup().get();
        debug.findViewById(R.id.low_system_device).performClick();
        assertTrue(DebugOptionsActivity.isForceLowSystem);

        // a test push row shows its notification
        debug.findViewById(R.id.test_noimg_short_notify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) debug.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        // Test HTTPDNS resolves an API host, which the app sends to this machine
        TextView status = debug.findViewById(R.id.status);
        AccountTestSupport.waitFor(() -> {
            debug.findViewById(R.id.test_httpdns).performClick();
            return status.getText().toString().endsWith("127.0.0.1");
        });
        assertEquals("api.service.example 127.0.0.1", status.getText().toString());

        debug.findViewById(R.id.memory_info).performClick();
        Intent memoryIntent = shadowOf(debug).getNextStartedActivity();
        assertEquals(ActivityMemoryInfo.class.getName(), memoryIntent.getComponent().getClassName());
        ActivityMemoryInfo memory = Robolectric.buildActivity(ActivityMemoryInfo.class, memoryIntent).setup().get();
        String info = ((TextView) memory.findViewById(R.id.info)).getText().toString();
        assertTrue(info, info.contains("filesDir") && info.contains("availableMemory"));
    }
}
