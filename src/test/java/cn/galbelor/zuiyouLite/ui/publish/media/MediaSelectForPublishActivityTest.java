/*
 * Runs the post picker end to end under Robolectric. MediaStoreStandIn writes one PNG into the
 * cache folder and registers itself for the media store's authority, so each media query gets one
 * row for that file. The test opens the picker from a bare host, taps the first tile and presses
 * next, then builds the publish screen and the preview each from the intent the screen before it
 * started, as read from its shadow. So holding must run before the picker is built, and each
 * capture must follow the click that starts that screen.
 */
package cn.galbelor.zuiyouLite.ui.publish.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.ui.BasePreviewActivity;
import com.zhihu.matisse.internal.ui.SelectedPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import cn.galbelor.zuiyouLite.ui.publish.PostPublishActivity;
import sg.selsavik.R;
import stub.ReadOnlyProvider;

/**
 * Picking a picture for a post: the device's pictures are listed, a tap selects one, next hands it
 * to the publish screen, and a tap on it there previews it.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaSelectForPublishActivityTest {

    /** The device's media store, holding one picture. */
    public static class MediaStoreStandIn extends ReadOnlyProvider {
        /**
         * Static because Robolectric creates the provider instance itself; holding sets it and
         * query reads it, so a query before holding passes a null file to rows.
         */
        static File picture;

        /** Puts a picture on the device and lets the app read the media store. */
        public static File holding(Application app) throws Exception {
            picture = new File(app.getCacheDir(), "camera.png");
            // The PNG bytes come from the stub store's rendering of a newly added image at 300 x
            // 200, matching the size rows reports for a non-video file.
            Files.write(picture.toPath(), stub.Store.png(stub.Store.addImage(0x33AA66), 300, 200));
            // Binds this provider to MediaStore.AUTHORITY, so the picker's resolver queries land
            // in query below.
            Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
            // Grants both the newer media read permissions and the older external storage ones, so
            // a check for either kind passes.
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return picture;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri, selection, arguments and order are all ignored: whatever the picker filters
            // or sorts by, it gets the same single row.
            return rows(projection, picture);
        }

        /** The files as the media store lists them: a picture (.png) 300 x 200, a video (.mp4) 320 x 240 of 3 s. */
        public static Cursor rows(String[] projection, File... files) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Ids start at 7 and rise by one per file, so two files give ids 7 and 8.
            long id = 7;
            for (File file : files) {
                // Only the .mp4 suffix marks a video; any other name is listed as image/png.
                boolean video = file.getName().endsWith(".mp4");
                // Map.of takes at most ten pairs and this uses all ten, so one more column would
                // need Map.ofEntries.
                Map<String, Object> row = Map.of(MediaStore.MediaColumns._ID, id++, "bucket_id", "1", "bucket_display_name", "Camera",
                        MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/png", MediaStore.MediaColumns.DISPLAY_NAME, file.getName(),
                        MediaStore.MediaColumns.SIZE, file.length(), MediaStore.MediaColumns.DATA, file.getPath(),
                        MediaStore.MediaColumns.WIDTH, video ? 320 : 300, MediaStore.MediaColumns.HEIGHT, video ? 240 : 200, "duration", video ? 3000L : 0L);
                MatrixCursor.RowBuilder builder = cursor.newRow();
                for (String column : projection) {
                    // A column the projection asks for but the map lacks gets 0L. For example,
                    // asking for _id, mime_type and orientation for camera.png gives 7,
                    // "image/png", 0.
                    builder.add(row.getOrDefault(column, 0L));
                }
            }
            return cursor;
        }
    }

    @Test
    public void pickedPictureGoesToThePublishScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = MediaStoreStandIn.holding(app);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MediaSelectForPublishActivity.open(host, null, "other");
        MediaSelectForPublishActivity activity = Robolectric.buildActivity(MediaSelectForPublishActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView media = activity.findViewById(R.id.video_select_list);
        // The picker fills its list asynchronously, so the tap waits for a first child.
        AccountTestSupport.waitFor(() -> media.getChildCount() > 0);
        media.getChildAt(0).performClick();
        activity.findViewById(R.id.next).performClick();

        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostPublishActivity.class.getName(), publish.getComponent().getClassName());
        ArrayList<Item> items = publish.getParcelableArrayListExtra("bundle_selected_items");
        assertEquals(picture.getPath(), items.get(0).path);

        // On the publish screen a tap on the picture previews it.
        PostPublishActivity publishScreen = Robolectric.buildActivity(PostPublishActivity.class, publish).setup().get();
        RecyclerView picked = publishScreen.findViewById(R.id.publish_post_local_media);
        AccountTestSupport.waitFor(() -> picked.getChildCount() > 0);
        // The picked tile on the publish screen is laid out square.
        assertEquals(picked.getChildAt(0).getWidth(), picked.getChildAt(0).getHeight());
        picked.getChildAt(0).performClick();
        BasePreviewActivity preview = Robolectric.buildActivity(SelectedPreviewActivity.class,
                shadowOf(publishScreen).getNextStartedActivity()).setup().get();
        ViewPager pager = preview.findViewById(R.id.preview_pager);
        // One page, because exactly one picture was picked.
        assertEquals(1, pager.getAdapter().getCount());
    }
}
