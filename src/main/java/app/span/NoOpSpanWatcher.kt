package app.span

import android.text.SpanWatcher
import android.text.Spannable

/**
 * Implementation of [SpanWatcher] interface which doesn't do any operations upon spans
 * changing.
 */

open class NoOpSpanWatcher : SpanWatcher {
    /**
     * Every callback is empty, so subclasses override only the events they need.
     */
    override fun onSpanAdded(text: Spannable, what: Any, start: Int, end: Int) = Unit

    override fun onSpanRemoved(text: Spannable, what: Any, start: Int, end: Int) = Unit

    override fun onSpanChanged(
        text: Spannable,
        what: Any,
        oStart: Int, oEnd: Int, nStart: Int, nEnd: Int
    ) = Unit
}
