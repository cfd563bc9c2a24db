/*
 * Renders each Pair's string as an option label and highlights a single selected option. The
 * selection lives in currentSelectedPosition. The selectedPosition setter records the previous
 * position and refreshes both affected rows. convert then picks each row's background, width and
 * text color by comparing its adapterPosition with the selection. The first row uses
 * corner-rounded backgrounds, and the last row is wider than the others.
 */
package cn.galbelor.live.wish.adapters

import android.graphics.Color
import android.view.View

import cn.galbelor.live.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.drawable.DrawableCreator

import cn.galbelor.live.utils.ResourceUtils

class LiveWishGiftNumberSelectAdapter :
    BaseQuickAdapter<Pair<String, Long>, BaseViewHolder>(R.layout.item_live_wish_gift_number_select) {

    /**
     * Assigning this field directly redraws no row until that row is rebound; selectedPosition
     * refreshes the affected rows.
     */
    var currentSelectedPosition:Int = 0

    var selectedPosition:Int
        get() {
            return currentSelectedPosition
        }
        set(value) {
            // Re-selecting the current row is a no-op, so nothing is redrawn. Example: moving from
            // 0 to 2 stores 0 in lastSelectedPosition and redraws rows 2 and 0.
            if(value == currentSelectedPosition)return
            lastSelectedPosition = currentSelectedPosition
            currentSelectedPosition = value
            notifyItemChanged(value)
            notifyItemChanged(lastSelectedPosition)
        }

    var selectedDrawable = DrawableCreator.Builder()
        .setSolidColor(Color.parseColor("#292929"))
        .build()

    var unselectedDrawable = DrawableCreator.Builder()
        .setSolidColor(Color.parseColor("#3A3A3A"))
        .build()

    var firstItemSelectedDrawable = DrawableCreator.Builder()
        .setSolidColor(Color.parseColor("#292929"))
        .setCornersRadius(
            ResourceUtils.dp(15f).toFloat(),
            0f,
            ResourceUtils.dp(15f).toFloat(),
            0f
        )
        .build()

    var firstItemUnselectedDrawable = DrawableCreator.Builder()
        .setSolidColor(Color.parseColor("#3A3A3A"))
        .setCornersRadius(
            ResourceUtils.dp(15f).toFloat(),
            0f,
            ResourceUtils.dp(15f).toFloat(),
            0f
        )
        .build()

    /**
     * It starts at -1 and only the selectedPosition setter writes it, always before passing it to
     * notifyItemChanged.
     */
    var lastSelectedPosition = -1

    override fun convert(helper: BaseViewHolder, item: Pair<String, Long>) {
        helper?.apply {
            setText(R.id.tv_wish_gift_number, item?.first)
            getView<View>(R.id.fl_root)?.apply {
                // The background depends on both position and selection, so the old and new
                // selected rows must both be rebound, which the setter's two notifyItemChanged
                // calls trigger.
                background = if (helper.adapterPosition == 0) {
                    // 第一个
                    if (helper.adapterPosition == currentSelectedPosition) {
                        firstItemSelectedDrawable
                    } else {
                        firstItemUnselectedDrawable
                    }
                } else {
                    if (helper.adapterPosition == currentSelectedPosition) {
                        DrawableCreator.Builder()
                            .setSolidColor(Color.parseColor("#292929"))
                            .build()
                    } else {
                        DrawableCreator.Builder()
                            .setSolidColor(Color.parseColor("#3A3A3A"))
                            .build()
                    }
                }

                layoutParams.apply {
                    width = ResourceUtils.dp(
                        if (helper.adapterPosition == data.size - 1) {
                            75f
                        } else {
                            60f
                        }
                    )
                    // Reassigning the params makes the view apply the changed width.
                    layoutParams = this
                }
            }
            setTextColor(
                R.id.tv_wish_gift_number, Color.parseColor(
                    if(helper.adapterPosition == currentSelectedPosition){
                        "#00DA7E"
                    }else{
                        "#a9a9a9"
                    }
                )
            )
        }
    }
}
