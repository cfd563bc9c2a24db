/*
 * Password input widget that inflates a layout, binds its edit text, visibility toggle and error
 * label through ButterKnife, and reports each edit to an optional listener. The toggle switches
 * the input type between a masked and a visible password and keeps the cursor at the end. After
 * every change the listener receives the raw text and a validity flag. The error label is hidden
 * again on each edit until showError is called.
 */
package cn.galbelor.zuiyouLite.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import util.AccountUtils;

import sg.selsavik.R;

public class EditPasswordView extends LinearLayout {

    /**
     * May stay null; edits are then not reported, but each edit still hides the error label.
     */
    public OnEditChangeListener listener;
    @BindView(R.id.login_way_password_edit)
    EditText loginWayPasswordEdit;
    @BindView(R.id.tb_login_password_visible)
    ToggleButton tb_login_password_visible;
    @BindView(R.id.err_tips)
    TextView errTips;

    public EditPasswordView(Context context) {
        this(context, null);
    }

    public EditPasswordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditPasswordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_login_password_edit, this);
        // Binding must follow inflate so the ids resolve among the new children, and must precede
        // the listener setup below, which uses the bound fields.
        ButterKnife.bind(this);
        // textWatcher is a field initializer, which runs right after the super constructor, so it
        // is already set when initView registers it here.
        loginWayPasswordEdit.addTextChangedListener(textWatcher);
        //切换密码可见状态
        tb_login_password_visible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // setInputType can change the font for password variations, so both branches
                    // set the typeface back to sans-serif and the text keeps the same look when
                    // toggled.
                    loginWayPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    loginWayPasswordEdit.setTypeface(Typeface.SANS_SERIF);
                } else {
                    loginWayPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    loginWayPasswordEdit.setTypeface(Typeface.SANS_SERIF);
                }
                // Puts the cursor after the last character so typing continues at the end after a
                // toggle.
                loginWayPasswordEdit.setSelection(loginWayPasswordEdit.getText().toString().length());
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
                // The text counts as valid only if AccountUtils accepts it and its trimmed length
                // is at least 6. For example, "abc12 " trims to 5 characters and is reported
                // invalid whatever isValidPassword returns. The untrimmed text is passed on as s.
                listener.onPasswordChanged(AccountUtils.isValidPassword(s.toString()) && s.toString().trim().length() >= 6, s.toString());
            }
            // Any edit clears a shown error, so showError has to be called again after the next
            // failed check.
            errTips.setVisibility(View.GONE);
        }
    };


    public void clearText() {
        // Setting empty text fires afterTextChanged, so the listener receives an invalid report
        // for "".
        loginWayPasswordEdit.setText("");
    }


    public interface OnEditChangeListener {
        /**
         * 密码变化
         *
         * @param isValid 密码是否合法
         */
        void onPasswordChanged(boolean isValid, String s);
    }

    public void showError() {
        // The label stays visible until the next text change hides it.
        errTips.setVisibility(View.VISIBLE);
    }


    public void setOnEditChangeListener(OnEditChangeListener listener) {
        this.listener = listener;
    }
}
