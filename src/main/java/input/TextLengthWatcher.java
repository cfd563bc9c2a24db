package input;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that reports only the length of the text after each change.
 */
public abstract class TextLengthWatcher implements TextWatcher {

    public abstract void onLengthChanged(int length);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onLengthChanged(s == null ? 0 : s.length());
    }
}
