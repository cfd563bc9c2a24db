/*
 * An EmojiEditText that embeds user-mention spans and converts them into a submit string.
 * addAtSpan inserts a name at the cursor and covers the inserted range with an AtUserSpan that
 * remembers its expected text. checkIndex and checkText later flag spans that were split or whose
 * text no longer matches. getSubmitString walks the spans in position order, copying plain text
 * between them. For intact spans it emits a tag prefix, and for invalid ones it copies the raw
 * text.
 */
package cn.galbelor.zuiyouLite.widget.publisher;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.vanniktech.emoji.EmojiEditText;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import sg.selsavik.R;

public class PostCommentEditText extends EmojiEditText {

    /**
     * Colors mention text with CM while valid and CO_T2 once invalid, without changing metrics;
     * invalid is never cleared once set.
     */
    public class AtUserSpan extends MetricAffectingSpan implements Comparable<AtUserSpan> {
        public PostCommentEditText editText;
        public String atText;
        public boolean invalid;

        public AtUserSpan(PostCommentEditText editText, String name, SpanToken token) {
            this.editText = editText;
            this.atText = name;
        }

        public String getAtText() {
            return atText;
        }

        public void markInvalid() {
            invalid = true;
            updateDrawState(getPaint());
        }

        @Override
        public void updateMeasureState(TextPaint textPaint) {

        }

        @Override
        public void updateDrawState(TextPaint tp) {
            if (invalid) {
                tp.setColor(ContextCompat.getColor(editText.getContext(), R.color.CO_T2));
            } else {
                tp.setColor(ContextCompat.getColor(editText.getContext(), R.color.CM));
            }
            tp.setUnderlineText(false);
        }

        @Override
        public int compareTo(@NonNull AtUserSpan cSpan) {
            // Negative when this span starts earlier; for example, starts 3 and 10 give -7. A span
            // no longer attached to its text reports start -1 and sorts first.
            return editText.getText().getSpanStart(this) - cSpan.editText.getText().getSpanStart(cSpan);
        }
    }

    public static class SpanToken {
    }

    public class SpanInfo {

        public int start;
        public int end;
        public String text;

        public SpanInfo(int start, int end, String text) {
            this.start = start;
            this.end = end;
            this.text = text;
        }
    }

    public PostCommentEditText(Context context) {
        super(context);
    }

    private void makeSpan(Spannable spannable, SpanInfo info, SpanToken token) {
        AtUserSpan atSpan = new AtUserSpan(this, info.text, token);
        spannable.setSpan(atSpan, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Inserts at the selection start, rebuilds the whole text as a SpannableString carrying the
     * new span and sets it back, then moves the cursor to the end of the insertion. Without a uid,
     * the expected text gains a leading "@" and the start steps back one character.
     */
    public void addAtSpan(String uid, String name, SpanToken token) {
        StringBuilder nameSb = new StringBuilder();
        if (!TextUtils.isEmpty(uid)) {
            nameSb.append(uid).append(name).append("");
        } else {
            nameSb.append(name).append("");
        }

        getText().insert(getSelectionStart(), nameSb.toString());

        SpannableString span = new SpannableString(getText());
        // For example, with text "hi @", the cursor at 4, name "bob" and no uid, the result is "hi
        // @bob" with end 7 and start 7-3-1=3, so the span covers "@bob", which matches its
        // expected text. With uid "u1", the inserted "u1bob" starts at end-5.
        int start = getSelectionEnd() - nameSb.toString().length() - (TextUtils.isEmpty(uid) ? 1 : 0);
        int end = getSelectionEnd();
        // Any older span that the new start falls strictly inside is marked invalid, because the
        // insertion splits it.
        checkIndex(start);

        StringBuilder atName = new StringBuilder();
        if (TextUtils.isEmpty(uid)) atName.append("@");
        atName.append(nameSb.toString());
        makeSpan(span, new SpanInfo(start, end, atName.toString()), token);
        setText(span);
        setSelection(end);
    }

    public void checkIndex(int index) {
        Spanned sp = getText();
        int len = getText().length();
        AtUserSpan[] spans = sp.getSpans(0, len, AtUserSpan.class);

        for (AtUserSpan span : spans) {
            int spanStart = getText().getSpanStart(span);
            int spanEnd = getText().getSpanEnd(span);

            // The check is strict, so an index equal to a span's start or end leaves that span
            // valid.
            if (index > spanStart && index < spanEnd) span.markInvalid();
        }
    }

    public void checkText() {
        Spanned sp = getText();
        int len = getText().length();
        AtUserSpan[] spans = sp.getSpans(0, len, AtUserSpan.class);

        for (AtUserSpan span : spans) {
            int spanStart = getText().getSpanStart(span);
            int spanEnd = getText().getSpanEnd(span);
            String text = getText().toString().substring(spanStart, spanEnd);
            String originalValue = span.getAtText();

            if (!TextUtils.equals(text, originalValue)) span.markInvalid();
        }
    }

    public String getSubmitString() {
        Spanned sp = getText();
        int len = getText().length();
        AtUserSpan[] spans = sp.getSpans(0, len, AtUserSpan.class);
        StringBuilder sb = new StringBuilder();
        int lastEnd = 0;

        if (spans != null) {

            // Sorting through a list and writing the result back into the same array makes the
            // loop below process spans from left to right.
            AtUserSpan[] allType = new AtUserSpan[spans.length];
            for (int i = 0; i < spans.length; ++i) allType[i] = spans[i];
            List<AtUserSpan> list = Arrays.asList(allType);
            Collections.sort(list);
            list.toArray(spans);

            for (int i = 0; i < spans.length; ++i) {
                AtUserSpan span = spans[i];
                // Any text between the previous span's end and this start is copied verbatim
                // first.
                int start = getText().getSpanStart(span);
                int end = getText().getSpanEnd(span);
                String text = getText().toString().substring(start, end);
                String originalValue = span.getAtText();

                // .. Plain text
                if (lastEnd == -1 && start != 0)
                    sb.append(getText().toString().substring(0, start));
                else if (lastEnd < start)
                    sb.append(getText().toString().substring(lastEnd, start));

                // .. submit string
                if (text.equals(originalValue) && !span.invalid) {
                    // The span is intact only if its text still matches and it was never marked
                    // invalid.
                    sb.append("<pivot_at_user user=");
                } else {
                    // An invalid span overlapping the next one is copied only up to the next
                    // span's start, which becomes its end so that text is not emitted twice.
                    if ((i + 1) < spans.length) {
                        AtUserSpan next = spans[i + 1];
                        int nextStart = getText().getSpanStart(next);
                        if (nextStart > start && nextStart < end) {
                            sb.append(getText().toString().substring(start, nextStart));
                            end = nextStart;
                        } else {
                            sb.append(getText().toString().substring(start, end));
                        }
                    }

                    // An invalid last span copies all remaining text and sets lastEnd to the full
                    // length, so the tail step below adds nothing.
                    if (i == spans.length - 1) {
                        sb.append(getText().toString().substring(start));
                        lastEnd = getText().toString().length();
                        continue;
                    }
                }

                lastEnd = end;
            }
        }

        String submit = getText().toString();

        // If nothing was built, for example when there are no spans, the whole text is returned;
        // otherwise any text after lastEnd is appended.
        if (!TextUtils.isEmpty(submit) && TextUtils.isEmpty(sb.toString())) {
            sb.append(submit);
        } else if (!TextUtils.isEmpty(submit) && submit.length() > lastEnd) {
            sb.append(submit.substring(lastEnd != -1 ? lastEnd : 0));
        }

        return sb.toString();
    }

    public PostCommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostCommentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

}
