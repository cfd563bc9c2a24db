/*
 * Watches selection span changes on a Spannable. When either selection edge lands on a span of
 * kClass, it moves that edge to the nearer end of the span, and a tie goes to the span end. The
 * last seen position of each edge is kept, so a repeated report of the same position is skipped.
 */
package app.span

import android.text.Selection
import android.text.Spannable
import kotlin.math.abs
import kotlin.reflect.KClass

/**
 * Snaps the selection start or end to the nearer boundary of a span of the given class
 * when the selection moves onto such a span.
 *
 * @param kClass class of the spans the selection snaps to
 */
class SelectionSnapWatcher<T: Any>(val kClass:KClass<T>): NoOpSpanWatcher() {
    private var lastSelectionStart = 0
    private var lastSelectionEnd = 0

    override fun onSpanChanged(
        text: Spannable,
        what: Any,
        oStart: Int, oEnd: Int, nStart: Int, nEnd: Int
    ) {
        // Only nStart is compared because a selection edge is a point span whose start and end
        // coincide.
        if (what == Selection.SELECTION_END && lastSelectionEnd != nStart) {
            lastSelectionEnd = nStart
            val spans = text.getSpans(nStart, nEnd, kClass.java)
            val selectedSpan = spans.firstOrNull()
            var newSelectionEnd = lastSelectionEnd
            if (selectedSpan != null) {
                val spanStart = text.getSpanStart(selectedSpan)
                val spanEnd = text.getSpanEnd(selectedSpan)
                newSelectionEnd =
                    if ((abs(lastSelectionEnd - spanEnd) <= abs(lastSelectionEnd - spanStart))) {
                        spanEnd
                    } else {
                        spanStart
                    }

                Selection.setSelection(text, Selection.getSelectionStart(text), newSelectionEnd)
            }
        }

        if (what == Selection.SELECTION_START && lastSelectionStart != nStart) {
            lastSelectionStart = nStart
            val spans = text.getSpans(nStart, nEnd, kClass.java)
            val selectedSpan = spans.firstOrNull()

            var newSelectionStart = lastSelectionStart
            if (selectedSpan != null) {
                val spanStart = text.getSpanStart(selectedSpan)
                val spanEnd = text.getSpanEnd(selectedSpan)
                newSelectionStart =
                    if ((abs(lastSelectionStart - spanEnd)) <= (abs(
                            lastSelectionStart - spanStart
                        ))
                    ) {
                        spanEnd
                    } else {
                        spanStart
                    }
                Selection.setSelection(text, newSelectionStart, Selection.getSelectionEnd(text))
            }
        }
    }
}
