/*
 * Keeps a static stack of helpers in activity creation order, so the entry below a helper belongs
 * to the previous page. onCreate registers a helper and onDestroy removes it. Lookups compare
 * activities by identity, and the require-style calls throw if the activity was never registered.
 */
package swipeback;

import android.app.Activity;

import java.util.Stack;

/**
 * 手势返回管理器
 */
public class SwipeBackManager {
    /**
     * Index 0 is the oldest page. The stack is shared by every caller.
     */
    public final static Stack<SwipeBackHelper> activityStack = new Stack<>();

    public static SwipeBackHelper findHelper(Activity activity) {
        // Linear search by reference; the first match is returned.
        for (SwipeBackHelper swipeBackHelper : activityStack) {
            if (swipeBackHelper.activity == activity) {
                return swipeBackHelper;
            }
        }
        return null;
    }

    public static SwipeBackHelper requireHelper(Activity activity) {
        SwipeBackHelper swipeBackHelper = findHelper(activity);
        if (swipeBackHelper == null) {
            throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
        }
        return swipeBackHelper;
    }

    public static SwipeBackHelper previousHelper(SwipeBackHelper helper) {
        int i = activityStack.indexOf(helper);
        // Index 0 (the oldest page) or -1 (not found) has no predecessor.
        if (i > 0) {
            return activityStack.get(i - 1);
        }
        return null;
    }

    public static void onCreate(Activity activity) {
        SwipeBackHelper swipeBackHelper = findHelper(activity);
        // A repeated onCreate for the same activity reuses its helper but still calls
        // attachLayout, which replaces its layout.
        if (swipeBackHelper == null) {
            activityStack.push(swipeBackHelper = new SwipeBackHelper(activity));
        }
        swipeBackHelper.attachLayout();
    }

    public static void onDestroy(Activity activity) {
        SwipeBackHelper swipeBackHelper = findHelper(activity);
        if (swipeBackHelper == null) {
            throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
        }
        SwipeBackHelper previousHelper = previousHelper(swipeBackHelper);
        // The page below is moved back to 0 before this helper leaves the stack.
        if (previousHelper != null && previousHelper.getSwipeLayout() != null) {
            previousHelper.getSwipeLayout().setX(0);
        }
        activityStack.remove(swipeBackHelper);
        // Clearing the activity means no later lookup can match this helper.
        swipeBackHelper.activity = null;
    }

    public static void refreshHelper(Activity activity) {
        SwipeBackHelper swipeBackHelper = findHelper(activity);
        if (swipeBackHelper == null) {
            throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
        }
        swipeBackHelper.refresh();
    }

}
