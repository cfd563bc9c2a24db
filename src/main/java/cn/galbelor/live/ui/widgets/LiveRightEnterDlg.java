/*
 * Base for dialog fragments that span the window width and slide in with RightDialogWithAnimation
 * when shown at the bottom, with the subclass supplying the layout. Callers set activity, then
 * call showImp; the flags it stores are applied to the window in onActivityCreated. onCreateView
 * inflates the layout and runs initContentView and willShow before returning it, and onDestroy
 * calls onDismiss, and through it release, if a view was built. Static and instance helpers
 * dismiss the DialogFragments held by the activity's fragment manager.
 */
package cn.galbelor.live.ui.widgets;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.galbelor.live.R;

import common.live.core.bridge.ApiClient;

import java.util.List;

/**
 * 从右侧切入的dialog
 */

public abstract class LiveRightEnterDlg extends AppCompatDialogFragment {
    /**
     * Null until onCreateView and again after onDestroy; findViewById searches it.
     */
    public View contentView;

    /**
     * Only the exact value Gravity.BOTTOM gets the slide animation.
     */
    private int gravity = Gravity.BOTTOM;

    private boolean cancelable = true;

    private boolean transparent = true;

    public FragmentActivity activity;

    public long sid;

    /////////////fullScreen 的弹出框 高度等于屏幕高度/////////
    private boolean fullScreen;

    public LiveRightEnterDlg() {
    }


    /**
     * 关闭 activity 中所有的 dialog
     */
    public static void dismissAllDlg(FragmentActivity activity){
        // getFragments lists only this manager's own fragments, not the child fragments inside
        // them.
        List<Fragment> dlgs = activity.getSupportFragmentManager().getFragments();
        for (Fragment dlg : dlgs) {
            if (dlg instanceof DialogFragment) {
                ((DialogFragment) dlg).dismiss();
            }
        }
    }

    /**
     * 关闭 activity 中所有的 dialog，包括该 dialog
     */
    public void dismissAllDialogs() {
        if (activity == null) {
            return;
        }
        List<Fragment> dlgs = activity.getSupportFragmentManager().getFragments();
        for (Fragment dlg : dlgs) {
            if (dlg instanceof DialogFragment) {
                ((DialogFragment) dlg).dismiss();
            }
        }
    }

    /**
     * Same walk as dismissAllDialogs, but skips this instance by identity.
     */
    public void dismissAllDialogsExceptThis(){
        if (activity == null) {
            return;
        }
        List<Fragment> dlgs = activity.getSupportFragmentManager().getFragments();
        for (Fragment dlg : dlgs) {
            if (dlg instanceof DialogFragment && dlg != this) {
                ((DialogFragment) dlg).dismiss();
            }
        }
    }

    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception ex) {
            dismissAllowingStateLoss();
            ex.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T findViewById(@IdRes int id) {
        return (T) contentView.findViewById(id);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Width always fills the window; height wraps the content unless fullScreen is set.
        params.height = !fullScreen ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = gravity;
        if (params.gravity == Gravity.BOTTOM) {
            params.windowAnimations = R.style.RightDialogWithAnimation;
        }
        params.dimAmount = transparent ? 0.0f : 0.4f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Here cancelable drives outside-touch and back cancel directly, with no custom touch
        // handling.
        getDialog().setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (null == activity) {
            dismiss();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment puts the returned view into the dialog;
        // ADJUST_RESIZE lets the window shrink above the soft keyboard.
        contentView = inflater.inflate(getLayoutId(), container, false);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Both hooks run before onViewCreated, while the view is not yet in the dialog.
        initContentView();
        willShow();
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != contentView) {
            onDismiss();
        }
        activity = null;
        contentView = null;
    }

    public void onDismiss() {
        boolean ss = ApiClient.enabled;
        release();
    }

    public void willShow() {
    }

    public void release() {

    }


    /////////////////////
    public abstract int getLayoutId();

    public abstract void initContentView();

    public static void showImp(LiveRightEnterDlg dlg, int gravity, boolean cancelable) {
        showImp(dlg, gravity, cancelable, true);
    }

    public static void showImp(LiveRightEnterDlg dlg) {
        showImp(dlg, Gravity.BOTTOM, true);
    }

    /**
     * Flags are stored even when activity is null, but then the dialog is never shown.
     */
    public static void showImp(LiveRightEnterDlg dlg,int gravity,boolean cancelable,boolean transparent){
        dlg.cancelable=cancelable;
        dlg.gravity=gravity;
        dlg.transparent=transparent;
        if (null == dlg.activity) {
            return;
        }
        try {
            dlg.show(dlg.activity.getSupportFragmentManager(), "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Uses the class name as tag and keeps the gravity, cancel and dim flags from earlier calls or
     * the defaults; a null activity raises an exception that is caught and printed, so nothing is
     * shown.
     */
    public static void showImp(LiveRightEnterDlg dlg, boolean fullScreen) {
        try {
            dlg.fullScreen = fullScreen;
            dlg.show(dlg.activity.getSupportFragmentManager(), dlg.getClass().getName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
