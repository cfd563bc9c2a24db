package cn.galbelor.live.ui.widgets;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A dialog of the live rooms that rises from the bottom (or sits in the centre): the subclass
 * gives its layout and fills it in initContentView; showImp shows it on its activity.
 */
public abstract class LiveBottomEnterDlg extends DialogFragment {

    /** The activity the dialog is shown on; set before showImp. */
    public FragmentActivity activity;
    public View contentView;
    /** The room the dialog belongs to, when it belongs to one. */
    public long sid;
    public View rootView;
    private int gravity = Gravity.BOTTOM;
    private boolean outsideCancelAble = true;

    public abstract int getLayoutId();

    public abstract void initContentView();

    /** Called once the content views exist (after initContentView), just before the dialog shows. */
    public void willShow() {
    }

    /** Lets go of what the dialog holds once it is no longer needed. */
    public void release() {
    }

    /** Called when the dialog has gone. */
    public void onDismiss() {
    }

    public static void showImp(LiveBottomEnterDlg dialog) {
        showImp(dialog, Gravity.BOTTOM, true, true);
    }

    public static void showImp(LiveBottomEnterDlg dialog, boolean cancelAble) {
        showImp(dialog, Gravity.BOTTOM, cancelAble, cancelAble);
    }

    public static void showImp(LiveBottomEnterDlg dialog, int gravity, boolean cancelAble) {
        showImp(dialog, gravity, cancelAble, cancelAble);
    }

    private android.content.DialogInterface.OnDismissListener dismissListener;

    /** Told when the dialog has been dismissed. */
    public void setOnDismissListener(android.content.DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    /** Shows this dialog at the bottom of its activity. */
    public void showImp(boolean cancelAble) {
        showImp(this, cancelAble);
    }

    /** Shows this dialog on its activity. */
    public void showImp(int gravity, boolean cancelAble, boolean outsideCancelAble) {
        showImp(this, gravity, cancelAble, outsideCancelAble);
    }

    public static void showImp(LiveBottomEnterDlg dialog, int gravity, boolean cancelAble, boolean outsideCancelAble) {
        if (dialog == null || dialog.activity == null || dialog.activity.isFinishing()) return;
        dialog.gravity = gravity;
        dialog.outsideCancelAble = outsideCancelAble;
        dialog.setCancelable(cancelAble);
        dialog.show(dialog.activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        rootView = contentView;
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (activity == null) activity = getActivity();
        initContentView();
        willShow();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(outsideCancelAble);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) return;
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDismiss(@NonNull android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        onDismiss();
        if (dismissListener != null) dismissListener.onDismiss(dialog);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }
}
