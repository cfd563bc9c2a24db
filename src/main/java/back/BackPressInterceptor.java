package back;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Gives a screen's own layers the back press before the screen handles it: a fragment pushed on
 * the activity's back stack is popped first.
 */
public final class BackPressInterceptor {
    private BackPressInterceptor() {
    }

    /** True when the back press was taken (a back-stack fragment was popped). */
    public static boolean intercept(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (manager.isStateSaved() || manager.getBackStackEntryCount() == 0) {
            return false;
        }
        manager.popBackStack();
        return true;
    }
}
