/*
 * Each setter stores its value and calls render, which builds the spanned text, shows it, and
 * folds it once the view has a layout, deferring through post until then. fold either trims the
 * last allowed line to make room for the ellipsis and the "more" toggle or, when unfolded, appends
 * "less". Tapping a toggle flips expanded and renders again. Mentions and http or https links
 * become LinkSpans in the link colour, and LinkMovementMethod routes taps on any span to its
 * onClick.
 */
package cn.galbelor.zuiyouLite.widget.expandable;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.regex.Matcher;

import cn.galbelor.zuiyouLite.widget.expandable.app.LinkType;
import cn.galbelor.zuiyouLite.widget.expandable.app.StatusType;
import sg.selsavik.R;

/**
 * Text (a signature, a comment) that folds to {@link #setMaxCollapsedLines a few lines} with a
 * "more" toggle, and unfolds with "less". @mentions passed to {@link #setContent(String, List)}
 * and web links in the text are tappable ({@link OnLinkClickListener}); an optional front text
 * ("Reply ") is drawn before the content in its own colour.
 */
public class ExpandableTextView extends AppCompatTextView {

    public interface OnLinkClickListener {
        /**
         * @param type        what was tapped
         * @param content     the link or the mention text ("@nick")
         * @param selfContent the text as shown
         */
        void onLinkClickListener(LinkType type, String content, String selfContent);
    }

    public interface OnExpandOrContractClickListener {
        void onClick(StatusType type);
    }

