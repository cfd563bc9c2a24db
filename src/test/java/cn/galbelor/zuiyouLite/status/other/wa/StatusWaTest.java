/*
 * Robolectric tests for the status savers. One test writes files into the shared status folder and
 * opens the WhatsApp saver the way a user would, through the home Status tab and its overlay. It
 * waits for the background scan, then selects, saves and checks the copied file. Other tests load
 * a Facebook link, open the picture viewer, and check which picture it shows after a tap, after
 * recreation, and after its static fields are wiped. Each guarded tap comes after
 * `SingleClick.lastClickTime` is zeroed, and `waitFor` lets real threads and the paused main
 * looper both move forward.
 */
package cn.galbelor.zuiyouLite.status.other.wa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.galbelor.zuiyouLite.status.other.fb.ActivityStatusFb;
import cn.galbelor.zuiyouLite.status.other.fb.ActivityStatusFbViewImage;
import cn.galbelor.zuiyouLite.status.other.fb.StatusFbValue;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;
import sg.selsavik.R;
import stub.StubServerRule;
import swipeback.SwipeBackManager;
import ui.widget.SingleClick;

import static org.robolectric.Shadows.shadowOf;

/**
 * The WhatsApp status saver, opened from the home Status tab's float button: statuses in the
 * device's WhatsApp folder are listed by type, and the selected ones are copied into the download
 * folder and marked saved.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusWaTest {
    /**
     * As a static class rule it is set up once before the first test and shared by all of them, so
     * server state can carry from one test to the next.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /**
     * Tests write files here and expect the saver's lists to pick them up.
     */
    private File statusDir;

    @Before
    public void setUp() {
        statusDir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    private static void write(File file, String text) throws IOException {
        // The returned boolean is ignored; a parent that cannot be made surfaces as the
        // `FileOutputStream` failure below.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // `getBytes()` with no charset uses the platform default, which is fine for these
            // ASCII contents.
            out.write(text.getBytes());
        }
    }

    /** Lets the IO thread finish and runs what it posted to the main thread, until done. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of a 25 ms sleep plus a looper idle, about five seconds of wall time.
        // The sleep gives the IO thread time to run, and the idle runs what it posted back.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so a condition still false fails with
        // "timed out" instead of passing quietly.
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Pages without arguments are skipped; the tests use type 0 for the image page and 1 for the
     * video page.
     */
    private static FragmentWaMedia page(ActivityStatusWa activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentWaMedia && f.getArguments() != null
                    && f.getArguments().getInt("key_media_type") == type) {
                return (FragmentWaMedia) f;
            }
        }
        throw new AssertionError("no page of type " + type);
    }

    private static RecyclerView list(FragmentWaMedia page) {
        // `requireView` throws if the fragment has no view yet, so call this only after the
        // activity is set up.
        return page.requireView().findViewById(R.id.status_wa_media_list);
    }

    /** Taps a home tab by its title. */
    private static void showTab(MainActivity main, String title) {
        ArrayList<View> found = new ArrayList<>();
        // `FIND_VIEWS_WITH_TEXT` matches labels that contain the title, ignoring case, and the
        // first match is taken.
        main.findViewById(R.id.indicator).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        View tab = found.get(0);
        // The matched label itself may not take clicks, so the walk climbs to the nearest
        // clickable ancestor, which is the tab.
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The Status tab's float button shows its guide each time the tab shows (it fades out after);
     * a tap opens the saver's overlay, and its WhatsApp button the saver.
     */
    private static ActivityStatusWa openFromStatusTab() throws Exception {
        // Granted on the application before `MainActivity` is built, so permission checks made
        // while the screens set up find them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        showTab(main, "Status");
        View button = main.findViewById(R.id.status_feed_float_image);
        // Five seconds of looper time let the guide shown on the first visit fade. Leaving for
        // "For you" and coming back shows it again, which the alpha check relies on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        showTab(main, "For you");
        showTab(main, "Status");
        assertTrue("the float button is not shown", button.getAlpha() > 0);

        SingleClick.lastClickTime = 0;
        button.performClick();
        // This pops the intent the float button started. Its class is loaded by name from the
        // component, and the overlay is built with that same intent.
        Intent overlay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity floatPage = Robolectric.buildActivity(Class.forName(overlay.getComponent().getClassName()).asSubclass(Activity.class), overlay)
                .setup().get();
        SingleClick.lastClickTime = 0;
        floatPage.findViewById(R.id.status_float_fb_guide_wa).performClick();
        // The second pop is the intent started by the overlay's WhatsApp button.
        return Robolectric.buildActivity(ActivityStatusWa.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void listsStatusesByTypeAndSavesTheSelectedOnes() throws Exception {
        write(new File(statusDir, "sunset.jpg"), "jpeg bytes");
        write(new File(statusDir, "party.mp4"), "mp4 bytes");
        // The text file is the control case: the wait below expects exactly one image and one
        // video, so it must not be listed.
        write(new File(statusDir, "readme.txt"), "not a status");

        ActivityStatusWa activity = openFromStatusTab();
        FragmentWaMedia images = page(activity, 0);
        FragmentWaMedia videos = page(activity, 1);
        // Both counts are polled together, since the pages load on a background thread and may
        // finish in either order.
        waitFor(() -> list(images).getAdapter().getItemCount() == 1 && list(videos).getAdapter().getItemCount() == 1);

        // Select all the images, then save them.
        SingleClick.lastClickTime = 0;
        // "All" then "copy" on the image page only; the video stays unselected.
        images.requireView().findViewById(R.id.status_wa_all_click).performClick();
        SingleClick.lastClickTime = 0;
        images.requireView().findViewById(R.id.status_wa_copy).performClick();

        RecyclerView imageList = list(images);
        // A square cell, its cover marked saved.
        waitFor(() -> {
            // `measure(0, 0)` passes UNSPECIFIED specs of size 0; the layout that follows attaches
            // children so `getChildAt(0)` exists. It is repeated on every poll because the saved
            // mark is bound only after the copy finishes.
            imageList.measure(0, 0);
            imageList.layout(0, 0, 1080, 1920);
            return imageList.getChildAt(0).findViewById(R.id.status_wa_icon_has_down).getVisibility() == View.VISIBLE;
        });
        // Equal width and height show the cell is laid out square.
        assertEquals(imageList.getChildAt(0).getWidth(), imageList.getChildAt(0).getHeight());
        // The file name is appended straight to the download-dir string; only the selected image
        // is expected there, and the unselected video is not.
        assertTrue(new File(AppStorage.getDownloadDir() + "sunset.jpg").exists());
        assertFalse(new File(AppStorage.getDownloadDir() + "party.mp4").exists());
    }

    /** Lays the list out on a 1080x1920 screen and gives its first visible position. */
    private static int firstShown(RecyclerView list) {
        // EXACTLY specs give the list a fixed 1080x1920 size, so it lays out children before the
        // visible position is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The cast fails with `ClassCastException` if the list uses another layout manager.
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * A Facebook post's third picture, tapped in the saver, opens the viewer on that picture, where
     * a swipe pages rather than closing it; it stays there when the phone turns.
     */
    @Test
    public void aTappedFacebookPictureOpensTheViewerOnIt() throws Exception {
        ActivityStatusFb saver = Robolectric.buildActivity(ActivityStatusFb.class).setup().get();
        ((EditText) saver.findViewById(R.id.status_fb_edit)).setText("https://www.facebook.com/photo/party");
        SingleClick.lastClickTime = 0;
        saver.findViewById(R.id.status_fb_get_back).performClick();
        RecyclerView pictures = saver.findViewById(R.id.status_fb_image_list);
        waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 3);
        // Scrolling alone only requests a layout; `firstShown` performs it, so the holder for
        // position 2 exists. Without it `findViewHolderForAdapterPosition` would return null.
        pictures.scrollToPosition(2);
        firstShown(pictures);
        SingleClick.lastClickTime = 0;
        pictures.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityStatusFbViewImage.class.getName(), open.getComponent().getClassName());

        ActivityController<ActivityStatusFbViewImage> viewer = Robolectric.buildActivity(ActivityStatusFbViewImage.class, open).setup();
        // Position 2 is zero-based, while the info text reads "3/3" one-based. `gestureEnabled`
        // false means a horizontal swipe pages the pictures instead of swiping the screen away.
        assertEquals(2, firstShown(viewer.get().findViewById(R.id.status_fb_view_image_list)));
        assertEquals("3/3", ((TextView) viewer.get().findViewById(R.id.status_fb_view_image_info)).getText().toString());
        assertFalse(SwipeBackManager.findHelper(viewer.get()).gestureEnabled);

        // `recreate` runs the destroy-and-create cycle of a configuration change, such as a
        // rotation, and the same position and text must come back.
        viewer.recreate();
        assertEquals(2, firstShown(viewer.get().findViewById(R.id.status_fb_view_image_list)));
        assertEquals("3/3", ((TextView) viewer.get().findViewById(R.id.status_fb_view_image_info)).getText().toString());
    }

    /** The viewer, restored in a new process (its handed list gone), shows the picture it was opened on. */
    @Test
    public void theViewerRestoredInANewProcessShowsItsPicture() throws Exception {
        List<StatusFbValue> values = new ArrayList<>();
        // Three values with ids 1 to 3, each holding one picture URL on the loopback host.
        for (int i = 0; i < 3; i++) {
            StatusFbValue value = new StatusFbValue();
            value.id = i + 1;
            value.urlList = Collections.singletonList("http://127.0.0.1/" + i + ".jpg");
            values.add(value);
        }
        // Opened on index 1, the second picture.
        ActivityStatusFbViewImage.open(Robolectric.buildActivity(ActivityStatusFb.class).setup().get(), values, 1);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Field handed = ActivityStatusFbViewImage.class.getDeclaredField("valueList");
        Field index = ActivityStatusFbViewImage.class.getDeclaredField("currentIndex");
        handed.setAccessible(true);
        index.setAccessible(true);
        // Both static fields are cleared by reflection, as a fresh process would find them, so the
        // viewer must rebuild its list and index from the intent alone.
        handed.set(null, null);
        index.setInt(null, 0);

        // A non-null Bundle makes the activity start as if restoring saved state.
        ActivityStatusFbViewImage viewer = Robolectric.buildActivity(ActivityStatusFbViewImage.class, open).setup(new Bundle()).get();
        assertEquals(1, firstShown(viewer.findViewById(R.id.status_fb_view_image_list)));
        // Index 1 of three is shown as "2/3".
        assertEquals("2/3", ((TextView) viewer.findViewById(R.id.status_fb_view_image_info)).getText().toString());
    }

    @Test
    public void showsTheEmptyPageWithoutAWhatsAppFolder() throws Exception {
        // This test writes no status files, so the scan finds nothing and the empty page has to
        // appear once it completes.
        ActivityStatusWa activity = Robolectric.buildActivity(ActivityStatusWa.class).setup().get();
        View empty = activity.findViewById(R.id.status_wa_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }
}
