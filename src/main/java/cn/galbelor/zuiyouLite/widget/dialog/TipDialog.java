/*
 * Gives the view a fixed id so that dismissIfShowing can find it in the activity's content frame
 * and remove it, returning true only when it removed a visible one.
 */
package cn.galbelor.zuiyouLite.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import sg.selsavik.R;

/**
 * A tip shown over an activity's content; the back key closes it.
 */
public class TipDialog extends FrameLayout {
    public TipDialog(Activity activity) {
        super(activity);
        setId(R.id.view_tip_dlg);
    }

    public static boolean dismissIfShowing(Activity activity) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        // A missing content frame or a hidden tip gives false.
        View dialog = root == null ? null : root.findViewById(R.id.view_tip_dlg);
        if (dialog != null && dialog.getVisibility() == View.VISIBLE) {
            root.removeView(dialog);
            return true;
        }
        return false;
    }
}
