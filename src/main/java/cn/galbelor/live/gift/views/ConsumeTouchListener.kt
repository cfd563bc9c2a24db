package cn.galbelor.live.gift.views

import android.view.MotionEvent
import android.view.View

// Swallows every touch event so it never reaches views underneath.
object ConsumeTouchListener : View.OnTouchListener {
    /**
     * Returning true also keeps later events of the same gesture coming to this listener.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return true
    }
}
