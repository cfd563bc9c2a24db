/*
 * Caps a RecyclerView's height at half the screen height when run. The grid dialog posts it so
 * that the check sees the measured height.
 */
package cn.galbelor.live.bottommenu.views

import android.view.ViewGroup

import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import util.DensityUtils
import cn.galbelor.live.utils.LogUtils

class LimitHeightRunnable(val recyclerView: RecyclerView) : Runnable {
    override fun run() {
        val halfScreenHeight = DensityUtils.screenHeight() / 2
        LogUtils.log(
            "LiveBottomMenu", "limitDialogHeight height:${recyclerView.height}, " +
                    "halfScreenHeight:${halfScreenHeight}}"
        )

        recyclerView.apply {
            // Example: a 2000 px screen gives a cap of 1000; a 1400 px list shrinks to 1000, and a
            // 600 px list is left unchanged.
            if (height > halfScreenHeight) {
                updateLayoutParams<ViewGroup.LayoutParams> {
                    height = halfScreenHeight
                }
            }
        }
    }

}
