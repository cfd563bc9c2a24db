package cn.galbelor.zuiyouLite.status.creator.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Supplier;

import app.editor.VideoEditor;
import cn.galbelor.zuiyouLite.status.creator.lite.ActivityStatusEditLite;
import sg.selsavik.R;
import stub.StubServerRule;
import ui.widget.SingleClick;

/**
 * Making a status from a board: the board list shows the server's templates, a template's button
 * opens its preview, which downloads the template and opens the editor on the template's items.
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

    private static BoardItemHolder firstBoard(ActivityBoardList list) {
        RecyclerView boards = list.findViewById(R.id.status_board_list_recycler);
        if (boards == null) {
            return null;
        }
        boards.measure(0, 0);
        boards.layout(0, 0, 1080, 1920);
        for (int i = 0; i < boards.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = boards.getChildViewHolder(boards.getChildAt(i));
            if (holder instanceof BoardItemHolder) {
                return (BoardItemHolder) holder;
            }
        }
        return null;
    }

    @Test
    public void aBoardOpensInTheEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android creates the providers the manifest declares; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityBoardList list = Robolectric.buildActivity(ActivityBoardList.class).setup().get();
        BoardItemHolder board = waitFor(() -> firstBoard(list));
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
    }
}
