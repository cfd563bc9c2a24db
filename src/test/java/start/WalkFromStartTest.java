/*
 * Drives the app from its launcher intent through a fixed walk of touches and, on each screen or
 * dialog reached, records every shown clickable view that has no size, has its centre off the
 * window, or whose centre a touch would not reach. walkFromTheStart calls visit, which touches a
 * control, follows any screens it starts, runs check and the nested steps, then closes what it
 * opened. check builds on collect, place, list and hit, and saves a picture through shot. top
 * finds the showing window from the framework's window list, so dialogs are checked as well as
 * activities. Faults pile up across the whole walk and fail the test together at its end.
 */
package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.StartProgram.settle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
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
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import sg.selsavik.R;
import stub.StubServerRule;

/**
 * The walk from the start at 360x740 dp, by touch: on each screen and dialog met, each shown control has a
 * size, its centre in the window, and a touch there reaches it. Pictures of the screens go to target/walk/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class WalkFromStartTest {
    /**
     * As a class rule the stub server starts once, before the app launches, and its address is set
     * as the API endpoint property.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();
    /**
     * Messages from every check of the walk, kept so that one bad control does not stop the rest
     * from being checked.
     */
    private final List<String> faults = new ArrayList<>();
    /**
     * shot increments this before use, so the first picture is numbered 01.
     */
    private int step;

    @Test
    public void walkFromTheStart() throws Exception {
        StartProgram.launch(StartProgram.launcherIntent());
        check("splash", List.of());
        // The screen the splash starts is kept as main; its tab controls are looked up on it
        // later, whichever window is on top.
        Activity main = follow().get();
        for (int i = 0; i < 2; i++) { // a new member is asked gender and age: back, as a user may
            check("gender-age", List.of());
            // Each round touches back on whatever window is on top at that moment.
            touch(top().findViewById(R.id.back));
        }
        check("home", List.of());
        // The first shown row of the home list is touched, and the nested steps run while what it
        // opened is still open.
        visit("post", row(top()), () -> {
            visit("post-like", top().findViewById(R.id.operate_like_click), null);
            visit("post-comment", top().findViewById(R.id.detail_bottom_bar_input), null);
        });
        visit("discovery", main.findViewById(R.id.discovery), () -> visit("topic", row(top()), null));
        visit("message-login", main.findViewById(R.id.message), () -> visit("phone", top().findViewById(R.id.login_by_phone), null));
        // Once the screens the tab opened are closed, the message tab itself is checked as it now
        // stands.
        check("message", List.of());
        visit("message-row", row(top()), null);
        visit("me", main.findViewById(R.id.me), () -> {
            visit("login", top().findViewById(R.id.login), () -> visit("phone", top().findViewById(R.id.login_by_phone),
                    () -> visit("password", top().findViewById(R.id.go_to_pwd), null)));
            for (int entry : new int[] {R.id.setting, R.id.notification, R.id.download}) {
                // The picture name comes from the resource entry name, so R.id.setting gives
                // "me-setting".
                visit("me-" + main.getResources().getResourceEntryName(entry), main.findViewById(entry), null);
            }
        });
        visit("publish", main.findViewById(R.id.publish), null);
        // All faults go into one message, one per line.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /**
     * The walk nested inside a visit, run while what the control opened is still open; it may
     * throw so that nested visits can.
     */
    private interface Step {
        void run() throws Exception;
    }

    /** Touches the control, checks what it opens (a screen, the ones it hands on to, a dialog, or a page in place), walks on, goes back. */
    private void visit(String screen, View control, Step then) throws Exception {
        assertNotNull(screen + ": no control to touch", control);
        View before = top();
        // Controls shown before the touch are kept so that, if the touch only changes the window
        // in place, check skips them.
        List<View> shown = new ArrayList<>();
        collect(before, shown);
        touch(control);
        // Waits up to 10 rounds of 200 ms for a new top window or a started activity, and stops as
        // soon as either appears.
        for (int i = 0; i < 10 && top() == before && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            settle(200);
        }
        List<ActivityController<?>> opened = new ArrayList<>();
        // At most three started activities are followed, so a screen that starts another is
        // followed too, but a chain that keeps starting screens cannot loop without end.
        for (Intent next; opened.size() < 3 && (next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null; ) {
            if (next.getComponent() == null) { // not a screen of the app
                // Taken off the queue so the loop moves on; a peek alone would keep returning the
                // same intent.
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            } else {
                opened.add(follow());
            }
        }
        // Nothing started and the same window on top means the touch changed the page in place.
        boolean inPlace = opened.isEmpty() && top() == before;
        check(screen, inPlace ? shown : List.of());
        if (then != null) {
            then.run();
        }
        // Closed last first, so a screen that was handed on to goes before the one that started
        // it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        if (opened.isEmpty() && !inPlace) { // a dialog
            // A back key, down then up, sent to the top window to dismiss the dialog.
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle(300);
    }

    private ActivityController<?> follow() throws Exception {
        // The wait lets a pending start reach the queue; the intent is then removed, and its
        // activity class is built by name with that intent and set up.
        settle(1000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
    }

    /** The first shown row of a list (not a page of a pager). */
    private static View row(View view) {
        // A clickable, shown, partly visible child of a RecyclerView counts, unless that
        // RecyclerView sits in a ViewPager2, whose children are its pages.
        if (view.getParent() instanceof RecyclerView && !(view.getParent().getParent() instanceof ViewPager2)
                && view.isClickable() && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        // Otherwise the visible children are searched depth first in child order; the first row
        // found wins, and null means none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View row = ((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE ? row(((ViewGroup) view).getChildAt(i)) : null;
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** Each shown control of the top window (less those checked before): a size, its centre in the window, reached by a touch there. */
    private void check(String screen, List<View> checked) throws Exception {
        // The wait lets layout and drawing finish before places are measured and the picture is
        // taken.
        settle(500);
        View root = top();
        shot(screen, root);
        List<View> controls = new ArrayList<>();
        collect(root, controls);
        // Views seen before an in-place change are removed, so such a page is judged only on the
        // controls it added.
        controls.removeAll(checked);
        for (View control : controls) {
            // Window coordinates: a 48x48 view placed at 300,100 gives 300,100 to 348,148, with
            // centre 324,124.
            Rect area = place(control), shown = new Rect();
            String name = screen + ": " + name(control) + " at " + area.left + "," + area.top + " size " + area.width() + "x" + area.height();
            // The nearest scrolling view at or above the parent, or null.
            View list = control.getParent() instanceof View ? list((View) control.getParent()) : null;
            if (area.isEmpty()) {
                faults.add("0 px, " + name);
            } else if (list != null && (!list.getGlobalVisibleRect(shown) || !shown.contains(area.centerX(), area.centerY()))) {
                continue; // partly scrolled off, as a list's rows may be
            } else if (!new Rect(0, 0, root.getWidth(), root.getHeight()).contains(area.centerX(), area.centerY())) {
                faults.add("off the window, " + name);
            } else {
                View reached = hit(root, area.centerX(), area.centerY());
                // a list scrolls its rows from under a bar; a control on a larger one leaves the rest of it
                if (!within(reached, control) && !(list != null && !within(reached, list)) && !(reached != null
                        && area.contains(place(reached)) && !area.equals(place(reached)))) {
                    // A fault only when none holds: the touch lands on the control or inside it;
                    // the control is in a list and the touch lands outside that list, as on a bar
                    // over it; the view reached lies strictly inside the control's area.
                    faults.add("not reached by a touch (" + (reached == null ? "nothing" : name(reached)) + " is there), " + name);
                }
            }
        }
    }

    /**
     * Pre-order: a shown clickable view is added before its children, and a view not VISIBLE is
     * not entered, so its whole subtree is skipped.
     */
    private static void collect(View view, List<View> out) {
        if (view.getVisibility() == View.VISIBLE && view.isClickable() && view.isShown()) {
            out.add(view);
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * True when view is group or lies under it; a null view gives false.
     */
    private static boolean within(View view, View group) {
        for (Object p = view; p instanceof View; p = ((View) p).getParent()) {
            if (p == group) {
                return true;
            }
        }
        return false;
    }

    /**
     * The nearest view at or above this one that scrolls its content, a ViewPager included; null
     * at the top of the tree.
     */
    private static View list(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView || view instanceof NestedScrollView
                || view instanceof HorizontalScrollView || view instanceof ViewPager) {
            return view;
        }
        return view.getParent() instanceof View ? list((View) view.getParent()) : null;
    }

    /**
     * The clickable a touch at the point reaches: the deepest visible view under it, children in drawing
     * order, last first, then the first clickable on the way up; a view with none lets the touch through.
     */
    private static View hit(View view, float x, float y) {
        List<View> children = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            children.add(((ViewGroup) view).getChildAt(i));
        }
        // Sorted by Z; the sort is stable, so equal Z keeps child order, and walking from the end
        // tries the highest, last-drawn child first.
        children.sort(Comparator.comparingDouble(View::getZ));
        for (int i = children.size() - 1; i >= 0; i--) {
            View child = children.get(i);
            // The point in the child's own coordinates: a point at x 150 in a parent scrolled by
            // 100 reaches a child whose left is 200 at x 50.
            float cx = x + view.getScrollX() - child.getLeft() - child.getTranslationX();
            float cy = y + view.getScrollY() - child.getTop() - child.getTranslationY();
            // Only a visible child whose bounds hold the point, upper edges excluded, is entered.
            View hit = child.getVisibility() == View.VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                    ? hit(child, cx, cy) : null;
            if (hit != null) {
                return hit;
            }
        }
        // No child took the touch: the view takes it if clickable, else null lets the caller try
        // the children beneath.
        return view.isClickable() ? view : null;
    }

    private static Rect place(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * The id's resource entry name, or "(no id)", then the class name, as in "back ImageView".
     */
    private static String name(View view) {
        return (view.getId() == View.NO_ID ? "(no id)" : view.getResources().getResourceEntryName(view.getId())) + " " + view.getClass().getSimpleName();
    }

    /** A touch, DOWN and UP at the view's centre, given to the top window as a finger would. */
    private static void touch(View view) throws Exception {
        assertNotNull("nothing to touch", view);
        Rect area = place(view);
        // Both events share one down time, with UP 50 ms after DOWN; they go to the top window, so
        // whatever covers the control gets them, as with a finger.
        long now = SystemClock.uptimeMillis();
        top().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, area.exactCenterX(), area.exactCenterY(), 0));
        top().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, area.exactCenterX(), area.exactCenterY(), 0));
        settle(500);
    }

    /** The top window that shows: of the highest type (a dialog over its activity), the last added. */
    @SuppressWarnings("unchecked")
    private static View top() throws Exception {
        // WindowManagerGlobal's private list of root views is read by reflection and copied, so
        // the loop reads a snapshot.
        Class<?> type = Class.forName("android.view.WindowManagerGlobal");
        Field views = type.getDeclaredField("mViews");
        views.setAccessible(true);
        View top = null;
        for (View window : new ArrayList<>((List<View>) views.get(type.getMethod("getInstance").invoke(null)))) {
            // Among visible, attached windows the highest type wins; with >=, a later window of
            // equal type replaces an earlier one.
            if (window.getVisibility() == View.VISIBLE && window.isAttachedToWindow() && (top == null
                    || ((WindowManager.LayoutParams) window.getLayoutParams()).type >= ((WindowManager.LayoutParams) top.getLayoutParams()).type)) {
                top = window;
            }
        }
        assertNotNull("no window", top);
        return top;
    }

    private void shot(String screen, View root) throws Exception {
        new File("target/walk").mkdirs();
        // The root is drawn into a bitmap of its own size; native graphics mode gives real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Step 3 of screen "home" is written to target/walk/03-home.png.
        try (FileOutputStream out = new FileOutputStream(String.format("target/walk/%02d-%s.png", ++step, screen))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
