/*
 * Static gate around the like/login dialog: the process-wide flags blocked and paused hold back
 * requests. requestLogin posts a ShowLikeHintEvent on the default EventBus unless either flag is
 * set. showDialog shows the LikeLoginDialogFragment found under the tag, or a new one if none is
 * found, unless blocked is set. dismissByTag dismisses the fragment under the tag only if it is a
 * LikeLoginDialogFragment.
 */
package cn.galbelor.zuiyouLite.ui.main.dialog;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.galbelor.zuiyouLite.common.instance.ForceUpdateManager;

import org.greenrobot.eventbus.EventBus;

import app.messages.ShowLikeHintEvent;

public class LoginDialogHelper {

    public static boolean blocked;
    public static boolean paused;

    public static void requestLogin() {
        if (blocked) {
            return;
        }
        if (paused) {
            return;
        }
        EventBus.getDefault().post(new ShowLikeHintEvent());
    }

    public static void showDialog(FragmentManager fm, String tag, LikeLoginDialogFragment.LikeLoginListener listener) {
        // A null manager, an empty tag or the blocked flag makes this call do nothing; paused is
        // not checked here.
        if (fm != null && !TextUtils.isEmpty(tag) && !blocked) {
            Fragment fragment = fm.findFragmentByTag(tag);
            if (fragment != null && fragment instanceof LikeLoginDialogFragment) {
                ((LikeLoginDialogFragment)fragment).show(fm, listener);
            } else {
                LikeLoginDialogFragment dialogFragment = LikeLoginDialogFragment.newInstance();
                dialogFragment.show(fm, listener);
            }
        }
    }

    public static void dismissByTag(FragmentManager fm, String tag) {
        if (fm != null && !TextUtils.isEmpty(tag)) {
            Fragment fragment = fm.findFragmentByTag(tag);
            if (fragment != null && fragment instanceof LikeLoginDialogFragment) {
                ((LikeLoginDialogFragment)fragment).dismiss();
            }
        }
    }

    /**
     * unblock clears only blocked, whereas resetState below also clears paused.
     */
    public static void unblock() {
        blocked = false;
    }

    public static void resetState() {
        blocked = false;
        paused = false;
    }

    public static void checkLogin(Activity activity) {
        if (blocked) {
            return;
        }
        // The forced-update check is skipped while blocked; otherwise ForceUpdateManager decides
        // whether to show anything.
        ForceUpdateManager.getInstance().showUpdateIfNeeded(activity);
    }

}
