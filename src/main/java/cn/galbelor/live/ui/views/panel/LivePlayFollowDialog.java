/*
 * Shows a centred dialog with an avatar and agree and disagree buttons; show() fills the fields
 * before handing the dialog to showImp. initContentView binds the views, and each button notifies
 * the optional listener and then dismisses.
 */
package cn.galbelor.live.ui.views.panel;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg;

import com.facebook.drawee.view.SimpleDraweeView;

public class LivePlayFollowDialog extends LiveBottomEnterDlg {
    private String avatarUrl;
    private SimpleDraweeView sdvAvatar;
    private TextView tvAgree;
    private TextView tvDisagree;
    private IPlayFollowGuideListener listener;

    public static void show(FragmentActivity activity, String avatarUrl ,IPlayFollowGuideListener listener) {
        LivePlayFollowDialog dialog = new LivePlayFollowDialog();
        dialog.activity = activity;
        dialog.avatarUrl = avatarUrl;
        dialog.listener = listener;
        // The centre gravity and the two flags are passed to the LiveBottomEnterDlg base, which
        // decides their effect.
        showImp(dialog, Gravity.CENTER,true, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_live_play_follow;
    }

    @Override
    public void initContentView() {
        sdvAvatar = findViewById(R.id.sdv_avatar);
        sdvAvatar.setImageURI(avatarUrl);
        tvAgree = findViewById(R.id.tv_agree);
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onFollowAgree();
                }
                dismiss();
            }
        });
        tvDisagree = findViewById(R.id.tv_disagree);
        tvDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onFollowDisagree();
                }
                dismiss();
            }
        });
    }

    /**
     * Each method is called once from its button, just before the dialog dismisses itself.
     */
    public interface IPlayFollowGuideListener {
        void onFollowAgree();
        void onFollowDisagree();
    }
}
