/*
 * Verification-code input widget with a numeric field capped at 8 characters, a send-code button
 * and an error label, bound by ButterKnife. Tapping send passes a block to ActionGuard. When that
 * block runs, it focuses the field, starts a 30-second SendCodeTimer, notifies the listener and
 * switches the default button text to the retry wording. While the timer ticks, the button shows
 * the remaining seconds and updateSendCode does nothing. When the timer finishes or cancelTimer is
 * called, the button returns to defaultSendText. Each code edit reports the length and text and
 * hides the error.
 */
package cn.galbelor.zuiyouLite.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galbelor.base.BaseApplication;

import com.solvevio.liveeventbus.liveevent.TaskExecutor;

import kotlin.jvm.functions.Function0;

import app.guard.ActionGuard;

import kotlin.Unit;

import util.ColorUtils;
import app.util.DensityUtil;
import util.ToastUtils;

import sg.selsavik.R;

public class EditSMSView extends LinearLayout {
    /**
     * Text the button shows when no countdown runs. It starts as the get-code string and becomes
     * the retry string once a send block has run.
     */
    public String defaultSendText;
    public OnEditChangeListener listener;
    @BindView(R.id.login_code_edit)
    EditText mEtInputVerifyCode;
    @BindView(R.id.sendcode)
    TextView sendcode;
    @BindView(R.id.err_tips)
    TextView errTips;
    /**
     * Created in initView and shared by the click handler, updateSendCode and cancelTimer.
     */
    public SendCodeTimer sendCodeTimer;

    public EditSMSView(Context context) {
        this(context, null);
    }

    public EditSMSView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditSMSView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultSendText = BaseApplication.getAppContext().getString(R.string.login_get_verify_code);
        initView();
    }

    public void updateDefaultSendCode(boolean enable) {
        updateSendCode(enable, defaultSendText);
    }

    public void updateSendCode(boolean enable, String text) {
        // During a countdown the button text belongs to the timer, so enable changes are dropped
        // here; they are not replayed when the countdown ends.
        if (sendCodeTimer.isCounting()) return;
        if (enable) {
            sendcode.setText(text);
            sendcode.setTextColor(ColorUtils.getColor(R.color.CO_LINK));
            sendcode.setEnabled(true);
        } else {
            // The disabled branch keeps the current text and only changes the color, so the text
            // argument is used only when enabling.
            sendcode.setTextColor(ColorUtils.getColor(R.color.CO_BT1_select));
            sendcode.setEnabled(false);
        }
    }


    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_login_message_edit, this);
        ButterKnife.bind(this);
        mEtInputVerifyCode.addTextChangedListener(textWatcher);
        // A 30000 ms countdown; with the 990 ms tick interval below, the button shows seconds
        // counting down from 30.
        sendCodeTimer = new SendCodeTimer(30000);
        DensityUtil.setMaxLength(mEtInputVerifyCode, 8);
        mEtInputVerifyCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        sendcode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap during a countdown only shows a toast and does not request a new code.
                if (sendCodeTimer.isCounting()) {
                    ToastUtils.showToast(BaseApplication.getAppContext().getString(R.string.err_verifycode_sended));
                    return;
                }

                ActionGuard.INSTANCE.run(view.getContext(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        mEtInputVerifyCode.requestFocus();
                        // counting turns true only on the first onTick, not here, so isCounting
                        // can still return false right after start.
                        sendCodeTimer.start();

                        if (null != listener) {
                            listener.onSendCodeClick();
                        }
                        // Later resets show the retry wording instead of the original get-code
                        // text.
                        defaultSendText = BaseApplication.getAppContext().getString(R.string.login_get_verify_code_retry);
                        return null;
                    }
                });

            }
        });
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (null != listener) {
                listener.onCodeChanged(s.length(), s.toString());
            }
            // hideError runs after the listener, so a showError called from inside onCodeChanged
            // is undone right away.
            hideError();
        }
    };


    public interface OnEditChangeListener {
        void onSendCodeClick();

        void onCodeChanged(int length, String s);
    }

    public void cancelTimer() {
        // Stops any countdown and puts defaultSendText back on the button.
        if (sendCodeTimer != null)
            sendCodeTimer.resetSendCode();
    }

    /**
     * Inner class, so it can update the enclosing view's button and read its current
     * defaultSendText.
     */
    public class SendCodeTimer extends CountDownTimer {

        public boolean counting;

        public SendCodeTimer(long millisInFuture) {
            // The shown number comes from millisUntilFinished, not from counting ticks, so the
            // interval does not need to be exactly one second.
            super(millisInFuture, 990);
        }

        public boolean isCounting() {
            return counting;
        }

        public void resetSendCode() {
            // counting is cleared before cancel, so updateSendCode and the click handler work
            // again at once.
            counting = false;
            cancel();
            // The button update is posted to the main thread. Only the text and color are
            // restored; the enabled state stays whatever updateSendCode last set.
            TaskExecutor.getInstance().postToMainThread(new Runnable() {
                @Override
                public void run() {
                    sendcode.setText(defaultSendText);
                    sendcode.setTextColor(ColorUtils.getColor(R.color.CO_LINK));
                }
            });
        }


        @Override
        public void onFinish() {
            resetSendCode();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            counting = true;
            // Adding 15 ms before integer division absorbs small timing drift. For example, a tick
            // at 29995 ms gives (29995+15)/1000 = 30, and a tick at 29010 ms gives 29.
            String resendString = BaseApplication.getAppContext().getString(R.string.login_resend, Long.valueOf((millisUntilFinished + 15) / 1000));
            sendcode.setText(resendString);
            sendcode.setTextColor(ColorUtils.getColor(R.color.CO_BT1_select));
        }
    }


    public void showError() {
        errTips.setVisibility(VISIBLE);
        // hideError restores the normal text color, which each code edit triggers.
        mEtInputVerifyCode.setTextColor(ColorUtils.getColor(R.color.CO_H3));
    }

    public void hideError() {
        errTips.setVisibility(GONE);
        mEtInputVerifyCode.setTextColor(ColorUtils.getColor(R.color.CO_T1));
    }

    public void setOnEditChangeListener(OnEditChangeListener listener) {
        this.listener = listener;
    }
}
