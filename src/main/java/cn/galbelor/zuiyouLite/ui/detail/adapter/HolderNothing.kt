/*
 * Minimal RecyclerView view holder that wraps the "nothing" binding's root view and holds no state
 * or logic.
 */
package cn.galbelor.zuiyouLite.ui.detail.adapter

import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.zuiyouLite.databinding.LayoutDetailHolderNothingBinding

class HolderNothing(binding: LayoutDetailHolderNothingBinding) : RecyclerView.ViewHolder(binding.root) {
}
