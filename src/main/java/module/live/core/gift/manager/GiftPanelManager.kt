package module.live.core.gift.manager

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * The little motions of the gift panel's items: the selected item grows a bit, the item that is
 * deselected shrinks back, and a sent gift gives a short bounce.
 */
class GiftPanelManager {

    private var selected: View? = null

    fun onItemSelected(itemView: View?) {
        itemView ?: return
        if (selected != null && selected !== itemView) onItemDeselected(selected)
        selected = itemView
        scale(itemView, 1.08f)
    }

    fun onItemDeselected(itemView: View?) {
        itemView ?: return
        if (selected === itemView) selected = null
        scale(itemView, 1f)
    }

    fun onGiftSend(itemView: View?) {
        itemView ?: return
        val x = ObjectAnimator.ofFloat(itemView, View.SCALE_X, 1f, 1.15f, 1f)
        val y = ObjectAnimator.ofFloat(itemView, View.SCALE_Y, 1f, 1.15f, 1f)
        AnimatorSet().apply {
            duration = 250
            playTogether(x, y)
            start()
        }
    }

    fun release() {
        selected?.let { scale(it, 1f) }
        selected = null
    }

    private fun scale(view: View, to: Float) {
        view.animate().scaleX(to).scaleY(to).setDuration(150).start()
    }
}
