/*
 * Keeps a bottom sheet from resting partway: the moment the user starts dragging it, the sheet is
 * told to expand fully instead.
 */
package cn.galbelor.zuiyouLite.status.review

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class ExpandOnDragCallback(private val behavior: BottomSheetBehavior<*>) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

}
