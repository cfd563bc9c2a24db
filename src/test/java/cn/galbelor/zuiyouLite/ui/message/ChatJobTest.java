/*
 * Covers the chat flows under Robolectric with the stub server. Tests create members with
 * MessagesTestSupport, queue messages with MessageRoutes.send and log in, then build screens from
 * the intents the app starts. They poll until the adapter, the server's message list or the
 * notification manager changes. openChatWith goes through ChatLauncher, openChats builds the chats
 * list with notify type 2, and openMenu taps "···" and returns the popup's content view.
 * ChatManager.sync pulls queued messages on demand. One test fakes the process importance to put
 * the app in the background for the notification path.
 */
package cn.galbelor.zuiyouLite.ui.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.notification.ChatManager;
import chat.ChatLauncher;

import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.splash.SplashActivity;
import cn.galbelor.zuiyouLite.ui.message.adapter.ChatAdapter;
import cn.galbelor.zuiyouLite.ui.postlist.ActivityReportReason;
import cn.galbelor.zuiyouLite.ui.publish.media.MediaSelectForPublishActivityTest.MediaStoreStandIn;
import cn.galbelor.zuiyouLite.ui.publish.selectimg.ActivitySelectImage;

import com.google.gson.JsonObject;
import com.solvevio.basedatawrapper.chat.data.Chat;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Set;

