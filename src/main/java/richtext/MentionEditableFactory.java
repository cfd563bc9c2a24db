package richtext;

import android.text.Editable;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

/**
 * Makes the editable text of an input that holds mentions, with a watcher over all of it (the
 * watcher keeps the cursor out of the middle of a mention).
 */
public class MentionEditableFactory extends Editable.Factory {
    private final SpanWatcher watcher;

    public MentionEditableFactory(SpanWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public Editable newEditable(CharSequence source) {
        SpannableStringBuilder builder = new SpannableStringBuilder(source);
        builder.setSpan(watcher, 0, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE | Spannable.SPAN_PRIORITY);
        return builder;
    }
}
