package app.util;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * View helpers of the login inputs.
 */
public class DensityUtil {

    /** Limits the text the field takes to maxLength characters. */
    public static void setMaxLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
