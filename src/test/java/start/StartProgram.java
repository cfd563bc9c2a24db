package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import apiconfig.ApiEnvironment;
import sg.selsavik.R;
import stub.StubServer;

/**
 * Starts the program: the stub server on this machine, then the launcher activity in Robolectric
 * from the manifest, following it to the main screen and its home feed. After each step it writes
 * a PNG of the screen and the texts on it to the folder named by -Dscreens.dir (target/screens).
 * Run with: mvn -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The window is the screenshots' size, so the lists bind and load the pictures of all they show.
@Config(qualifiers = "w1080dp-h1920dp")
public class StartProgram {
    private static StubServer server;
    private File screens;
    private int step;

    /** Before Robolectric makes the Application, which reads the endpoint setting. */
    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(Integer.getInteger("stub.port", 0));
        System.setProperty(ApiEnvironment.ENDPOINT_PROPERTY, "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        screens = new File(System.getProperty("screens.dir", "target/screens"));
        screens.mkdirs();
    }

    @Test
    public void start() throws Exception {
        Activity current = launch(launcherIntent());
        capture(current.getClass().getSimpleName(), current);

        for (int i = 0; i < 5; i++) {
            settle(1000);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                break;
            }
            current = launch(next);
            capture(current.getClass().getSimpleName(), current);
        }
        // A new member is asked for gender and age first; like a user, skip both dialogs.
        for (int i = 0; i < 3; i++) {
            Dialog dialog = null;
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing()) {
                    dialog = shown;
                }
            }
            View back = dialog == null ? null : dialog.findViewById(R.id.back);
            if (back == null) {
                break;
            }
            capture("dialog", dialog.getClass().getName(), dialog.getWindow().getDecorView());
            back.performClick();
            settle(500);
        }
        for (int i = 0; i < 10; i++) {
            settle(500);
        }
        capture("feed", current);
    }

    /** The launcher activity the manifest names. */
    static Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        return main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper for a while, letting the app's background work post back to it. */
    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private void capture(String name, Activity activity) throws IOException, InterruptedException {
        capture(name, activity.getClass().getName(), activity.getWindow().getDecorView());
    }

    private void capture(String name, String title, View root) throws IOException, InterruptedException {
        String base = String.format("%02d-%s", ++step, name);
        int width = 1080;
        int height = 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Two frames, as a device draws them: the first starts the pictures' fade-in, the second,
        // drawn once it has run, is kept.
        for (int frame = 0; frame < 2; frame++) {
            settle(frame * 500);
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
            bitmap.eraseColor(0);
            root.draw(new Canvas(bitmap));
        }
        try (FileOutputStream out = new FileOutputStream(new File(screens, base + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        visibleTexts(root, texts);
        Files.write(new File(screens, base + ".txt").toPath(),
                (title + "\n" + String.join("\n", texts) + "\n").getBytes(StandardCharsets.UTF_8));
        System.out.println("screen " + base + ": " + texts);
    }

    static void visibleTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), out);
            }
        }
    }
}
