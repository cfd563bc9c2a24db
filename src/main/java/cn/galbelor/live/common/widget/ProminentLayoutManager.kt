package cn.galbelor.live.common.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A horizontal list whose items shrink the further they are from its centre, so the centred one
 * stands out. An item one minScaleDistanceFactor of its own width or more away from the centre is
 * scaled down by scaleDownBy (0.14 gives 86 %); nearer ones by a share of it.
 */
class ProminentLayoutManager(
    context: Context,
    private val minScaleDistanceFactor: Float,
    private val scaleDownBy: Float
) : LinearLayoutManager(context, HORIZONTAL, false) {

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        scaleChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        scaleChildren()
        return scrolled
    }

    private fun scaleChildren() {
        val containerCenter = width / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val threshold = minScaleDistanceFactor * child.width
            val distance = abs((child.left + child.right) / 2f - containerCenter)
            val amount = if (threshold > 0f) (distance / threshold).coerceAtMost(1f) else 0f
            val scale = 1f - scaleDownBy * amount
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
