package text;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.Nullable;

/**
 * A TextWatcher that hands on only the new text, as a String.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    public abstract void onTextChanged(@Nullable String text);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onTextChanged(s == null ? null : s.toString());
    }
}
