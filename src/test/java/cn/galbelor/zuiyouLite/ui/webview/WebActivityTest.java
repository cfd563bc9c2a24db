package cn.galbelor.zuiyouLite.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.web.params.WebRequest;
import lib.web.bridge.view.BaseWebView;
import sg.selsavik.R;
import stub.StubServerRule;

/**
 * A page served by the stub opens in WebActivity, and its JS bridge calls reach the native
 * handlers: a toast shows, and the device info call answers the page through its callback. Its
 * bar shows the title and closes the page. A file input whose picker is left without a pick is
 * answered with nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void pageCallsReachTheBridge() {
        // A page on the app's own host loads from the API endpoint.
        String url = "http://127.0.0.1:" + server.port() + "/web/bridge.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("web_data", WebRequest.createRequest("Bridge", "https://www.videoapp.example/web/bridge.html"));
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(url, shadowOf(activity.mWebView).getLastLoadedUrl().split("\\?")[0]);
        BaseWebView.Bridge bridge = (BaseWebView.Bridge) shadowOf(activity.mWebView).getJavascriptInterface(BaseWebView.BRIDGE_NAME);

        bridge.postMessage("{\"handlerName\":\"toast\",\"data\":\"{\\\"text\\\":\\\"Hello from the page\\\"}\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello from the page", ShadowToast.getTextOfLatestToast());

        bridge.postMessage("{\"handlerName\":\"getDeviceInfo\",\"data\":\"{}\",\"callbackId\":\"cb_1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(activity.mWebView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("onNativeResponse(\"cb_1\","));
        assertTrue(answer, answer.contains("userstatus"));

        // the bar shows the request's title, and its close leaves the page
        assertEquals("Bridge", ((TextView) activity.findViewById(R.id.icon_title)).getText().toString());
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A page's file input whose picker the user leaves without a pick is answered with nothing, so it can ask again. */
    @Test
    public void aCancelledPickerAnswersThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("web_data", WebRequest.createRequest("Bridge", "https://www.videoapp.example/web/bridge.html"));
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        AtomicReference<Uri[]> answer = new AtomicReference<>(new Uri[0]);
        activity.webChromeClient.onShowFileChooser(activity.mWebView, answer::set, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(answer.get());
    }
}
