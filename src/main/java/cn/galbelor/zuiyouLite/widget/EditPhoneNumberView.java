/*
 * Phone number input widget with a region prefix label, a clear button and an underline view,
 * bound by ButterKnife from an inflated layout. Each edit re-checks the number against the current
 * prefix and sends a validity flag and the raw text to an optional listener. Tapping the prefix
 * label asks the listener to handle region choice. Callers can read or set the prefix, fill in a
 * number, show the keyboard, and get the edit field or underline view.
 */
package cn.galbelor.zuiyouLite.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import util.AccountUtils;

import sg.selsavik.R;

import utils.ActivityHelper;
public class EditPhoneNumberView extends RelativeLayout {


    /**
     * May stay null; edits and prefix taps are then not reported anywhere.
     */
    public OnEditChangeListener listener;
    @BindView(R.id.login_way_number_region)
    TextView loginWayNumberRegion;


    @BindView(R.id.login_way_number_edit)
    AppCompatEditText loginWayNumberEdit;
    @BindView(R.id.login_way_number_clear)
    ImageView loginWayNumberClear;

    @BindView(R.id.line1)
    View lineView;

    public EditPhoneNumberView(Context context) {
        this(context, null);
    }

    public EditPhoneNumberView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditPhoneNumberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_login_number_edit, this);
        ButterKnife.bind(this);
        loginWayNumberEdit.addTextChangedListener(textWatcher);
        loginWayNumberClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text triggers textWatcher, so clearing also reports "" to the
                // listener as invalid.
                loginWayNumberEdit.setText("");
            }
        });
        loginWayNumberRegion.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onRegionClick();
                }
            }
        });
    }

    public void showKeyboard() {
        // Skips the request when the field already has focus.
        if (!loginWayNumberEdit.isFocused()) {
            ActivityHelper.showSoftInput(loginWayNumberEdit);
        }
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
            // The prefix is read from the label on every change, so setPrefixText alone does not
            // re-run the check; the new prefix applies from the next edit.
            String prefix = loginWayNumberRegion.getText().toString().trim();

            String phoneNo = loginWayNumberEdit.getText().toString().trim();
            // Both conditions must hold: AccountUtils must accept the edit text with the prefix,
            // and the trimmed number must be non-empty, so whitespace-only input such as "  " is
            // always invalid.
            boolean isValidPhone = AccountUtils.isValidPhone(AccountUtils.getEditableText(loginWayNumberEdit.getText()), prefix) && !TextUtils.isEmpty(phoneNo);
            if (null != listener) {
                // The listener receives the untrimmed text, while the non-empty test used the
                // trimmed text.
                listener.onNumberChanged(isValidPhone, s.toString());
            }
        }
    };


    public AppCompatEditText getLoginWayNumberEdit() {
        return this.loginWayNumberEdit;
    }

    public String getPrefixText() {
        return this.loginWayNumberRegion.getText().toString();
    }

    public void setPrefixText(String prefixText) {
        this.loginWayNumberRegion.setText(prefixText);
    }


    public void setPhoneNumber(String phoneNo) {
        // A null or empty number leaves the current text untouched, so this cannot be used to
        // clear the field.
        if (!TextUtils.isEmpty(phoneNo) && loginWayNumberEdit != null) {
            // setText fires the watcher, so the listener receives the validity of the filled-in
            // number.
            loginWayNumberEdit.setText(phoneNo);
            // Moves the cursor after the last digit of the filled-in number.
            loginWayNumberEdit.setSelection(loginWayNumberEdit.getText().toString().length());
        }
    }

    public View getLineView() {
        return lineView;
    }


    public interface OnEditChangeListener {
        /**
         * Receives the validity flag together with the untrimmed edit text after every change.
         */
        void onNumberChanged(boolean isValid, String s);

        /**
         * Called when the prefix label is tapped; choosing and setting the region is left to the
         * listener.
         */
        void onRegionClick();
    }

    public void setOnEditChangeListener(OnEditChangeListener listener) {
        this.listener = listener;
    }
}
