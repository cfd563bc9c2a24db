/*
 * Post-detail bottom bar that inflates its own layout into this LinearLayout. Taps on the input
 * field and the emoji button go to a single ClickListener as numeric action codes. The bar also
 * shows hint text in the alert field and falls back to a fixed prompt when none is given.
 */
package cn.galbelor.zuiyouLite.ui.detail.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import cn.galbelor.zuiyouLite.databinding.LayoutPostDetailBottomBarBinding

import sg.selsavik.R

import ui.widget.SingleClick

class DetailBottomBar: LinearLayout {

    interface ClickListener {
        fun onBottomAction(clickType: Int)
    }

    /**
     * Inflated in a property initializer, which runs before either constructor body, so initEvent
     * can already reach the views.
     */
    private val binding = LayoutPostDetailBottomBarBinding.bind(
        View.inflate(
            context,
            R.layout.layout_post_detail_bottom_bar,
            this
        )
    )

    constructor(context: Context):super(context){
        initEvent()
    }

    constructor(context: Context,attrs:AttributeSet?):super(context,attrs){
        initEvent()
    }

    private var clickListener:ClickListener?=null

    private fun initEvent(){
        val bottomBarListener = OnClickListener {
            // A tap is forwarded only while SingleClick.isSingleClick() reports false; the input
            // field maps to code 0 and the emoji button to code 2.
            if (!SingleClick.isSingleClick()){
                when (it.id) {
                    R.id.detail_bottom_bar_input -> {
                        clickListener?.onBottomAction(0)
                    }
                    R.id.detail_bottom_bar_emoji_new -> {
                        clickListener?.onBottomAction(2)
                    }
                }
            }
        }
        binding?.apply {
            detailBottomBarInput.setOnClickListener(bottomBarListener)
            detailBottomBarEmojiNew.setOnClickListener(bottomBarListener)
        }
    }

    fun showAlert(alertInfo: String) {
        // TextUtils.isEmpty treats null and zero-length text alike, so both show the placeholder.
        if (TextUtils.isEmpty(alertInfo)) {
            binding?.detailBottomBarAlert?.text = "Silakan memasukan…"
        } else binding?.detailBottomBarAlert?.text = alertInfo
    }

    fun setBottomClickListener(listener: ClickListener?){
        this.clickListener=listener
    }

}
