/*
 * Both tests open MainActivity against the stub server, find the TextView reading "Live", click
 * its nearest clickable ancestor and wait for a view tagged with a LiveSquareItem. The first taps
 * that card and checks that ActivityLivePlay is started with the room's id and member id. The
 * second first creates and starts 20 more rooms through the server's HTTP routes, so the square's
 * first page is full, then scrolls it until a further page arrives. waitFor repeatedly runs the
 * looper and calls find, a depth-first search that returns the first shown view passing the
 * predicate.
 */
package cn.galbelor.zuiyouLite.live.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Predicate;

import cn.galbelor.live.feed.view.ViewLiveSquare;
import cn.galbelor.live.net.data.LiveSquareItem;
import cn.galbelor.live.ui.activity.ActivityLivePlay;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;
import stub.LiveRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * The live square: the home screen's live tab lists the rooms that are live on the server, and
 * tapping one opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSquareJobTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void listsLiveRoomsAndOpensOne() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home tabs the app config lists end with the live square
        View tab = waitFor(activity, v -> v instanceof TextView && "Live".contentEquals(((TextView) v).getText()));
        assertNotNull("no live tab on the home screen", tab);
        while (!tab.isClickable()) tab = (View) tab.getParent();
        tab.performClick();

        View card = waitFor(activity, v -> v.getTag() instanceof LiveSquareItem);
        assertNotNull("no live room listed", card);
        LiveSquareItem room = (LiveSquareItem) card.getTag();
        assertTrue(room.title, room.title.endsWith("'s live"));

        card.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityLivePlay.class.getName(), opened.getComponent().getClassName());
        // getLongExtra falls back to 0, so a missing extra fails these checks unless the room's id
        // or member id is itself 0.
        assertEquals(room.id, opened.getLongExtra(ActivityLivePlay.kSessionId, 0));
        assertEquals(room.mid, opened.getLongExtra(ActivityLivePlay.kMid, 0));
    }

    @Test
    public void scrollingDownTheSquareLoadsItsNextPage() throws Exception {
        // more rooms are live than a page of the square holds (20)
        for (int i = 0; i < 20; i++) {
            // Each anchor is a new member whose room is created with an empty title, then looked
            // up in LiveRoutes.rooms by member id to get its session id, then started.
            long mid = Store.addMember("Anchor " + i, 1, "").get("id").getAsLong();
            post(mid, "/room/create", "{\"title\":\"\"}");
            long sid = LiveRoutes.rooms.values().stream().filter(r -> r.mid == mid).findFirst().get().sid;
            post(mid, "/room/start", "{\"sid\":" + sid + "}");
        }
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = waitFor(activity, v -> v instanceof TextView && "Live".contentEquals(((TextView) v).getText()));
        while (!tab.isClickable()) tab = (View) tab.getParent();
        tab.performClick();
        View card = waitFor(activity, v -> v.getTag() instanceof LiveSquareItem);
        while (!(card instanceof ViewLiveSquare)) card = (View) card.getParent();
        ViewLiveSquare square = (ViewLiveSquare) card;
        // The first load fills exactly one page of 20 even though more rooms are live.
        assertEquals(20, square.feedModel.size());

        // the member scrolls down the two columns of cards, a little at a time
        for (int i = 0; i < 200 && square.feedModel.size() == 20; i++) {
            square.recyclerView.scrollBy(0, 40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Once the next page is in, the list holds every live room, so the rooms beyond the first
        // 20 all fit on the second page.
        assertEquals(LiveRoutes.rooms.values().stream().filter(r -> r.live).count(), square.feedModel.size());
    }

    private static void post(long member, String path, String json) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + server.port() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The token is spliced in by dropping the body's opening brace: "{\"sid\":7}" becomes
        // "{\"token\":\"…\",\"sid\":7}". The body must start with "{" and hold at least one field.
        c.getOutputStream().write(("{\"token\":\"" + Store.newToken(member) + "\"," + json.substring(1)).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String answer = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        // The server marks success with "ret":1; the whole reply is the failure message.
        assertTrue(answer, answer.contains("\"ret\":1"));
    }

    private static View waitFor(FragmentActivity activity, Predicate<View> which) throws InterruptedException {
        View found = null;
        // Up to 100 rounds of 100 ms looper time and 50 ms real sleep; null is returned when
        // nothing matches, for the caller to assert on.
        for (int i = 0; i < 100 && found == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            found = find(activity.getWindow().getDecorView(), which);
        }
        return found;
    }

    private static View find(View view, Predicate<View> which) {
        // isShown needs the view and all its ancestors to be visible, so matches on hidden pages
        // of the home screen are passed over.
        if (which.test(view) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), which);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
