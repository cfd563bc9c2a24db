package lib.core.live.gift.bag

import android.view.View

/** Slides the bag panel of the gift panel in from the bottom, and out again. */
object BagPanelVisibilityHelper {

    @JvmStatic
    fun show(view: View?) {
        view ?: return
        view.visibility = View.VISIBLE
        view.translationY = view.height.toFloat()
        view.animate().translationY(0f).setDuration(200).start()
    }

    @JvmStatic
    fun hide(view: View?) {
        view ?: return
        view.animate().translationY(view.height.toFloat()).setDuration(200)
            .withEndAction { view.visibility = View.GONE; view.translationY = 0f }
            .start()
    }
}
