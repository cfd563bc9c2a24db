/*
 * Binds one report option into a row of a flow list. The row shows the option's desc as its name,
 * and the checkbox's selected state mirrors isSelect.
 */
package cn.galbelor.zuiyouLite.ui.postlist.view

import android.view.View

import cn.melbezo.android.adapter.FlowHolder
import cn.galbelor.zuiyouLite.data.post.ads.Option
import cn.galbelor.zuiyouLite.databinding.LayoutAdReportItemBinding

class AdsReportHolder(view: View) : FlowHolder<Option>(view) {
    private val binding = LayoutAdReportItemBinding.bind(view)
    override fun onBindData(data: Option) {
        binding.apply {
            tvName.text = data.desc
            ivCheckbox.isSelected = data.isSelect
        }
    }

    /**
     * An update touches only the checkbox, so a changed desc does not show until onBindData runs
     * again.
     */
    override fun onUpdateData(data: Option): Boolean {
        if (data.isSelect != binding.ivCheckbox.isSelected){
            binding.ivCheckbox.isSelected = data.isSelect
        }
        return true
    }

}
