/*
 * Shows a sheet that asks a viewer to support the anchor in a PK, with the anchor's avatar and a
 * guide text. Views are bound in the constructor from the sheet view. The support button posts a
 * PkSupportEvent built from an empty string and closes the sheet. setData fills in the content and
 * schedules an automatic dismiss after 60 seconds, and detaching from the window cancels any
 * pending dismiss.
 */
package cn.galbelor.live.ui.views.panel;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.galbelor.live.R;
import cn.galbelor.live.net.data.LiveUserSimpleInfo;

import com.facebook.drawee.view.SimpleDraweeView;

import sdk.live.core.ui.dialog.BaseSheetDialog;
import app.shared.live.ui.event.PkSupportEvent;

import org.greenrobot.eventbus.EventBus;

public class PkSupportDialog extends BaseSheetDialog {
    public static final String TAG = "PkSupportDialog";
    /**
     * A Handler made with no Looper argument binds to the looper of the constructing thread, so
     * the dialog must be created on a thread that has one.
     */
    private Handler handler = new Handler();
    /**
     * Separate runnable instances let removeCallbacks cancel each one independently.
     */
    private DismissRunnable timeDismiss = new DismissRunnable();
    private DismissRunnable followedDismiss = new DismissRunnable();

    private SimpleDraweeView avatar;
    private TextView supportGuide;
    private TextView support;

    private LiveUserSimpleInfo anchor;

    public PkSupportDialog(@NonNull Activity bindActivity) {
        super(bindActivity);
        View dialog = this.getMSheetDialog();
        avatar = dialog.findViewById(R.id.sdv_avatar);
        supportGuide = dialog.findViewById(R.id.tv_guide);
        support = dialog.findViewById(R.id.tv_support);
        support.setOnClickListener((v)-> {
            EventBus.getDefault().post(new PkSupportEvent(""));
           dismiss();
        });
    }

    @Override
    public Integer getLayoutResId() {
        return R.layout.dialog_pk_support;
    }

    public void setData(LiveUserSimpleInfo anchor) {
        this.anchor = anchor;
        // anchor must be non-null here, since its avatar is read at once.
        avatar.setImageURI(anchor.getAvatar());
        supportGuide.setText(getResources().getString((R.string.live_pk_help_to_win)));
        // 60000 ms is 60 seconds. Calling setData again posts another copy, and removeCallbacks on
        // detach clears every pending post of timeDismiss.
        handler.postDelayed(timeDismiss, 60000L);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(timeDismiss);
        handler.removeCallbacks(followedDismiss);
    }

    /**
     * A non-static inner class, so run() calls dismiss on the enclosing dialog instance.
     */
    public class DismissRunnable implements Runnable {
        private DismissRunnable() {}

        @Override
        public void run() {
            dismiss();
        }
    }
}
