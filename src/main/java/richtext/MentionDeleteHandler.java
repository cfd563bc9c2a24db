package richtext;

import android.text.Editable;
import android.text.Selection;

import richtextspan.MentionMarker;

/**
 * A delete key at the end of a mention removes the whole mention.
 */
public class MentionDeleteHandler {

    /**
     * Returns true when a mention was removed, so the key press is used up.
     */
    public static boolean handleDelete(Editable text) {
        if (text == null) {
            return false;
        }
        int start = Selection.getSelectionStart(text);
        int end = Selection.getSelectionEnd(text);
        if (start != end || start <= 0) {
            return false;
        }
        MentionMarker[] mentions = text.getSpans(start, end, MentionMarker.class);
        for (MentionMarker mention : mentions) {
            if (text.getSpanEnd(mention) == start) {
                int spanStart = text.getSpanStart(mention);
                text.removeSpan(mention);
                text.delete(spanStart, start);
                return true;
            }
        }
        return false;
    }
}
