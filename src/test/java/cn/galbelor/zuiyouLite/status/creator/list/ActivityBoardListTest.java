package cn.galbelor.zuiyouLite.status.creator.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.Supplier;

import app.editor.PublishUtils;
import app.editor.VideoEditor;
import app.select.SelectionListener;
import app.select.SelectionManager;
import app.post.request.PostListRequest;
import app.statusedit.TemplateCreator;
import cn.galbelor.zuiyouLite.status.creator.lite.ActivityStatusEditLite;
import cn.galbelor.zuiyouLite.status.other.to.ActivityStatusFromTemplate;
import cn.galbelor.zuiyouLite.status.other.to.TemplatePostAdapter;
import cn.galbelor.zuiyouLite.status.creator.lite.source.audio.ActivityEditSourceAudio;
import cn.galbelor.zuiyouLite.status.creator.lite.source.audio.extract.ActivityEditSourceExtract;
import cn.galbelor.zuiyouLite.status.creator.lite.source.audio.local.LocalAudioItemHolder;
import cn.galbelor.zuiyouLite.status.creator.lite.source.audio.server.ServerAudioItemHolder;
import cn.galbelor.zuiyouLite.status.creator.lite.source.video.server.ServerImageChildHolder;
import cn.galbelor.zuiyouLite.status.creator.lite.input.ActivityEditTextInput;
import cn.galbelor.zuiyouLite.feature.account.AccountTestSupport;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.publish.PostPublishActivity;
import cn.galbelor.zuiyouLite.ui.publish.PostPublishActivityTest;
import cn.galbelor.zuiyouLite.ui.publish.media.MediaSelectForPublishActivityTest;
import app.audio3.AudioFile;
import cn.galbelor.zuiyouLite.common.instance.CacheDirs;
import com.solvevio.audioengine.fmod.FModSoundEngine;
import com.solvevio.media.tools.FFmpegTools;
import com.zhihu.matisse.ResultItem;
import com.zhihu.matisse.internal.entity.Item;
import image.ImageSourceInfo;
import post.data.PostDraft;
import status.editor.MediaMaterial;
import sg.selsavik.R;
import stub.ReadOnlyProvider;
import stub.Store;
import stub.StubServerRule;
import ui.widget.SingleClick;

