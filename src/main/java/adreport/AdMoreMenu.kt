package adreport

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

/**
 * Popup list of a feed ad's "more" entries (not interested, report, privacy) shown under the
 * anchor view. Tapping an entry closes the popup and runs its action.
 */
class AdMoreMenu private constructor(context: Context, items: List<Pair<View, () -> Unit>>) {

    private val popup: PopupWindow

    init {
        val container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL
        popup = PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        popup.isOutsideTouchable = true
        items.forEach { (view, action) ->
            container.addView(view)
            view.setOnClickListener {
                popup.dismiss()
                action()
            }
        }
    }

    fun show(anchor: View) {
        popup.showAsDropDown(anchor)
    }

    class Builder(private val context: Context) {
        private val items = ArrayList<Pair<View, () -> Unit>>()

        fun addItem(view: View, action: () -> Unit): Builder {
            items.add(view to action)
            return this
        }

        fun build(): AdMoreMenu = AdMoreMenu(context, items)
    }
}
