/*
 * Shows a bottom sheet during an active PK that offers to disconnect it. Tapping disconnect opens
 * a non-cancelable confirmation dialog and closes this sheet at once. The confirm button then
 * calls pkEarlyTermination with this dialog as callback and dismisses again. A successful
 * termination dismisses once more, while a failed one does nothing.
 */
package cn.galbelor.live.ui.views.panel;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.view_model.LivePkViewModel;
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg;

public class PKingDialog extends LiveBottomEnterDlg implements LivePkViewModel.PkTerminateCallback {
    public static final String TAG = "PKingDialog";
    private LivePkViewModel livePkViewModel;
    private TextView tvDisconnect;

    public static void show(FragmentActivity activity, LivePkViewModel livePkViewModel) {
        PKingDialog dialog = new PKingDialog();
        dialog.activity = activity;
        dialog.livePkViewModel = livePkViewModel;
        showImp(dialog, Gravity.BOTTOM, true, true);
    }



    @Override
    public int getLayoutId() {
        return R.layout.dialog_pking;
    }

    @Override
    public void initContentView() {
        tvDisconnect = findViewById(R.id.tv_disconnect);
        // With a null view model the tap does nothing, and no confirmation is shown.
        tvDisconnect.setOnClickListener(
                (v) -> {
                    if (livePkViewModel != null) {
                        DialogFragment dialog =
                                new LiveCommonDialog.Builder()
                                        .message(getString(R.string.live_pk_term_confirm_tip))
                                        .negativeText(getString(R.string.live_pk_term_confirm_cancel))
                                        .negativeClickListener((dv)-> {})
                                        .positiveText(getString(R.string.live_pk_term_confirm_confirm))
                                        .positiveClickListener(this::confirmTerminate)
                                        .setBackgroundTransparent(false)
                                        .create();
                        // Back presses and outside taps cannot close the confirmation, so the user
                        // must pick one of its two buttons; the negative one runs an empty
                        // listener.
                        dialog.setCancelable(false);
                        dialog.show(activity.getSupportFragmentManager(), "");
                        // This sheet closes as soon as the confirmation appears. The later dismiss
                        // calls in confirmTerminate and onTerminateSuccess therefore act on an
                        // already dismissed dialog.
                        dismiss();
                    }
                }
        );
        }

    /**
     * Passes this dialog as callback, so the result comes back through onTerminateSuccess or
     * onTerminateFailed.
     */
    private void confirmTerminate(View v) {
        livePkViewModel.pkEarlyTermination(this);
        dismiss();
    }
    @Override
    public void onTerminateSuccess() {
        dismiss();
    }

    @Override
    public void onTerminateFailed() {

    }
}
