/*
 * Makes guests log in before an action. Each entry point returns true at once for a logged-in
 * account. For a guest it shows a prompt and a reminder toast and returns false, so callers go
 * ahead only on true. requireLogin always shows the login dialog. requireLoginFor lets -999 bypass
 * the check and picks either the dialog or LoginActivity by fromType.
 */
package lorvatix;


import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import sg.selsavik.R;

import app.resource.StringResources;

import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.login.LoginActivity;
import cn.galbelor.zuiyouLite.ui.main.dialog.LikeLoginDialogFragment;

import java.util.Vector;

import app.messages.LoginSucceededEvent;

import util.ToastUtils;

/**
 * 提醒未登录的用户登录
 */
public class LorvaTix {

    public static Vector<Integer> recordedIds = new Vector<>(20);
    public static Vector<Integer> pendingIds = new Vector<>(20);


    /**
     * context is cast to AppCompatActivity to reach its fragment manager, so any other kind of
     * Context throws ClassCastException here.
     */
    public static boolean requireLogin(@NonNull Context context) {
        if (!Account.INSTANCE.isGuest()) {
            return true;
        }

        // Both listener callbacks are empty, so a login through this dialog triggers nothing here;
        // the caller has already received false.
        LikeLoginDialogFragment.newInstance().show(((AppCompatActivity) context).getSupportFragmentManager(), new LikeLoginDialogFragment.LikeLoginListener() {
                    @Override
                    public void onLoginSucceeded() {
                    }

                    @Override
                    public void cancel() {
                    }
                });
        ToastUtils.show(StringResources.getString2(R.string.common_str_1050));
        return false;
    }


    /**
     * @param fromType 不需要登录 = -999
     */
    public static boolean requireLoginFor(@NonNull FragmentActivity activity, String from, int fromType) {
        // Passes -1 as requestCode, which only matters on the LoginActivity path.
        return requireLoginFor(activity, from, fromType, -1);
    }

    /**
     * @param fromType 不需要登录 = -999
     */
    public static boolean requireLoginFor(@NonNull FragmentActivity activity, String from, int fromType, int requestCode) {
        // -999 is checked before the account, so it returns true even for a guest.
        if (fromType == -999) {
            return true;
        }

        if (!Account.INSTANCE.isGuest()) {
            return true;
        }

        // fromType 1 and 4 show the dialog, and 4 also posts LoginSucceededEvent(1) on success. Any other
        // value opens LoginActivity with requestCode.
        if (fromType == 1) {
            LikeLoginDialogFragment.newInstance().show(activity.getSupportFragmentManager(), new LikeLoginDialogFragment.LikeLoginListener() {
                @Override
                public void onLoginSucceeded() {
                }

                @Override
                public void cancel() {
                }
            });
        } else if (fromType == 4) {
            LikeLoginDialogFragment.newInstance().show(activity.getSupportFragmentManager(), new LikeLoginDialogFragment.LikeLoginListener() {
                @Override
                public void onLoginSucceeded() {
                    EventBus.getDefault().post(new LoginSucceededEvent(1));
                }

                @Override
                public void cancel() {
                }
            });
        } else {
            LoginActivity.open(activity, false, false, "other", requestCode);
        }
        // The toast shows on every prompt path, whether dialog or activity; e.g. fromType 2 opens
        // LoginActivity and still shows it.
        ToastUtils.show(StringResources.getString2(R.string.common_str_1050));
        return false;
    }

}