    /**
     * Kept at 1 or more by setMaxCollapsedLines, so fold's line index maxCollapsedLines - 1 is
     * never negative.
     */
    private int maxCollapsedLines = 4;
    private String content = "";
    private List<?> mentions;
    /**
     * Reset to false by setContent, so new content always starts folded; only the toggles set it.
     */
    private boolean expanded;
    private String frontContent;
    private int frontColor;
    private int linkColor;
    private int expandColor;
    private int contractColor;
    private OnLinkClickListener linkClickListener;
    private OnExpandOrContractClickListener expandListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both toggles start in the link colour, and the front text starts in the view's own text
        // colour.
        linkColor = ContextCompat.getColor(context, R.color.CO_LINK);
        expandColor = linkColor;
        contractColor = linkColor;
        frontColor = getCurrentTextColor();
        // ClickableSpans only get taps with a movement method like this one; the transparent
        // highlight hides the pressed span's background.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setMaxCollapsedLines(int lines) {
        maxCollapsedLines = Math.max(1, lines);
        render();
    }

    public void setLinkClickListener(OnLinkClickListener listener) {
        linkClickListener = listener;
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener) {
        expandListener = listener;
    }

    /** Text drawn before the content (null for none), e.g. "Reply ". */
    public void setFrontExpendContent(@Nullable String front) {
        frontContent = front;
        render();
    }

    public void setFrontExpandTextColor(int color) {
        frontColor = color;
        render();
    }

    /** Colour of the "more" toggle. */
    public void setExpandTextColor(int color) {
        expandColor = color;
        render();
    }

    /** Colour of the "less" toggle. */
    public void setContractTextColor(int color) {
        contractColor = color;
        render();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setContent(@Nullable String text) {
        setContent(text, null);
    }

    /**
     * @param mentions texts to make tappable as {@link LinkType#MENTION_TYPE} where they occur
     *                 (their toString(), e.g. "@nick"); null for none
     */
    public void setContent(@Nullable String text, @Nullable List<?> mentions) {
        this.content = text == null ? "" : text;
        this.mentions = mentions;
        this.expanded = false;
        render();
    }

    /**
     * Content offsets are shifted by base, the front text's length: with the front text "Reply "
     * (6 chars), a mention at content index 3 spans from 9 to 9 plus its length.
     */
    private CharSequence build() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(frontContent)) {
            sb.append(frontContent);
            sb.setSpan(new ForegroundColorSpan(frontColor), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int base = sb.length();
        sb.append(content);
        if (mentions != null) {
            for (Object m : mentions) {
                if (m == null) {
                    continue;
                }
                String mention = m.toString();
                // An empty mention is skipped because indexOf would keep finding it at from
                // without advancing.
                if (mention.isEmpty()) {
                    continue;
                }
                int from = 0;
                int at;
                while ((at = content.indexOf(mention, from)) >= 0) {
                    sb.setSpan(new LinkSpan(LinkType.MENTION_TYPE, mention, mention),
                            base + at, base + at + mention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Searching on past each match marks every non-overlapping occurrence: "@a" in
                    // "@a @a" spans 0–2 and 3–5.
                    from = at + mention.length();
                }
            }
        }
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            String url = matcher.group();
            if (url.startsWith("http://") || url.startsWith("https://")) {
                sb.setSpan(new LinkSpan(LinkType.LINK_TYPE, url, url),
                        base + matcher.start(), base + matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sb;
    }

    /**
     * Counts render calls; a deferred fold runs only if no later render has happened.
     */
    private int renderCount;

    private void render() {
        final CharSequence full = build();
        final int token = ++renderCount;
        setText(full);
        // Before the first layout there is no Layout or width to measure lines with, so folding
        // waits for a posted run. For example, two setContent calls before layout give tokens 1
        // and 2, and the first posted fold sees renderCount 2 and does nothing.
        if (getLayout() != null && getWidth() > 0) {
            fold(full);
        } else {
            // laid out later: fold then, unless the content changed in between
            post(() -> {
                if (token == renderCount) {
                    fold(full);
                }
            });
        }
    }

    /** Cuts the shown text to maxCollapsedLines with "... more", or appends "less" when unfolded. */
    private void fold(CharSequence full) {
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        // Collapsed text within the limit is left whole; expanded text always gets "less", even
        // when it is short.
        if (layout.getLineCount() <= maxCollapsedLines && !expanded) {
            return;
        }
        if (expanded) {
            SpannableStringBuilder sb = new SpannableStringBuilder(full).append(" ");
            appendToggle(sb, getResources().getString(R.string.expandable_less), StatusType.STATUS_CONTRACT);
            setText(sb);
            return;
        }
        String more = getResources().getString(R.string.expandable_more);
        // end starts at the end of the last allowed line; with 4 lines that is line index 3.
        int end = layout.getLineEnd(maxCollapsedLines - 1);
        TextPaint paint = getPaint();
        // room is the line width less the ellipsis and "more". With a 300px layout and a 60px
        // suffix, the last line is cut one character at a time until its text measures 240px or
        // less.
        float room = layout.getWidth() - paint.measureText("\u2026 " + more);
        int lineStart = layout.getLineStart(maxCollapsedLines - 1);
        while (end > lineStart && paint.measureText(full, lineStart, end) > room) {
            end--;
        }
        // Trailing newlines are dropped so the ellipsis follows the last kept text instead of
        // starting a new line.
        while (end > lineStart && (full.charAt(end - 1) == '\n')) {
            end--;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder(full.subSequence(0, end)).append("\u2026 ");
        appendToggle(sb, more, StatusType.STATUS_EXPAND);
        setText(sb);
    }

    private void appendToggle(SpannableStringBuilder sb, String label, StatusType type) {
        int start = sb.length();
        sb.append(label);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // "more" sets expanded and "less" clears it; the listener hears the tap before
                // render rebuilds the text from the stored content.
                expanded = type == StatusType.STATUS_EXPAND;
                if (expandListener != null) {
                    expandListener.onClick(type);
                }
                render();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Colours are read at draw time, so a later colour setter shows on the next draw.
                ds.setColor(type == StatusType.STATUS_EXPAND ? expandColor : contractColor);
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Carries the tapped item's type and strings to the link listener; both callers here pass the
     * same string as value and shown.
     */
    private class LinkSpan extends ClickableSpan {
        final LinkType type;
        final String value;
        final String shown;

        LinkSpan(LinkType type, String value, String shown) {
            this.type = type;
            this.value = value;
            this.shown = shown;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (linkClickListener != null) {
                linkClickListener.onLinkClickListener(type, value, shown);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Links and mentions share linkColor and are not underlined.
            ds.setColor(linkColor);
            ds.setUnderlineText(false);
        }
    }
}
