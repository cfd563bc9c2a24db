package cn.galbelor.zuiyouLite.status.other.wa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import sg.selsavik.R;
import ui.widget.SingleClick;

import static org.robolectric.Shadows.shadowOf;

/**
 * The WhatsApp status saver: statuses in the device's WhatsApp folder are listed by type, and the
 * selected ones are copied into the download folder and marked saved.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusWaTest {

    private File statusDir;

    @Before
    public void setUp() {
        statusDir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
        }
    }

    /** Lets the IO thread finish and runs what it posted to the main thread, until done. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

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
        return page.requireView().findViewById(R.id.status_wa_media_list);
    }

    @Test
    public void listsStatusesByTypeAndSavesTheSelectedOnes() throws Exception {
        write(new File(statusDir, "sunset.jpg"), "jpeg bytes");
        write(new File(statusDir, "party.mp4"), "mp4 bytes");
        write(new File(statusDir, "readme.txt"), "not a status");

        ActivityController<ActivityStatusWa> controller = Robolectric.buildActivity(ActivityStatusWa.class).setup();
        ActivityStatusWa activity = controller.get();
        FragmentWaMedia images = page(activity, 0);
        FragmentWaMedia videos = page(activity, 1);
        waitFor(() -> list(images).getAdapter().getItemCount() == 1 && list(videos).getAdapter().getItemCount() == 1);

        // Select all the images, then save them.
        SingleClick.lastClickTime = 0;
        images.requireView().findViewById(R.id.status_wa_all_click).performClick();
        SingleClick.lastClickTime = 0;
        images.requireView().findViewById(R.id.status_wa_copy).performClick();

        File saved = new File(AppStorage.getDownloadDir() + "sunset.jpg");
        waitFor(saved::exists);
        RecyclerView imageList = list(images);
        imageList.measure(0, 0);
        imageList.layout(0, 0, 1080, 1920);
        View savedMark = imageList.getChildAt(0).findViewById(R.id.status_wa_icon_has_down);
        assertEquals(View.VISIBLE, savedMark.getVisibility());
        assertFalse(new File(AppStorage.getDownloadDir() + "party.mp4").exists());
    }

    @Test
    public void showsTheEmptyPageWithoutAWhatsAppFolder() throws Exception {
        ActivityStatusWa activity = Robolectric.buildActivity(ActivityStatusWa.class).setup().get();
        View empty = activity.findViewById(R.id.status_wa_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }
}