import org.json.JSONObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sg.selsavik.R;
import stub.FeedRoutes;
import stub.MessageRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * The chat: a member opens a chat from the chats list, sends a text through the stub server and
 * gets the answer back on the same screen; a picture ticked in the picker is uploaded, then sent
 * by its id, which serves that picture; a voice note whose finger slides off the button before it
 * lifts is called off, not handed on to send; a chat push in the background shows a notification
 * whose tap opens the chat; the chat's menu reports the other member and blocks them, whose lines then
 * reach the member no more, nor his chat the chats list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /**
     * Robolectric records rather than launches started activities, so the chat is built from the
     * intent ChatLauncher started on the application.
     */
    private ChatActivity openChatWith(JsonObject other) {
        Application app = RuntimeEnvironment.getApplication();
        ChatLauncher.openChat(app, MessagesTestSupport.asMemberInfo(other), false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void opensTheChatFromTheListSendsAndReceives() throws Exception {
        JsonObject friend = MessagesTestSupport.member("Budi");
        JsonObject me = MessagesTestSupport.member("Ana");
        long friendId = friend.get("id").getAsLong();
        long myId = me.get("id").getAsLong();
        // The message is queued on the server before login, so a sync after login brings it into
        // the chats list.
        MessageRoutes.send(friendId, myId, 1, "hi Ana");
        MessagesTestSupport.login(me);

        View listRoot = openChats();
        MessagesTestSupport.waitFor(() -> MessagesTestSupport.findText(listRoot, "hi Ana") != null);
        View row = MessagesTestSupport.findText(listRoot, "Budi");
        // This climbs from the name's TextView to the nearest clickable ancestor, the row that
        // opens the chat; past the view tree, the cast would fail.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        ChatAdapter adapter = (ChatAdapter) ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter();
        MessagesTestSupport.waitFor(() -> containsText(adapter, "hi Ana"));

        // The count before sending gives the index where the new message must appear.
        int before = MessageRoutes.messages.size();
        ((EditText) activity.findViewById(R.id.input)).setText("hello Budi");
        activity.findViewById(R.id.send).performClick();
        MessagesTestSupport.waitFor(() -> MessageRoutes.messages.size() == before + 1);
        JsonObject sent = MessageRoutes.messages.get(before);
        assertEquals("hello Budi", sent.get("content").getAsString());
        assertEquals(myId, sent.get("from").getAsLong());
        assertEquals(friendId, sent.get("to").getAsLong());
        // The test waits for the local copy's status to become 0 before the server sends its
        // reply.
        MessagesTestSupport.waitFor(() -> adapter.getItemList().getLast().status == 0);

        MessageRoutes.send(friendId, myId, 1, "how are you?");
        // sync fetches the reply at once instead of waiting for a pushed update.
        ChatManager.getInstance().sync();
        MessagesTestSupport.waitFor(() -> containsText(adapter, "how are you?"));
    }

    @Test
    public void refusesAnEmptyMessage() throws Exception {
        JsonObject friend = MessagesTestSupport.member("Dodi");
        MessagesTestSupport.login(MessagesTestSupport.member("Cici"));
        int before = MessageRoutes.messages.size();

        ChatActivity activity = openChatWith(friend);
        ((EditText) activity.findViewById(R.id.input)).setText("   ");
        activity.findViewById(R.id.send).performClick();
        // This runs queued main-thread work so the toast is posted before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.chat_tip_err_empty_msg), ShadowToast.getTextOfLatestToast());
        // The server's list is unchanged, so nothing was sent.
        assertEquals(before, MessageRoutes.messages.size());
    }

    @Test
    public void aVoiceNoteLiftedOffTheButtonIsCalledOff() throws Exception {
        MessagesTestSupport.login(MessagesTestSupport.member("Lina"));
        ChatActivity activity = openChatWith(MessagesTestSupport.member("Mira"));
        View voice = activity.findViewById(R.id.start_voice);
        // held, then the finger slides off the button and lifts there: nothing is handed on to send
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // 500 ms later, the finger lifts at (-100,-100), outside the button's bounds.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_UP, -100, -100, 0));
        // About a second of idling and sleeping lets a send started by the release run far enough
        // to show its toast before the check.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotEquals(activity.getString(R.string.err_audio_not_exsit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendsAPictureUploadedFirst() throws Exception {
        JsonObject friend = MessagesTestSupport.member("Eko");
        MessagesTestSupport.login(MessagesTestSupport.member("Fina"));
        // The picture is placed where the picker lists device media; the file is kept so its bytes
        // can be compared at the end.
        File picture = MediaStoreStandIn.holding(RuntimeEnvironment.getApplication());
        int before = MessageRoutes.messages.size();

        ChatActivity activity = openChatWith(friend);
        activity.findViewById(R.id.send_image).performClick();
        // The picker is started for a result; the recorded intent is needed to route the picker's
        // result back.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // the picker: the device's picture ticked in its grid, then Next
        ActivitySelectImage picker = Robolectric.buildActivity(ActivitySelectImage.class, pick.intent).setup().get();
        // The grid fills asynchronously, so the test waits for a child before ticking the first
        // one.
        RecyclerView grid = picker.findViewById(R.id.select_img_image_list);
        MessagesTestSupport.waitFor(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.image_item_select).performClick();
        picker.findViewById(R.id.select_img_next).performClick();
        // receiveResult delivers the picker's result code and intent to the chat, since the two
        // activities are not chained here.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        MessagesTestSupport.waitFor(() -> MessageRoutes.messages.size() == before + 1);

        JsonObject sent = MessageRoutes.messages.get(before);
        // Text messages in this class are sent with type 1; the picture goes out as type 2.
        assertEquals(2, sent.get("type").getAsInt());
        // The content is JSON text carrying the uploaded picture's id, so the upload must finish
        // before the message is sent.
        long pictureId = new JSONObject(sent.get("content").getAsString()).getLong("id");
        // The picture that id serves (as the other member's chat loads it) is the one sent.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), new java.net.URL(Store.imageUrl(pictureId)).openStream().readAllBytes());
    }

    @Test
    public void aChatPushInTheBackgroundIsShownAndItsTapOpensTheChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject friend = MessagesTestSupport.member("Gita");
        MessagesTestSupport.login(MessagesTestSupport.member("Hadi"));
        // A single process with this app's pid and uid is made visible to the ActivityManager.
        ActivityManager activities = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.uid = Process.myUid();
        // Cached importance makes the app look backgrounded, so the incoming message is expected
        // as a notification.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(activities).setProcesses(Collections.singletonList(process));

        MessageRoutes.send(friend.get("id").getAsLong(), Account.INSTANCE.getUserId(), 1, "are you there?");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // the push comes with a sync, as the long connection would bring it (one after the login's)
        MessagesTestSupport.waitFor(() -> {
            // Each poll round calls sync again, so the check does not hinge on which of several
            // syncs picks up the message.
            ChatManager.getInstance().sync();
            return !shadowOf(notifications).getAllNotifications().isEmpty();
        });
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Gita", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("are you there?", shown.extras.getString(Notification.EXTRA_TEXT));
        // Android refuses a notification whose small icon is no resource of the app
        assertNotNull(app.getDrawable(shown.getSmallIcon().getResId()));

        // the tap opens a screen itself, as Android 12 and later require of a notification
        assertTrue(shadowOf(shown.contentIntent).isActivityIntent());
        // Foreground importance from here on, as after the user taps into the app.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shown.contentIntent.send();
        // The tap starts the splash screen, which is built here so it can go on to start the chat.
        Robolectric.buildActivity(SplashActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Intent[] chat = new Intent[1];
        // This idles 100 ms per round and takes started intents until one targets ChatActivity;
        // the one-element array lets the lambda keep the match.
        MessagesTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && ChatActivity.class.getName().equals(next.getComponent().getClassName())) {
                chat[0] = next;
            }
            return chat[0] != null;
        });
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, chat[0]).setup().get();
        ChatAdapter adapter = (ChatAdapter) ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter();
        MessagesTestSupport.waitFor(() -> containsText(adapter, "are you there?"));
        // Opening the chat is expected to remove the shown notification.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void reportsAndBlocksTheOtherMemberFromTheChatMenu() throws Exception {
        JsonObject friend = MessagesTestSupport.member("Iwan");
        long friendId = friend.get("id").getAsLong();
        JsonObject joko = MessagesTestSupport.member("Joko");
        MessageRoutes.send(friendId, joko.get("id").getAsLong(), 1, "hi Joko");
        // login returns the signed-in member's id, used to check the report's reporter and the
        // block's owner.
        long me = MessagesTestSupport.login(joko);
        View before = openChats();
        MessagesTestSupport.waitFor(() -> MessagesTestSupport.findText(before, "hi Joko") != null);
        ChatActivity activity = openChatWith(friend);

        // "···", Report, a reason; its page sends nothing until the text says why
        openMenu(activity).findViewById(R.id.report).performClick();
        // Item 0 picks the first reason in the list dialog.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        ActivityReportReason reason = Robolectric.buildActivity(ActivityReportReason.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The publish button starts disabled while the reason text is empty.
        assertFalse(reason.findViewById(R.id.report_reason_publish).isEnabled());
        ((EditText) reason.findViewById(R.id.report_reason_edit)).setText("He sends me ads");
        reason.findViewById(R.id.report_reason_publish).performClick();
        // The server's report list must gain a chat report on the other member, made by the
        // signed-in one.
        MessagesTestSupport.waitFor(() -> FeedRoutes.reports.stream().anyMatch(r -> "chat".equals(r.get("type").getAsString())
                && r.get("id").getAsLong() == friendId && r.get("by").getAsLong() == me));

        // "···", Block this user, confirmed: the chat closes
        openMenu(activity).findViewById(R.id.add_block).performClick();
        // Blocking goes through a confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // The block is recorded on the server under the blocker's id; getOrDefault covers a member
        // with no blocks yet.
        MessagesTestSupport.waitFor(() -> Store.blockedMembers.getOrDefault(me, Set.of()).contains(friendId));
        MessagesTestSupport.waitFor(activity::isFinishing);

        // his next line, with another member's, comes to the chats list: only the other's shows there
        MessageRoutes.send(friendId, me, 1, "why did you block me?");
        // The second member's line marks that the list has loaded, so the blocked member's absence
        // is checked only after it shows.
        MessageRoutes.send(MessagesTestSupport.member("Kiki").get("id").getAsLong(), me, 1, "hello Joko");
        ChatManager.getInstance().sync();
        View after = openChats();
        MessagesTestSupport.waitFor(() -> MessagesTestSupport.findText(after, "hello Joko") != null);
        assertNull(MessagesTestSupport.findText(after, "Iwan"));
    }

    /** The message tab's "Chats" row: the chats list (notify type 2). */
    private static View openChats() {
        // The extra selects which kind of notification list the activity shows; 2 opens the chats
        // list.
        Intent chats = new Intent(RuntimeEnvironment.getApplication(), NotifyClassificationActivity.class)
                .putExtra(NotifyClassificationActivity.NOTIFY_TYPE, 2);
        return Robolectric.buildActivity(NotifyClassificationActivity.class, chats).setup().get().getWindow().getDecorView();
    }

    /** Taps the chat's "···": its menu's content. */
    private static View openMenu(ChatActivity activity) {
        activity.findViewById(R.id.more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is read after idle, once the tap's show has run.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static boolean containsText(ChatAdapter adapter, String text) {
        for (Chat chat : adapter.getItemList()) {
            // Each item's content is compared exactly, so a picture message, whose content is
            // JSON, never matches plain text.
            if (text.equals(chat.content)) {
                return true;
            }
        }
        return false;
    }
}
