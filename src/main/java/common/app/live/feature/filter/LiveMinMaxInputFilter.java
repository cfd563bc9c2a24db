/*
 * Rebuilds the text an edit would produce and keeps the edit only if that text is empty or parses
 * to an int within min..max inclusive.
 */
package common.app.live.feature.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only when the whole text it leads to is a number between min and max.
 */
public class LiveMinMaxInputFilter implements InputFilter {
    private final int min;
    private final int max;

    public LiveMinMaxInputFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text before the replaced range, then the new characters, then the text after; for
        // example, dest "12" with "3" typed at the end gives "123".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Empty text is allowed so the field can be cleared.
        if (result.isEmpty()) {
            return null;
        }
        try {
            int value = Integer.parseInt(result);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException ignored) {
        }
        // Returning "" drops the typed characters, while null keeps them; text that is not a
        // number or is out of int range also ends here.
        return "";
    }
}