/**
 * Making a status from a board: the board list shows the server's templates, a template's button
 * opens its preview, which downloads the template and opens the editor on the template's items;
 * the board's music is replaced by a song on the device, then by one from the library; once the
 * text is changed, publishing exports the status and opens the publish page on the file, which
 * posts it as a video, and the edited board goes up as a template.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityBoardListTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    private static <T> T waitFor(Supplier<T> found) throws InterruptedException {
        T value = null;
        for (int i = 0; i < 150 && value == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            value = found.get();
        }
        return value;
    }

    private static RecyclerView.ViewHolder firstRow(RecyclerView list, Class<?> type) {
        if (list == null) {
            return null;
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (type.isInstance(holder)) {
                return holder;
            }
        }
        return null;
    }

    /** The device's media store, holding one song and one video. */
    public static class AudioStore extends ReadOnlyProvider {
        static File song;
        static File video;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (!uri.getPathSegments().contains("audio")) {
                return MediaSelectForPublishActivityTest.MediaStoreStandIn.rows(projection, video);
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA});
            cursor.addRow(new Object[]{11, "Morning birds", "Field recordings", 3, "Nadia", song.getPath()});
            return cursor;
        }
    }

    @Test
    public void aBoardOpensInTheEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android creates the providers the manifest declares; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // The device's song is an MP3, made by the served FFmpeg from a WAV.
        File wav = new File(app.getCacheDir(), "morning.wav");
        Files.write(wav.toPath(), Store.wav(4, 660));
        AudioStore.song = new File(app.getExternalFilesDir(null), "morning.mp3");
        assertEquals(0, FFmpegTools.execute("ffmpeg -i " + wav + " " + AudioStore.song));
        AudioStore.video = PostPublishActivityTest.video(app.getExternalFilesDir(null), "beach.mp4", "blue", 330);
        Robolectric.setupContentProvider(AudioStore.class, MediaStore.AUTHORITY);
        ActivityBoardList list = Robolectric.buildActivity(ActivityBoardList.class).setup().get();
        RecyclerView.ViewHolder board = waitFor(() -> firstRow(list.findViewById(R.id.status_board_list_recycler), BoardItemHolder.class));
        assertNotNull("no board listed", board);

        SingleClick.lastClickTime = 0;
        board.itemView.findViewById(R.id.board_item_click).performClick();
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityBoardPreview.class.getName(), preview.getComponent().getClassName());

        // The button asks for the template at once; once downloaded the editor opens on it.
        Robolectric.buildActivity(ActivityBoardPreview.class, preview).setup();
        Intent editor = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertNotNull("the editor did not open", editor);
        assertEquals(ActivityStatusEditLite.class.getName(), editor.getComponent().getClassName());
        // The template holds one picture and one text.
        assertEquals(1, VideoEditor.getInstance().getStickers().size());
        assertEquals(1, VideoEditor.getInstance().getTextItems().size());
        // The editor shows the board's five seconds.
        ActivityStatusEditLite edit = Robolectric.buildActivity(ActivityStatusEditLite.class, editor).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:05", ((TextView) edit.findViewById(R.id.edit_lite_center_duration)).getText().toString());

        // The board's music opens its panel; Ganti lists the device's audio, whose add puts it in the
        // music's place on the timeline, and it plays with the preview.
        SingleClick.lastClickTime = 0;
        edit.findViewById(R.id.edit_operate_music).performClick();
        assertTrue("no music panel", edit.findViewById(R.id.edit_operate_audio_ganti).isShown());
        edit.findViewById(R.id.edit_operate_audio_ganti).performClick();
        ActivityController<ActivityEditSourceAudio> audio = Robolectric.buildActivity(ActivityEditSourceAudio.class, shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView.ViewHolder song = waitFor(() -> firstRow(audio.get().findViewById(R.id.edit_audio_local_list), LocalAudioItemHolder.class));
        assertNotNull("the device's audio is not listed", song);
        assertEquals("00:04", ((TextView) song.itemView.findViewById(R.id.local_audio_item_duration)).getText().toString());
        SingleClick.lastClickTime = 0;
        song.itemView.findViewById(R.id.local_audio_item_add).performClick();
        audio.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, VideoEditor.getInstance().getAudioItems().size());
        assertEquals(AudioStore.song.getPath(), VideoEditor.getInstance().getAudioItems().valueAt(0).localPath);
        SingleClick.lastClickTime = 0;
        edit.findViewById(R.id.edit_lite_center_play).performClick();
        long music = VideoEditor.getInstance().getAudioItems().keyAt(0);
        assertNotNull("the new music does not play", waitFor(() -> FModSoundEngine.getInstance().sounds.containsKey(music)
                && FModSoundEngine.getInstance().sounds.get(music).playing ? music : null));
        edit.findViewById(R.id.edit_lite_center_play).performClick();
        // Ganti again lists the songs anew: the earlier pick is no new one. Its library tab lists the
        // server's songs by tag; a song's button downloads it, then puts it in the music's place.
        SingleClick.lastClickTime = 0;
        edit.findViewById(R.id.edit_operate_audio_ganti).performClick();
        ActivityController<ActivityEditSourceAudio> library = Robolectric.buildActivity(ActivityEditSourceAudio.class, shadowOf(app).getNextStartedActivity()).setup();
        assertFalse(library.get().isFinishing());
        ((ViewPager) library.get().findViewById(R.id.edit_source_audio_view_pager)).setCurrentItem(1, false);
        RecyclerView.ViewHolder served = waitFor(() -> firstRow(library.get().findViewById(R.id.audio_server_child_recycler), ServerAudioItemHolder.class));
        assertNotNull("the library lists no song", served);
        SingleClick.lastClickTime = 0;
        served.itemView.findViewById(R.id.server_audio_item_right_click).performClick();
        assertNotNull("the song did not download", waitFor(() -> served.itemView.findViewById(R.id.server_audio_item_add).isShown() ? served : null));
        SingleClick.lastClickTime = 0;
        served.itemView.findViewById(R.id.server_audio_item_right_click).performClick();
        library.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        File downloaded = new File(VideoEditor.getInstance().getAudioItems().valueAt(0).localPath);
        assertEquals(new File(MediaMaterial.cacheDir), downloaded.getParentFile());
        assertTrue("the song is not on the device", downloaded.length() > 0);

        // Ekstrak lists the device's videos; the chosen one's sound, written as a WAV by FFmpeg, takes
        // the music's place, its waves read from that file.
        SingleClick.lastClickTime = 0;
        edit.findViewById(R.id.edit_operate_audio_ekstrak).performClick();
        ActivityController<ActivityEditSourceExtract> extract = Robolectric.buildActivity(ActivityEditSourceExtract.class, shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView.ViewHolder clip = waitFor(() -> firstRow(extract.get().findViewById(R.id.edit_source_extra_media_list), RecyclerView.ViewHolder.class));
        assertNotNull("the device's videos are not listed", clip);
        SingleClick.lastClickTime = 0;
        clip.itemView.performClick();
        SingleClick.lastClickTime = 0;
        extract.get().findViewById(R.id.edit_source_extra_ganti).performClick();
        extract.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        AudioFile sound = VideoEditor.getInstance().getAudioItems().valueAt(0);
        assertEquals(CacheDirs.getInstance().getInternalCacheDir() + "beach_" + Integer.toHexString(AudioStore.video.getPath().hashCode()) + ".wav",
                sound.localPath);
        assertTrue("no WAV of the video's sound", new File(sound.localPath).length() > 44100);
        assertFalse("no waves", sound.waveform.isSamplesEmpty());

        // The text row opens the text input; typing changes the board's text.
        edit.findViewById(R.id.edit_operate_text).performClick();
        SingleClick.lastClickTime = 0;
        firstRow(edit.findViewById(R.id.edit_operate_text_layout), RecyclerView.ViewHolder.class).itemView.performClick();
        Intent input = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityEditTextInput.class.getName(), input.getComponent().getClassName());
        ActivityEditTextInput text = Robolectric.buildActivity(ActivityEditTextInput.class, input).setup().get();
        ((EditText) text.findViewById(R.id.edit_text_input_edit)).setText("Selamat pagi");

        // Publishing asks once whether to go on, then exports and opens the publish page on the file.
        SingleClick.lastClickTime = 0;
        edit.findViewById(R.id.edit_lite_top_publish).performClick();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertNotNull("no export dialog", guide);
        guide.findViewById(R.id.bt_update).performClick();
        Intent publish = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertNotNull("the export did not finish", publish);
        assertEquals(PostPublishActivity.class.getName(), publish.getComponent().getClassName());
        ArrayList<Item> exported = publish.getParcelableArrayListExtra("bundle_selected_items");
        assertEquals(1, exported.size());
        assertTrue("no exported file", new File(exported.get(0).path).length() > 0);

        // Posting it uploads the exported video with a cover: the server keeps one video picture,
        // its video playable in one quality and as long as the export.
        AccountTestSupport.signIn("81230406");
        long boardId = PublishUtils.boardJson.boardId;
        PostPublishActivity page = Robolectric.buildActivity(PostPublishActivity.class, publish).setup().get();
        JsonObject post = PostPublishActivityTest.sendWithFirstTopic(page);
        assertEquals(Store.TYPE_VIDEO, post.get("c_type").getAsInt());
        assertEquals(1, post.getAsJsonArray("imgs").size());
        JsonObject video = post.getAsJsonObject("videos").getAsJsonObject(post.getAsJsonArray("imgs").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(5, video.get("dur").getAsInt());
        assertEquals(1, video.getAsJsonArray("qualities").size());

        // Then the edited board goes up to the object storage as a template of its own, made from
        // the board: the post is among the board's posts.
        long postId = post.get("id").getAsLong();
        assertNotNull("no template made", waitFor(() -> new PostListRequest().loadTemplatePosts(boardId, "").toBlocking().first().postList()
                .stream().anyMatch(p -> ((PostDataBean) p).postId == postId) ? boardId : null));

        // A preview closed and the board opened again before the first one is gone: the newer one's
        // edit button still opens the editor.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        SingleClick.lastClickTime = 0;
        board.itemView.findViewById(R.id.board_item_image).performClick();
        ActivityController<ActivityBoardPreview> closed = Robolectric.buildActivity(ActivityBoardPreview.class,
                shadowOf(app).getNextStartedActivity()).setup();
        SingleClick.lastClickTime = 0;
        closed.get().findViewById(R.id.board_preview_close).performClick();
        SingleClick.lastClickTime = 0;
        board.itemView.findViewById(R.id.board_item_image).performClick();
        ActivityBoardPreview again = Robolectric.buildActivity(ActivityBoardPreview.class, shadowOf(app).getNextStartedActivity()).setup().get();
        closed.pause().stop().destroy();
        SingleClick.lastClickTime = 0;
        again.findViewById(R.id.board_preview_edit).performClick();
        Intent reopened = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertNotNull("the editor did not open from the newer preview", reopened);
        assertEquals(ActivityStatusEditLite.class.getName(), reopened.getComponent().getClassName());
    }

    /** A template's posts list from its first one, also once the phone has turned. */
    @Test
    public void aTemplatesPostsStillStartWithTheFirstAfterTurning() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long templateId = 4401;
        long postId = Store.postOrder.get(0);
        new TemplateCreator().createTemplate("status/t4401.zip", postId, templateId, 0).toBlocking().subscribe();
        ActivityController<ActivityStatusFromTemplate> page = Robolectric.buildActivity(ActivityStatusFromTemplate.class,
                new Intent(app, ActivityStatusFromTemplate.class).putExtra("key_template_id", templateId)).setup();
        for (int turn = 0; turn < 2; turn++) {
            if (turn > 0) {
                page.recreate();
            }
            TemplatePostAdapter posts = (TemplatePostAdapter) ((RecyclerView) page.get().findViewById(R.id.template_post_recycler)).getAdapter();
            assertNotNull(turn > 0 ? "no post listed after turning" : "no post listed", waitFor(() -> posts.getPostVisitableList().isEmpty() ? null : posts));
            assertEquals(postId, ((PostDataBean) posts.getPostVisitableList().get(0)).postId);
        }
    }

    private static PostDraft board(String title) {
        PostDraft draft = new PostDraft();
        draft.text = title;
        return draft;
    }

    /** A reload that replaces three boards by one leaves one row. */
    @Test
    public void aReloadWithFewerBoardsShowsOnlyThem() {
        Application app = RuntimeEnvironment.getApplication();
        RecyclerView rows = new RecyclerView(app);
        rows.setLayoutManager(new LinearLayoutManager(app));
        BoardListAdapter adapter = new BoardListAdapter(null);
        rows.setAdapter(adapter);
        adapter.setBoardList(Arrays.asList(board("Pagi"), board("Siang"), board("Malam")), true);
        firstRow(rows, BoardItemHolder.class);
        adapter.setBoardList(Collections.singletonList(board("Senja")), true);
        firstRow(rows, BoardItemHolder.class);
        assertEquals(1, rows.getChildCount());
    }

    /** A downloaded picture of the library is picked as a picture of its own size. */
    @Test
    public void aDownloadedLibraryPictureIsPickedAsAPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaMaterial source = new MediaMaterial();
        source.recordId = 31;
        source.tagId = 2;
        source.sourceType = 3;
        source.img = new ImageSourceInfo();
        source.img.url = "http://example.com/31.jpeg";
        source.img.width = 720;
        source.img.height = 1280;
        new File(source.getFilePath()).getParentFile().mkdirs();
        Files.write(new File(source.getFilePath()).toPath(), new byte[]{1});
        ResultItem[] picked = new ResultItem[1];
        SelectionListener listener = item -> picked[0] = item;
        SelectionManager.getInstance().addListener(listener);
        ServerImageChildHolder holder = new ServerImageChildHolder(LayoutInflater.from(app)
                .inflate(ServerImageChildHolder.LAYOUT, null));
        holder.bindItem(source);
        SingleClick.lastClickTime = 0;
        holder.itemView.findViewById(R.id.image_server_source_select_click).performClick();
        SelectionManager.getInstance().removeListener(listener);
        assertEquals("image/jpeg", picked[0].mimeType);
        assertEquals(1280, picked[0].height);
    }
}
