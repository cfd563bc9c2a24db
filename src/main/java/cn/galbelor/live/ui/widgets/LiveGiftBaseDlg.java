/*
 * Base for a full-window, see-through dialog fragment that shows a subclass layout at absolute
 * coordinates. A caller sets activity and then calls a showImp overload, which stores the flags
 * and shows the dialog through that activity's support fragment manager. onCreateView wraps the
 * layout in a full-window FrameLayout whose touch listener closes the dialog on a press outside
 * the content, and onActivityCreated sizes the window and applies getPosX and getPosY. A
 * DismissGiftDialogEvent posted on the default EventBus also closes it.
 */
package cn.galbelor.live.ui.widgets;


import org.greenrobot.eventbus.EventBus;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galbelor.live.gift.repository.GiftManager;

import lib.core.live.ui.event.DismissGiftDialogEvent;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public abstract class LiveGiftBaseDlg extends AppCompatDialogFragment {

    /**
     * Inflated subclass layout, set in onCreateView and read by onTouchEvent; it is null before
     * the view exists and after onDestroy.
     */
    public View contentView;

    private int gravity = Gravity.BOTTOM;

    /**
     * Read only by onTouchEvent; when false, outside presses are still consumed but do not
     * dismiss.
     */
    private boolean cancelable = true;

    private boolean transparent = true;

    @BindView(cn.galbelor.live.R.id.iv_close)
    public ImageView ivClose;

    private FrameLayout rootView;

    public GiftManager giftManager;

    /**
     * Must be set before showImp; if it is null, showImp does not show the dialog and onCreate
     * dismisses at once.
     */
    public FragmentActivity activity;

    public LiveGiftBaseDlg() {
    }

    /**
     * If the normal dismiss throws, for example after the host has saved its state, a state-loss
     * dismiss is used instead.
     */
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception ex) {
            dismissAllowingStateLoss();
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = gravity;
        params.dimAmount = transparent ? 0.0f : 0.4f;
        // -1 keeps the layout position on that axis; any other value moves the content with setX
        // or setY.
        if (-1 != getPosX()) {
            contentView.setX(getPosX());
        }
        if (-1 != getPosY()) {
            contentView.setY(getPosY());
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The dialog's own outside-touch and back cancel are off in every case; outside presses
        // reach the root FrameLayout, and onTouchEvent applies the cancelable flag.
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null == activity) {
            dismiss();
        }
        // Checked first because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = new FrameLayout(getContext());
        rootView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        contentView = inflater.inflate(getLayoutId(), container, true);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(getContentViewWidth(), getContentViewHeight()));
        ButterKnife.bind(this, contentView);
        // onTouchEvent always returns true, so every touch on the root is consumed and none
        // reaches the window behind.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onTouchEvent(v, event);
            }
        });
        rootView.addView(contentView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // r(this) runs whenever this is registered. release() runs only if a view was created.
        // activity and contentView are cleared in every case.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (null != contentView) {
            release();
        }
        activity = null;
        contentView = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DismissGiftDialogEvent event) {
        dismiss();
    }

    public boolean onTouchEvent(View v, MotionEvent event) {
        // Only ACTION_DOWN is checked. Example: content visible at (0,1200)-(1080,1920) and a
        // press at raw (540,400) is outside, so the dialog closes; a press at (540,1500) is inside
        // and leaves it open.
        if (cancelable && event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();

            contentView.getGlobalVisibleRect(rect);
            if (!rect.contains(x, y)) {
                dismiss();
            }
        }
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound ivClose, so initContentView can use the bound views;
        // willShow runs after it.
        initContentView();
        willShow();
    }

    public void willShow() {
    }

    public void release() {
    }

    public static void showImp(LiveGiftBaseDlg dlg, int gravity, boolean cancelable) {
        showImp(dlg, gravity, cancelable, true);
    }

    public static void showImp(LiveGiftBaseDlg dlg) {
        showImp(dlg, Gravity.BOTTOM, true);
    }

    public static void showImp(LiveGiftBaseDlg dlg, int gravity, boolean cancelable, boolean transparent) {
        dlg.cancelable = cancelable;
        // 位置由 getPosX / getPosY 决定，始终以左上角为基准
        dlg.gravity = Gravity.TOP | Gravity.LEFT;
        dlg.transparent = transparent;
        if (null == dlg.activity) {
            return;
        }
        try {
            dlg.show(dlg.activity.getSupportFragmentManager(), "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public abstract int getLayoutId();

    public abstract void initContentView();

    public abstract int getPosX();

    public abstract int getPosY();

    /**
     * Used with the height below as the content view's layout params, so MATCH_PARENT and
     * WRAP_CONTENT work as well as pixel sizes.
     */
    public abstract int getContentViewWidth();

    public abstract int getContentViewHeight();
}
