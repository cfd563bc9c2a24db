/*
 * Checks the own-cover path of going live on the publish screen. A PNG is written and handed in as
 * an activity result, and the publish screen then starts `CropActivity` for a result. The test
 * copies the source file to the output `Uri` named in the crop intent and returns that as the crop
 * result. It waits on the view model's upload `LiveData` for the server's image id, and after
 * going live it checks that the anchor's room carries that id as its cover.
 */
package cn.galbelor.live.ui.activity;

import static cn.galbelor.live.ui.activity.LiveTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.lifecycle.ViewModelProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import cn.galbelor.live.ui.view_model.LivePublishRoomViewModel;
import crop.CropActivity;
import stub.LiveRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * Going live with a cover of one's own: a photo picked from the gallery goes to the app's
 * cropper, is uploaded like the app's other images, and the room goes live with it as its cover.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCoverJobTest {
    /**
     * The stub server keeps the images, members and rooms this test reads back through `Store` and
     * `LiveRoutes`.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void goesLiveWithTheChosenCover() throws Exception {
        // `login` returns the new member's id, used later to find the room by its `mid`.
        long me = LiveTestSupport.login(Store.addMember("Cover anchor", 2, ""));
        ActivityLivePublish publish = LiveTestSupport.openPublish();

        File picked = new File(publish.getCacheDir(), "picked.png");
        // A 120×90 bitmap of one colour, compressed to a real PNG, gives the picker and cropper a
        // file they can decode; for PNG the quality argument 100 is ignored, as the format is
        // lossless.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 140, 200));
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picked file's `Uri` with request code 100 and `RESULT_OK`, as if the picker
        // had returned.
        publish.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(publish).getNextStartedActivityForResult();
        assertNotNull("the picked photo goes to the cropper", crop);
        // The next activity started for a result must be the app's cropper, found by its component
        // class name.
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // the cropper answers with the cropped picture written where it was asked
        Uri source = crop.intent.getParcelableExtra("crop.source");
        Uri output = crop.intent.getParcelableExtra("crop.output");
        // After the copy, the output file holds the same PNG, so the upload gets a valid image.
        Files.copy(new File(source.getPath()).toPath(), new File(output.getPath()).toPath());
        // `receiveResult` matches the crop intent to its pending request, so the publish screen
        // gets the result with its own request code.
        shadowOf(publish).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(output));

        // With the activity as owner, the provider returns the view model the screen already uses,
        // so its upload result is visible here.
        LivePublishRoomViewModel model = new ViewModelProvider(publish).get(LivePublishRoomViewModel.class);
        // The value stays null until the upload's answer is posted.
        waitUntil(() -> model.uploadCoverImgResult.getValue() != null);
        long cover = model.uploadCoverImgResult.getValue();
        // The id must name an image the stub actually stored.
        assertTrue("the upload made an image on the server", Store.images.containsKey(cover));

        LiveTestSupport.goLive(publish, me);
        // `get()` fails the test if no room has this member as anchor.
        LiveRoutes.Room room = LiveRoutes.rooms.values().stream().filter(r -> r.mid == me).findFirst().get();
        assertEquals(cover, room.cover);
    }
}
