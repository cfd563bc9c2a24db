package cn.galbelor.zuiyouLite.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;
import cn.galbelor.zuiyouLite.ui.webview.WebActivity;
import lib.web.bridge.view.BaseWebView;
import sg.selsavik.R;
import stub.StubServerRule;

/**
 * Logging out from the settings screen: after the confirm dialog the account is a guest again
 * and the logout row is hidden. The messages tab's Feedback row opens the help page the server
 * serves, and feedback sent from there asks to turn notifications on for the answer; About's
 * Terms of Use and Privacy Policy open pages the server serves, and a drag from About's left
 * edge closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void logoutMakesTheUserAGuest() throws Exception {
        AccountTestSupport.signIn("81230101");
        assertFalse(Account.INSTANCE.isGuest());
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = activity.findViewById(R.id.log_out);
        assertTrue(logout.getVisibility() == View.VISIBLE);

        logout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_confirm).performClick();
        AccountTestSupport.waitFor(() -> Account.INSTANCE.isGuest());

        assertTrue(Account.INSTANCE.isGuest());
        assertTrue(logout.getVisibility() == View.GONE);
    }

    @Test
    public void feedbackShowsTheHelpPage() throws Exception {
        AccountTestSupport.signIn("81230102");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.message).performClick();
        View root = main.getWindow().getDecorView();
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920); // the main pager makes its pages then
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            row = find(root, TextView.class, main.getString(R.string.session_title_feedback));
        }
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = find(feedback.getWindow().getDecorView(), WebView.class, null);

        HttpURLConnection help = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        assertEquals(200, help.getResponseCode());
        try (InputStream in = help.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("href=\"/feedback/create\""));
        }
        // the form, once sent, tells the screen, which asks for notifications
        shadowOf((NotificationManager) feedback.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        ((BaseWebView.Bridge) shadowOf(page).getJavascriptInterface(BaseWebView.BRIDGE_NAME)).postMessage(
                "{\"handlerName\":\"dispatchToNative\",\"data\":\"{\\\"from\\\":\\\"createFeedback\\\"}\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(feedback.getString(R.string.obtain_push_permission_feedback),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
    }

    /** About's Terms of Use and Privacy Policy each open their own page, which the server serves. */
    @Test
    public void aboutOpensTheTermsAndPrivacyPages() throws Exception {
        SettingAboutActivity about = Robolectric.buildActivity(SettingAboutActivity.class).setup().get();
        int[] rows = {R.id.term_of_services, R.id.privicy_policy};
        String[] paths = {"/help/services", "/help/privacy"};
        for (int i = 0; i < rows.length; i++) {
            about.findViewById(rows[i]).performClick();
            Activity web = Robolectric.buildActivity(WebActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            WebView page = find(web.getWindow().getDecorView(), WebView.class, null);
            URL url = new URL(shadowOf(page).getLastLoadedUrl());
            assertEquals(paths[i], url.getPath());
            assertEquals(200, ((HttpURLConnection) url.openConnection()).getResponseCode());
        }
    }

    /** A drag from About's left edge, beside the logo where nothing takes the touch, closes the page. */
    @Test
    public void draggingAboutFromItsLeftEdgeClosesIt() {
        SettingAboutActivity about = Robolectric.buildActivity(SettingAboutActivity.class).setup().get();
        View logo = about.findViewById(R.id.app_logo);
        int[] at = new int[2];
        logo.getLocationInWindow(at);
        float y = at[1] + logo.getHeight() / 2f;
        int width = about.getWindow().getDecorView().getWidth();
        long now = SystemClock.uptimeMillis();
        about.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 4, y, 0));
        for (int step = 1; step <= 6; step++) {
            about.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 16, MotionEvent.ACTION_MOVE, 4 + step * width / 10f, y, 0));
        }
        about.dispatchTouchEvent(MotionEvent.obtain(now, now + 112, MotionEvent.ACTION_UP, 4 + 6 * width / 10f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(about.isFinishing());
    }

    /** The me tab's grid of shortcuts filled again, as on a refresh, or cleared and refilled: each shortcut shows once. */
    @Test
    public void shortcutGridFilledAgainShowsEachShortcutOnce() {
        SettingItemGroup grid = new SettingItemGroup(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        grid.populate(4);
        grid.populate(4);
        assertEquals(6, grid.getChildCount());

        grid.clearContents();
        grid.addItem(new SettingItemView(grid.getContext(), new MyContent(R.drawable.ic_my_setting_new, "Pengaturan", 30f, 30f)));
        assertEquals(1, grid.getChildCount());
    }

    /** The first view of the type under root, with the text when one is given. */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.contentEquals(((TextView) root).getText()))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
