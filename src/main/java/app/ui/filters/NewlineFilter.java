/*
 * Rejects an insertion only when the whole source is exactly "\n" or "\r"; any other text,
 * including longer text holding newlines, passes unchanged.
 */
package app.ui.filters;

import android.text.InputFilter;
import android.text.Spanned;

public class NewlineFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if ("\n".contentEquals(source) || "\r".contentEquals(source)) {
            return "";
        }
        return null;
    }
}
