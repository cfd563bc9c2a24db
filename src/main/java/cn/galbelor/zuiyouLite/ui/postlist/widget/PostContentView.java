/*
 * Shows a post's text and handles taps on it. setContentData stores the text and the fold state,
 * and applyFold turns that state into either a line limit with an end ellipsis or no limit at all.
 * A tap goes to onTextClick: it first calls the text click listener, then either hands the tap to
 * the content listener or, for collapsible text, flips the fold and tells the expand listener. For
 * an expand, that call waits until the new layout is known. A long press calls both listeners.
 */
package cn.galbelor.zuiyouLite.ui.postlist.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * The text of a post. It can be folded to a number of lines; a tap on folded text with no content
 * listener unfolds it, and a tap on unfolded text folds it again.
 */
public class PostContentView extends AppCompatTextView {

    public interface ContentListener {
        void onLongPress();

        void onClick();
    }

    public interface OnContentTextClickListener {
        void onContentLongClick();

        void onContentClick();
    }

    public interface OnExpandListener {
        void onExpand(int textLines, int textHeight);

        void onClose();
    }

    private ContentListener contentListener;
    private OnContentTextClickListener textClickListener;
    private OnExpandListener expandListener;
    private boolean collapsible;
    private boolean expanded;
    /**
     * Starts unlimited, so text shown before any setContentData call is not cut.
     */
    private int foldLines = Integer.MAX_VALUE;

    public PostContentView(Context context) {
        this(context, null);
    }

    public PostContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> onTextClick());
        setOnLongClickListener(v -> {
            if (textClickListener != null) {
                textClickListener.onContentLongClick();
            }
            if (contentListener != null) {
                contentListener.onLongPress();
            }
            // Returning false when neither listener is set leaves the long press unconsumed, so
            // lifting the finger still counts as a click.
            return textClickListener != null || contentListener != null;
        });
    }

    public void setContentData(String content) {
        // Plain text: not collapsible, no line limit and no content listener.
        setContentData(content, false, Integer.MAX_VALUE, null);
    }

    /**
     * collapsible folds the text to maxLines with an ellipsis at the end.
     */
    public void setContentData(String content, boolean collapsible, int maxLines, @Nullable ContentListener listener) {
        this.collapsible = collapsible;
        this.foldLines = maxLines;
        this.contentListener = listener;
        // Text that can't fold counts as expanded, so applyFold lifts the line limit. Collapsible
        // text always starts folded, even if it was unfolded for earlier content.
        this.expanded = !collapsible;
        // Null content is shown as empty text.
        setText(content == null ? "" : content);
        applyFold();
    }

    public void setEllipseTextColor(int colorRes) {
        setLinkTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setcOnContentTextClickListener(OnContentTextClickListener listener) {
        this.textClickListener = listener;
    }

    public void setExpandListener(OnExpandListener listener) {
        this.expandListener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    private void onTextClick() {
        if (textClickListener != null) {
            textClickListener.onContentClick();
        }
        if (contentListener != null) {
            // A content listener takes over the tap. The fold is not toggled, and no expand or
            // close event is sent.
            contentListener.onClick();
            return;
        }
        if (collapsible) {
            expanded = !expanded;
            applyFold();
            if (expandListener != null) {
                if (expanded) {
                    // The line count is read in a pre-draw pass because it reflects the lifted
                    // maxLines only after the next layout. Reading it right after applyFold would
                    // still give the folded count.
                    getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removed first, so the callback runs only once per expand.
                            getViewTreeObserver().removeOnPreDrawListener(this);
                            if (expandListener != null) {
                                // Passes the total line count and the height of a single line.
                                expandListener.onExpand(getLineCount(), getLineHeight());
                            }
                            // Returning true lets this frame draw.
                            return true;
                        }
                    });
                } else {
                    expandListener.onClose();
                }
            }
        }
    }

    private void applyFold() {
        if (expanded) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            // foldLines is the maxLines given to setContentData; the ellipsis marks the cut at the
            // end of the last shown line.
            setMaxLines(foldLines);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
