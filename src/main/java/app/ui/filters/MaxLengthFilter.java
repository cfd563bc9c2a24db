/*
 * Input filter that caps the field at maxLength chars. It trims an insert to the room left, and
 * when no room is left it rejects the insert and shows the message toast.
 */
package app.ui.filters;

import android.text.InputFilter;
import android.text.Spanned;

import util.ToastUtils;

public class MaxLengthFilter implements InputFilter {
    public final int maxLength;
    public String message;

    public MaxLengthFilter(int max, String message) {
        this.maxLength = max;
        this.message = message;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left is maxLength minus the text kept outside the replaced range. With max 10,
        // length 8 and 2 chars replaced, room is 4, so a 6-char insert becomes its first 4 chars.
        // Returning null accepts the insert unchanged.
        long limit = (long) this.maxLength - ((long) dest.length() - (long) (dend - dstart));
        int keep = (int) limit;
        if (keep <= 0) {
            ToastUtils.show(this.message);
            return "";
        } else if (keep >= end - start) {
            return null;
        } else {
            int endPos = keep + start;
            // Do not cut a surrogate pair in half
            if (Character.isHighSurrogate(source.charAt(endPos - 1)) && --endPos == start) {
                return "";
            }
            return source.subSequence(start, endPos);
        }
    }
}
