/*
 * A dialog fragment that shows a subclass-supplied input row above a panel placeholder, keeps the
 * soft keyboard up while it is open, and closes itself when the keyboard hides. onCreateView
 * inflates the frame, inserts the subclass content into the edit container, and routes taps on the
 * top placeholder and the send button through the debounced onClick. onActivityCreated runs after
 * that, attaches the keyboard listener to the panel found there, and sets the dialog window to a
 * full-screen transparent overlay. Sends from the IME action or the button go to onTrySendContent.
 * Panel heights reach the DismissListener on each keyboard show and once more on dismiss.
 */
package cn.galbelor.live.ui.widgets.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;
import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.views.ObservedLayoutLinearLayout;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import app.core.live.stat.GiftBoardTracker;
import lib.sdk.live.util.ClickDebounceUtils;

/**
 * Text Input fragment, contains an EditText and an panel-placeholder on bottom
 */
public abstract class TextInputFragment extends DialogFragment implements View.OnClickListener, KeyboardUtil.OnKeyboardShowingListener, TextView.OnEditorActionListener {

    private KPSwitchFSPanelFrameLayout panelFrameLayout;
    private ViewTreeObserver.OnGlobalLayoutListener boardListener;

    public EditText editText;
    public ImageView ivSend;

    public DismissListener onTextInputFragmentDismissListener;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getDialog().setCanceledOnTouchOutside(true);
        setCancelable(true);

        // Must run after onCreateView, because panelFrameLayout is only assigned there; the
        // returned listener is kept so onDestroy can detach it.
        boardListener = KeyboardUtil.attach(getActivity(), panelFrameLayout, this);
        // Runs the listener once by hand so the current keyboard state is handled at once, not
        // only on the next layout change.
        boardListener.onGlobalLayout(); //onShown
        Window window = getDialog().getWindow();
        //透明背景
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        //宽度充满屏幕
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        //动画
        params.windowAnimations = 0;
        //背景透明度
        params.dimAmount = 0f;
        // Dimming is switched on, but with dimAmount 0 the content behind stays fully visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // ADJUST_NOTHING stops the window from resizing or panning for the keyboard, so the layout
        // leans on the panel placeholder instead; STATE_ALWAYS_VISIBLE asks for the keyboard when
        // the window gains focus.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onClick(View v) {
        int vId = v.getId();
        if (!ClickDebounceUtils.isClickAllowed(vId)) {
            return;
        }
        onViewClicked(vId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // auto attach to root
        FrameLayout inputFrameRoot = (FrameLayout) inflater.inflate(R.layout.live_text_input_frame, container, true);
        ObservedLayoutLinearLayout editContainerLayout = inputFrameRoot.findViewById(R.id.view_edit_container);
        View editContentView = getInputContentView(inflater);
        LinearLayout.LayoutParams editFrameLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Index 1 places the subclass content after the container's first child; addView throws if
        // the container has no children.
        editContainerLayout.addView(editContentView, 1, editFrameLp);
        panelFrameLayout = editContainerLayout.findViewById(R.id.live_kp_panel_placeholder);

        View topPlaceholder = editContainerLayout.findViewById(R.id.view_text_input_top_placeholder);
        topPlaceholder.setOnClickListener(this);

        // A subclass may return null, and then the keyboard is not forced open and send-by-IME is
        // not wired.
        editText = initViewAndReturnEditText(editContentView);
        if (editText != null) {
            KeyboardUtil.showKeyboard(editText);
            editText.setOnEditorActionListener(this);
        }
        // The subclass content must contain a bn_send view, or the next line throws a
        // NullPointerException.
        ivSend = editContentView.findViewById(R.id.bn_send);
        ivSend.setOnClickListener(this);

        return inputFrameRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset make a second onDestroy a no-op.
        if (boardListener != null) {
            KeyboardUtil.detach(getActivity(), boardListener);
            boardListener = null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onTextInputFragmentDismissListener != null) {
            // Reports the panel placeholder's layout height at close. The listener is then
            // cleared, so this fires at most once per listener assignment.
            onTextInputFragmentDismissListener.onDismissed(panelFrameLayout.getLayoutParams().height);
            onTextInputFragmentDismissListener = null;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEND is consumed. Other actions return false so the editor's default
        // handling still runs.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:
                onTrySendContent(editText.getText().toString());
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onKeyboardShowing(boolean show) {
        // A shown keyboard reveals the panel and reports its height on every show. A hidden
        // keyboard hides the panel and closes the dialog, with state loss allowed because this can
        // arrive after state is saved.
        if (show) {
            panelFrameLayout.setVisibility(View.VISIBLE);
            if (onTextInputFragmentDismissListener != null) {
                onTextInputFragmentDismissListener.onKeyboardHeightChanged(panelFrameLayout.getLayoutParams().height);
            }
        } else {
            panelFrameLayout.setVisibility(View.GONE);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns true when the id is handled. A send with a null editText passes an empty string.
     * onTrySendContent is called even for empty text, but only non-empty text is tracked: "hi"
     * reports length 2.
     */
    public boolean onViewClicked(int viewId) {
        if (viewId == R.id.bn_send) {
            String content = editText != null ? editText.getText().toString() : "";
            onTrySendContent(content);

            if (!TextUtils.isEmpty(content))
                GiftBoardTracker.reportSendLength(content.length());

        } else if (viewId == R.id.view_text_input_top_placeholder) {
            dismiss();
            return true;
        } else {
            return false;
        }
        return true;
    }

    /**
     * An IllegalStateException from show, for example after the activity saved its state, is
     * printed and otherwise ignored, so the dialog simply does not appear.
     */
    public void showEdit(FragmentActivity fragmentActivity) {
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        try {
            show(fragmentManager, "");
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
        }
    }

    /*
     * abstract
     * */

    public abstract void onTrySendContent(String content);

    @NonNull
    public abstract View getInputContentView(@NonNull LayoutInflater inflater);

    public abstract EditText initViewAndReturnEditText(View rootView);

    public abstract int getContentViewHeight();

    /*
     * callback
     * */

    public interface DismissListener {

        /**
         * dismiss listener
         *
         * @param keyboardHeight current keyboard height
         */
        void onDismissed(int keyboardHeight);

        /**
         * Called on every keyboard show, with the panel placeholder's current layout height.
         */
        void onKeyboardHeightChanged(int keyboardHeight);
    }
}
