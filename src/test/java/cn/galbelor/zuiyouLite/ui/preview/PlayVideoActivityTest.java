/*
 * Builds a comment that carries a video post's pictures and videos, opens it through
 * PlayVideoActivity.open, and starts the activity from the intent that call recorded. The test
 * then draws the page off-screen and advances the main looper until the player's state settles at
 * 3 or 7, and requires 3.
 */
package cn.galbelor.zuiyouLite.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.json.JsonHelper;
import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;
import cn.jzvd.JZVideoPlayerManager;
import sg.selsavik.R;
import stub.Store;
import stub.StubServerRule;

/**
 * A comment's video opens full screen (PlayVideoActivity) and plays from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @After
    public void tearDown() {
        // Stops every player after each test so playback does not carry into the next test.
        JZVideoPlayerManager.completeAll();
    }

    @Test
    public void aCommentsVideoPlaysFullScreen() throws Exception {
        // Takes whichever member the stub already holds, so the stub must start with at least one.
        long member = Store.members.keySet().iterator().next();
        JsonObject clip = Store.addVideoPost(member, 0, "Clip", 0x76B7B2, 3);
        JsonObject stored = Store.addComment(clip.get("id").getAsLong(), member, "Watch this");
        // Deep copies keep the comment's JSON apart from the post's, so a change to one leaves the
        // other as it was.
        stored.add("imgs", clip.get("imgs").deepCopy());
        stored.add("videos", clip.get("videos").deepCopy());
        CommentBean comment = JsonHelper.parseObject(stored.toString(), CommentBean.class);

        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        PlayVideoActivity.open(feed, comment, new ImageViewInfo(comment.serverImages.get(0), new Rect(0, 200, 360, 840), "review"));
        // Robolectric only records started intents, so the activity is built from the one that
        // open() queued.
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();
        FullScreenPlayer player = activity.findViewById(R.id.video_player);

        // The page zooms in from the comment's picture as it is drawn; playing starts after that.
        View root = activity.getWindow().getDecorView();
        Canvas screen = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        // Runs at most 200 rounds of 50 ms looper time plus 20 ms real sleep, about 14 s of wall
        // time.
        for (int i = 0; i < 200 && player.currentState != 3 && player.currentState != 7; i++) {
            root.draw(screen);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(3, player.currentState);
    }
}
