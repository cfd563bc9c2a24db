package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import sg.selsavik.R;
import stub.StubServerRule;

/**
 * The walk from the start at 360x740 dp, by touch: each screen's shown controls have a size, lie in
 * the window and are reached by a touch at their centre. Pictures of the screens go to target/walk/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class WalkFromStartTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();
    private final List<String> faults = new ArrayList<>();
    private int step;

    @Test
    public void walkFromTheStart() throws Exception {
        StartProgram.launch(StartProgram.launcherIntent());
        check("splash");
        Activity main = follow().get();
        for (int i = 0; i < 2; i++) { // a new member is asked gender and age: back, as a user may
            check("gender-age");
            touch(top().findViewById(R.id.back));
        }
        check("home");
        visit("post", row(top()), () -> {
            visit("post-like", top().findViewById(R.id.operate_like_click), null);
            visit("post-comment", top().findViewById(R.id.detail_bottom_bar_input), null);
        });
        touch(main.findViewById(R.id.discovery));
        check("discovery");
        visit("topic", row(top()), null);
        visit("message-login", main.findViewById(R.id.message), () -> visit("phone", top().findViewById(R.id.login_by_phone), null));
        check("message");
        visit("message-row", row(top()), null);
        touch(main.findViewById(R.id.me));
        check("me");
        visit("login", top().findViewById(R.id.login), () -> visit("phone", top().findViewById(R.id.login_by_phone),
                () -> visit("password", top().findViewById(R.id.go_to_pwd), null)));
        for (int entry : new int[] {R.id.setting, R.id.notification, R.id.download}) {
            visit("me-" + main.getResources().getResourceEntryName(entry), main.findViewById(entry), null);
        }
        visit("publish", main.findViewById(R.id.publish), null);
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private interface Step {
        void run() throws Exception;
    }

    /** Touches the control, checks the screen or dialog it opens, walks on from there, and goes back. */
    private void visit(String screen, View control, Step then) throws Exception {
        if (control == null) {
            faults.add(screen + ": no control to touch");
            return;
        }
        View before = top();
        List<View> shown = new ArrayList<>();
        collect(before, shown);
        touch(control);
        for (int i = 0; i < 10 && top() == before && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            settle(200);
        }
        ActivityController<?> opened = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null ? null : follow();
        if (opened == null && top() == before) { // shown in the same window: what it brought
            check(screen, shown);
            return;
        }
        check(screen);
        if (then != null) {
            then.run();
        }
        if (opened != null) {
            opened.pause().stop().destroy();
        } else {
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle(300);
    }

    /** The first row of a list (not a page of a pager) whose centre shows. */
    private static View row(View view) {
        if (view.getParent() instanceof RecyclerView && !(view.getParent().getParent() instanceof ViewPager2)
                && view.isClickable() && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View row = ((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE ? row(((ViewGroup) view).getChildAt(i)) : null;
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    private ActivityController<?> follow() throws Exception {
        settle(1000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
    }

    /** Each shown control of the top window: a size, its centre in the window, a touch there reaching it. */
    private void check(String screen) throws Exception {
        check(screen, List.of());
    }

    private void check(String screen, List<View> checked) throws Exception {
        settle(500);
        View root = top();
        shot(screen, root);
        List<View> controls = new ArrayList<>();
        collect(root, controls);
        controls.removeAll(checked);
        for (View control : controls) {
            int[] at = new int[2];
            control.getLocationInWindow(at);
            int x = at[0] + control.getWidth() / 2, y = at[1] + control.getHeight() / 2;
            String name = screen + ": " + name(control) + " at " + at[0] + "," + at[1] + " size " + control.getWidth() + "x" + control.getHeight();
            System.out.println("walk " + name);
            if (control.getWidth() <= 0 || control.getHeight() <= 0) {
                faults.add("0 px, " + name);
                continue;
            }
            View list = list(control);
            Rect shown = new Rect();
            if (list != null && (!list.getGlobalVisibleRect(shown) || !shown.contains(x, y))) {
                continue; // partly scrolled off, as a list's rows may be
            }
            if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
                faults.add("off the window, " + name);
                continue;
            }
            View reached = hit(root, x, y), hit = reached;
            while (hit != null && hit != control) {
                hit = hit.getParent() instanceof View ? (View) hit.getParent() : null;
            }
            Rect area = new Rect(at[0], at[1], at[0] + control.getWidth(), at[1] + control.getHeight()), cover = new Rect();
            if (reached != null) {
                reached.getLocationInWindow(at);
                cover.set(at[0], at[1], at[0] + reached.getWidth(), at[1] + reached.getHeight());
            }
            // a list scrolls its rows from under a bar; a control on a larger one leaves the rest of it
            if (hit == null && !(list != null && !inside(reached, list)) && !(area.contains(cover) && !area.equals(cover))) {
                faults.add("not reached by a touch (" + (reached == null ? "nothing" : name(reached)) + " is there), " + name);
            }
        }
    }

    private static void collect(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.isClickable() && view.isShown()) {
            out.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static boolean inside(View view, View group) {
        for (Object p = view; p instanceof View; p = ((View) p).getParent()) {
            if (p == group) {
                return true;
            }
        }
        return false;
    }

    private static View list(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof RecyclerView || p instanceof AbsListView || p instanceof ScrollView || p instanceof NestedScrollView
                    || p instanceof HorizontalScrollView || p instanceof ViewPager) {
                return (View) p;
            }
        }
        return null;
    }

    /**
     * The clickable a touch at the point reaches: the deepest visible view under it, children in drawing
     * order, last first, then the first clickable on the way up; a view with none lets the touch through.
     */
    private static View hit(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            children.sort(Comparator.comparingDouble(View::getZ));
            for (int i = children.size() - 1; i >= 0; i--) {
                View child = children.get(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                View hit = child.getVisibility() == View.VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        ? hit(child, cx, cy) : null;
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    private static String name(View view) {
        String id = view.getId() == View.NO_ID ? "(no id)" : view.getResources().getResourceEntryName(view.getId());
        return id + " " + view.getClass().getSimpleName();
    }

    /** A touch, DOWN and UP at the view's centre, given to the top window as a finger would. */
    private static void touch(View view) throws Exception {
        assertNotNull("nothing to touch", view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        top().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        top().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(500);
    }

    /** The top window that shows: of the highest type (a dialog over its activity), the last added. */
    @SuppressWarnings("unchecked")
    private static View top() throws Exception {
        Class<?> type = Class.forName("android.view.WindowManagerGlobal");
        Object global = type.getMethod("getInstance").invoke(null);
        Field views = type.getDeclaredField("mViews");
        views.setAccessible(true);
        View top = null;
        for (View window : new ArrayList<>((List<View>) views.get(global))) {
            if (window.getVisibility() == View.VISIBLE && window.isAttachedToWindow() && (top == null
                    || ((WindowManager.LayoutParams) window.getLayoutParams()).type >= ((WindowManager.LayoutParams) top.getLayoutParams()).type)) {
                top = window;
            }
        }
        assertNotNull("no window", top);
        return top;
    }

    private void shot(String screen, View root) throws Exception {
        File dir = new File("target/walk");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++step, screen)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void settle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
