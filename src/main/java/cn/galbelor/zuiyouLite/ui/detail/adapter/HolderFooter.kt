/*
 * Minimal RecyclerView view holder that wraps the footer binding's root view and adds no state or
 * binding logic.
 */
package cn.galbelor.zuiyouLite.ui.detail.adapter

import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.zuiyouLite.databinding.LayoutDetailHolderFooterBinding

class HolderFooter(binding: LayoutDetailHolderFooterBinding) : RecyclerView.ViewHolder(binding.root) {
}
