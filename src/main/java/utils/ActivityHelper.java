/*
 * Static helpers that hide or show the soft keyboard through InputMethodManager, focus an EditText
 * and convert dp to pixels. Every hide entry point, including the pause and finish hooks, ends in
 * hideSoftInput(View), which hides input for that view's window token. The Activity overload
 * passes the focused view, or the decor view when nothing has focus. Showing requests focus first
 * and then asks for SHOW_IMPLICIT. Null activities and views return without doing anything.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard; an activity hides it when it pauses or finishes.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /**
     * Gives null for a null context, so every caller checks the manager before using it.
     */
    private static InputMethodManager imm(Context context) {
        return context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Hides the keyboard from the activity's focused view (or its window). */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still carries the window's token, so hiding can
        // still work.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(view);
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    /**
     * The context argument is not used; the manager comes from the view's own context.
     */
    public static void hideKeyboardFor(Context context, View view) {
        hideSoftInput(view);
    }

    public static void onLeave(Activity activity) {
        hideSoftInput(activity);
    }

    public static void beforeFinish(Activity activity) {
        hideSoftInput(activity);
    }

    public static void onActivityPause(Activity activity) {
        hideSoftInput(activity);
    }

    /** Focuses the field and shows the keyboard for it. */
    public static void showSoftInput(View view, Context context) {
        if (view == null) {
            return;
        }
        // Focus comes first because the input method shows input for the view that holds focus.
        view.requestFocus();
        InputMethodManager imm = imm(context != null ? context : view.getContext());
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(View view) {
        showSoftInput(view, null);
    }

    public static void showKeyboard(EditText editText, Context context) {
        showSoftInput(editText, context);
    }

    /** Focuses the field with the cursor at the end of its text. */
    public static void focusEditText(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Puts the cursor after the last character; for the text "abc" the selection becomes 3.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Scales by the display density and rounds: at density 2.0, 10 dp gives 20 px. The context
     * must not be null.
     */
    public static int dpToPx(float dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
