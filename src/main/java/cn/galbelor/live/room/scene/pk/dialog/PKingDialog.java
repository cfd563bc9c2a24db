/*
 * A bottom sheet shown during a PK whose disconnect button asks for confirmation before ending the
 * PK early. show() sets the activity and view model directly on a new instance before displaying
 * it. A click on the button opens a non-cancelable confirmation dialog and closes this sheet at
 * once. The confirm button calls the view model's pkEarlyTermination with this sheet as the
 * PkTerminateCallback, so the result comes back to onTerminateSuccess or onTerminateFailed.
 */
package cn.galbelor.live.room.scene.pk.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.galbelor.live.R;
import cn.galbelor.live.room.scene.pk.view_model.LivePkViewModel;
import cn.galbelor.live.ui.views.panel.LiveCommonDialog;
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg;

import cn.galbelor.live.utils.ResourceUtils;

public class PKingDialog extends LiveBottomEnterDlg implements LivePkViewModel.PkTerminateCallback {

    public static final String TAG = "PKingDialog";

    private TextView tvDisconnect;
    private LivePkViewModel livePkViewModel;

    /**
     * The view model is stored as passed. If it is null, the disconnect button does nothing.
     */
    public static void show(FragmentActivity activity, LivePkViewModel livePkViewModel) {
        PKingDialog pKingDialog = new PKingDialog();
        pKingDialog.activity = activity;
        pKingDialog.livePkViewModel = livePkViewModel;
        showImp(pKingDialog, Gravity.BOTTOM, true, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pking;
    }

    @Override
    public void initContentView() {
        tvDisconnect = findViewById(R.id.tv_disconnect);
        tvDisconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no view model there is nothing to terminate, so the click is ignored and
                // the sheet stays open.
                if (livePkViewModel != null) {

                    DialogFragment dialog = new LiveCommonDialog.Builder()
                            .message(ResourceUtils.getString(R.string.live_pk_term_confirm_tip))
                            .negativeText(ResourceUtils.getString(R.string.live_pk_term_confirm_cancel))
                            .negativeClickListener(view -> {
                            })
                            .positiveText(ResourceUtils.getString(R.string.live_pk_term_confirm_confirm))
                            .positiveClickListener(this::terminatePk)
                            .setBackgroundTransparent(false)
                            .create();
                    // Not cancelable, so the user has to press a button. The negative listener
                    // does nothing of its own.
                    dialog.setCancelable(false);
                    dialog.show(activity.getSupportFragmentManager(), "");
                    // Shown through the stored activity's fragment manager, so show() must have
                    // set activity. This sheet closes as soon as the confirmation appears.
                    dismiss();
                }
            }

            // The dismiss() here is the outer sheet's, because the anonymous listener has no
            // dismiss of its own.
            private void terminatePk(View view) {
                livePkViewModel.pkEarlyTermination(PKingDialog.this);
                dismiss();
            }
        });
    }


    @Override
    public void onTerminateSuccess() {
        dismiss();
    }

    @Override
    public void onTerminateFailed() {

    }

}
