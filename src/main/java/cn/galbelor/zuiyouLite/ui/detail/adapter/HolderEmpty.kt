/*
 * Placeholder row for the detail list: its top padding depends on whether a post is present, and
 * its image depends on network state.
 */
package cn.galbelor.zuiyouLite.ui.detail.adapter

import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.zuiyouLite.databinding.LayoutDetailHolderEmptyBinding
import sg.selsavik.R
import util.DensityUtils
import util.NetworkUtils

internal class HolderEmpty : RecyclerView.ViewHolder {

    private var binding : LayoutDetailHolderEmptyBinding?

    constructor(binding: LayoutDetailHolderEmptyBinding) : super(binding.root) {
        this.binding = binding
    }

    fun checkItemShow(hasPost: Boolean) {
        val screenWidth: Int = DensityUtils.getScreenWidth()
        // With a post the top padding is 40dp; without one, a 164dp block is centred by the screen
        // width. E.g. a width of 1080 with dpToPx(164f) giving 492 yields (1080 - 492) / 2 = 294.
        val padding = if (hasPost) DensityUtils.dpToPx(40f) else (screenWidth - DensityUtils.dpToPx(164f)) / 2
        binding?.detailHolderEmptyRoot?.setPadding(0, padding, 0, 0)
        // A connected network shows the no-data image; a disconnected one shows the network error
        // image.
        if (NetworkUtils.isConnected(binding?.root?.context)) {
            binding?.detailHolderEmptyImage?.setImageResource(R.mipmap.image_no_data)
        } else {
            binding?.detailHolderEmptyImage?.setImageResource(R.mipmap.image_net_error)
        }
    }
}
