package richtext;

import android.text.Spannable;
import android.text.SpannableString;

/**
 * Lays a mention span over the whole of its text.
 */
public class MentionSpanApplier {

    public static Spannable applySpan(SpannableString text, Object span) {
        text.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
