/*
 * A FrameLayout overlay for a popup menu that lives in the Activity's content container under a
 * fixed id and removes itself from there when hidden. Hiding either plays the stored animation on
 * the animated menu layout and removes the view when it ends, or removes it at once; hidePopup
 * lets outside code close a visible menu through its Activity. A press outside the menu container
 * always closes the menu, and touchRect and excludeRect decide whether that press is consumed or
 * passed on. The activity and animation fields must be set before hiding, since removal and the
 * animated path use them.
 */
package cn.galbelor.zuiyouLite.widget.dialog;


import sg.selsavik.R;
import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class PopupMenuView extends FrameLayout implements View.OnClickListener {

    public Activity activity;
    public Animation animation;
    public View menuLayout;
    public View menuAnimLayout;
    public LinearLayout menuContainer;


    protected PopupMenuView() {
        super(null);
    }

    /**
     * Caches the menu views by id from this view's children; onTouchEvent relies on menuContainer
     * being set.
     */
    private void getViews() {
        menuLayout = findViewById(R.id.menu_layout);
        menuAnimLayout = findViewById(R.id.menu_anim_layout);
        menuContainer = findViewById(R.id.menu_container);
    }


    public void setOnDismissListener(final DismissListener listener) {

    }

    /**
     * With useAnim, removal waits for the stored animation to end on menuAnimLayout; without it
     * the view is removed at once and animationListener is never called.
     */
    public void hide(final boolean useAnim, final Animation.AnimationListener animationListener) {
        if (useAnim) {
            // Setting a listener replaces any earlier one on the shared animation, so only the
            // latest hide's callbacks run.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (animationListener != null) {
                        animationListener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removal runs before the caller's onAnimationEnd, so that callback sees the
                    // view already detached.
                    dismissAfterAnimation(PopupMenuView.this);
                    if (animationListener != null) {
                        animationListener.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (animationListener != null) {
                        animationListener.onAnimationRepeat(animation);
                    }
                }
            });
            menuAnimLayout.startAnimation(animation);
        } else {
            dismissAfterAnimation(this);
        }
    }

    public static void dismissAfterAnimation(PopupMenuView view) {
        view.removeFromParent();
    }

    /**
     * Reads visibility only, so a view removed from its parent while still VISIBLE reports true.
     */
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public final void removeFromParent() {
        getContentRoot(activity).removeView(PopupMenuView.this);
    }

    /**
     * Returns true only when a visible menu was found and an animated hide was started.
     */
    public static boolean hidePopup(Activity activity) {
        PopupMenuView popup = findPopupMenu(activity);
        if (popup != null && popup.isShowing()) {
            popup.hide(true, null);
            return true;
        }
        return false;
    }

    public static PopupMenuView findPopupMenu(Activity activity) {
        ViewGroup parent = getContentRoot(activity);
        if (parent == null) {
            return null;
        }
        return parent.findViewById(R.id.sd_popup_menu);
    }

    public static ViewGroup getContentRoot(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    public static MenuListener getListener(PopupMenuView view) {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Each clicked item's tag must hold an Integer, because it is unboxed here.
        int id = (Integer) v.getTag();
        hide(true, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getListener(PopupMenuView.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        boolean consumed = true;
        // Only the down event is examined; every other event of the gesture returns true.
        if (action == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            // Raw event coordinates and the global visible rect are both in screen coordinates, so
            // they can be compared directly.
            menuContainer.getGlobalVisibleRect(rect);
            // A touch outside the menu closes it; the event passes through only
            // when it also lies outside both touchRect and excludeRect
            if (!rect.contains(x, y)) {
                // Example: with an empty touchRect every outside press is consumed and animates
                // the hide; with a non-empty touchRect, a press outside both it and excludeRect
                // hides at once and returns false.
                if (touchRect.isEmpty() || touchRect.contains(x, y) || excludeRect.contains(x, y)) {
                    hide(true, null);
                } else {
                    hide(false, null);
                    consumed = false;
                }
            }
        }
        return consumed;
    }

    /**
     * Screen-coordinate areas read on outside presses; both must be non-null before such a press
     * arrives.
     */
    public Rect touchRect, excludeRect;

    public interface MenuListener {

    }

    public interface DismissListener {

    }
}
