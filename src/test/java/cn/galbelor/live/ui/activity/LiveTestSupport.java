package cn.galbelor.live.ui.activity;

import static cn.galbelor.zuiyouLite.ui.detail.ActivityPostDetailTest.visibleTexts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.login.LoginManager;
import stub.LiveRoutes;
import stub.Store;

/** A signed-in member, live rooms opened as the app opens them, and the texts on screen. */
final class LiveTestSupport {
    private LiveTestSupport() {
    }

    /**
     * Signs this member in, once the app's own start is done: its guest sign-up, and the reload of
     * the stored account on its io pool (AppController.initBackground), which under load came after
     * the sign-in and replaced the member.
     */
    static long login(JsonObject member) throws InterruptedException {
        for (int i = 0; i < 750 && Account.INSTANCE.getToken() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One task for each of the pool's threads: once all run at once, what was queued before them is done.
        int threads = Runtime.getRuntime().availableProcessors();
        java.util.concurrent.CountDownLatch started = new java.util.concurrent.CountDownLatch(threads);
        for (int i = 0; i < threads; i++) {
            AppStorage.getExecutor().execute(() -> {
                started.countDown();
                try {
                    started.await(30, java.util.concurrent.TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            });
        }
        for (int i = 0; i < 1500 && !started.await(20, java.util.concurrent.TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        long id = member.get("id").getAsLong();
        MemberInfoBean info = new MemberInfoBean();
        info.id = id;
        info.nickName = member.get("name").getAsString();
        // As a sign-in does, this ends a login still in flight (the start's token refresh or guest
        // sign-up), which would otherwise overwrite the member when it answers.
        LoginManager.INSTANCE.setUpdateLoginSubscription(rx.subscriptions.Subscriptions.unsubscribed());
        Account.INSTANCE.setGuestFlag(false);
        Account.INSTANCE.setUserId(id);
        Account.INSTANCE.setToken(Store.newToken(id));
        Account.INSTANCE.setMemberInfo(info, false);
        return id;
    }

    /** Opens the room from another screen and waits until it shows its anchor. */
    static Activity openRoom(LiveRoutes.Room room) throws InterruptedException {
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityLivePlay.open(from, room.mid, room.sid, null, "test", "", -1);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(ActivityLivePlay.class, intent).setup().get();
        String anchor = Store.members.get(room.mid).get("name").getAsString();
        waitForTexts(activity.getWindow().getDecorView(), t -> t.contains(anchor));
        return activity;
    }

    /** Opens the go-live screen as the app opens it. */
    static ActivityLivePublish openPublish() {
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityLivePublish.startActivity(from, 0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityLivePublish.class, intent).setup().get();
    }

    /** Titles the room and goes live, waiting until the server has the member's room live. */
    static void goLive(ActivityLivePublish publish, long mid) throws InterruptedException {
        ((android.widget.EditText) publish.findViewById(cn.galbelor.live.R.id.et_title)).setText("Anchor tools");
        publish.findViewById(cn.galbelor.live.R.id.startLive).performClick();
        waitUntil(() -> LiveRoutes.rooms.values().stream().anyMatch(r -> r.mid == mid && r.live));
    }

    /** What another member's device asks of the stub server (the member's token in the JSON body), and its answer. */
    static String post(int port, long member, String path, String json) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + port + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"token\":\"" + Store.newToken(member) + "\"," + json.substring(1)).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String answer = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        org.junit.Assert.assertTrue(answer, answer.contains("\"ret\":1"));
        return answer;
    }

    /** Runs the main looper until the condition holds (30 s at most), then asserts it. */
    static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        org.junit.Assert.assertTrue(condition.getAsBoolean());
    }

    static List<String> waitForTexts(View root, Predicate<List<String>> done) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (long end = System.nanoTime() + Duration.ofSeconds(30).toNanos(); System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            texts.clear();
            visibleTexts(root, texts);
            if (done.test(texts)) {
                break;
            }
        }
        return texts;
    }

    /** The page the web view under root loaded, as the server answers it; the page must be served. */
    static String loadedPage(View root) throws Exception {
        android.webkit.WebView page = find(root, android.webkit.WebView.class);
        waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        org.junit.Assert.assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The web page the screen from opened next (a WebActivity), as the server answers it. */
    static String openedWebPage(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && !cn.galbelor.zuiyouLite.ui.webview.WebActivity.class.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        org.junit.Assert.assertNotNull("a web page opened", intent);
        return loadedPage(Robolectric.buildActivity(cn.galbelor.zuiyouLite.ui.webview.WebActivity.class, intent).setup().get().getWindow().getDecorView());
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the main looper in short steps until a view under root holds the text (a gift passing by is on screen a moment only). */
    static View waitForView(View root, String text) throws InterruptedException {
        View found = null;
        for (long end = System.nanoTime() + Duration.ofSeconds(30).toNanos(); found == null && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
            found = withText(root, text);
        }
        return found;
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
