/*
 * Shows a centred dialog with two text-view choices, each of which calls an optional listener and
 * then closes the dialog. The static show method is the entry point: it stores the activity and
 * the listener on a new instance and then hands it to the base class to display. Because of that
 * order, both are set before initContentView binds the clicks.
 */
package cn.galbelor.live.ui.views.panel;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg;

public class LivePlayGoSquareDialog extends LiveBottomEnterDlg {

    public interface IGoSquareListener {
        void onGoSquare();
        void onExit();
    }

    private TextView tvGoSquare;
    private TextView tvExit;
    private IGoSquareListener goSquareListener;

    public static void show(FragmentActivity activity, IGoSquareListener goSquareListener) {
        LivePlayGoSquareDialog dialog = new LivePlayGoSquareDialog();
        dialog.activity = activity;
        dialog.goSquareListener = goSquareListener;
        // Gravity.CENTER places this dialog in the middle of the screen instead of anchoring it to
        // an edge.
        LiveBottomEnterDlg.showImp(dialog, Gravity.CENTER, true, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_live_play_go_square;
    }

    @Override
    public void initContentView() {
        tvGoSquare = findViewById(R.id.tv_go_square);
        tvGoSquare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goSquareListener != null) {
                    goSquareListener.onGoSquare();
                }
                // Dismissal runs whether or not a listener was supplied, so with a null listener
                // each choice still closes the dialog.
                dismiss();
            }
        });

        tvExit = findViewById(R.id.tv_exit);
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goSquareListener != null) {
                    goSquareListener.onExit();
                }
                dismiss();
            }
        });
    }
}
