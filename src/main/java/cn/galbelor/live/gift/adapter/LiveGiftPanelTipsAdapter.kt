/*
 * Feeds a scrolling tips banner. Each page is a plain white single-line TextView built in code,
 * binding shows the model's spannable text, and setData swaps the whole list.
 */
package cn.galbelor.live.gift.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.galbelor.live.gift.model.BagTipModel

import com.youth.banner.adapter.BannerAdapter

/**
 * 礼物tips 滚动栏的adapter
 */
class LiveGiftPanelTipsAdapter(
    models: List<BagTipModel?>
) : BannerAdapter<BagTipModel, LiveGiftPanelTipsAdapter.TipsHolder>(models) {

    /**
     * Replaces the data through the base adapter and then redraws every page.
     */
    fun setData(data: List<BagTipModel?>) {
        super.setDatas(data)
        notifyDataSetChanged()
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): TipsHolder {
        val tvTip = TextView(parent?.context)
        tvTip.setTextColor(Color.parseColor("#ffffff"))
        tvTip.setSingleLine(true)
        tvTip.gravity = Gravity.CENTER_VERTICAL
        tvTip.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return TipsHolder(tvTip)
    }

    override fun onBindView(holder: TipsHolder?, data: BagTipModel?, position: Int, size: Int) {
        holder?.tvTip?.let {
            // A null model sets null text, leaving the line blank.
            it.text = data?.buildSpannableStr()
        }
    }

    class TipsHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateHolder always passes a TextView.
         */
        var tvTip: TextView = view as TextView
    }
}
