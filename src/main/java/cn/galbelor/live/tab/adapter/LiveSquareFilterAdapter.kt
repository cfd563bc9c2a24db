/*
 * Shows a row of filter options where at most one is highlighted. A child tap asks
 * onSelectListener whether the filter may be chosen. If it agrees, setSelectItem moves the
 * selected flag, records the item and redraws the list. While a decision is pending, and after an
 * accepted one, clickable stays false and further taps are ignored until the listener rejects one
 * or the caller resets the flag.
 */
package cn.galbelor.live.tab.adapter

import cn.galbelor.live.utils.addOnClickListener
import android.view.View
import android.widget.TextView

import cn.galbelor.live.R
import cn.galbelor.live.tab.model.LiveSquareFilterModel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import cn.galbelor.live.utils.ResourceUtils

class LiveSquareFilterAdapter : BaseQuickAdapter<LiveSquareFilterModel, BaseViewHolder>(R.layout.item_live_square_filter),
    com.chad.library.adapter.base.listener.OnItemChildClickListener {

    var onSelectListener: OnFilterSelectListener? = null

    var selectedItem: LiveSquareFilterModel? = null
        private set
    private var selectedPos = 0

    var clickable = true

    init {
        setOnItemChildClickListener(this)
        clickable = true
        // -1 means no row is selected yet; only setSelectItem changes it.
        selectedPos = -1
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Cleared before calling the listener so a second tap cannot start another selection; only
        // a rejection restores it here.
        if (clickable) {
            clickable = false
            val isSelect = onSelectListener?.onFilterSelect(data[position])
            if (isSelect == true) {
                setSelectItem(position)
            } else {
                clickable = true
            }
        }
    }

    override fun setNewData(data: MutableList<LiveSquareFilterModel>?) {
        // Stores a copy, so later changes to the caller's list do not change the adapter's rows.
        super.setNewData(data?.toMutableList())
    }

    fun setSelectItem(position: Int) {
        // Positions at or past the end are ignored.
        if (position < data.size) {
            // Clears the old flag before setting the new one, so only one model is marked; e.g.
            // moving from 0 to 2 unmarks row 0, marks row 2, then redraws every row.
            selectedItem?.selected = false
            data[position].selected = true
            selectedItem = data[position]
            selectedPos = position
            notifyDataSetChanged()
        }
    }

    override fun convert(helper: BaseViewHolder, item: LiveSquareFilterModel) {
        val text: TextView = helper.getView(R.id.tv_live_square_filter)
        text.setTextColor(if (item.selected) ResourceUtils.getColor(R.color.live_co_h1) else ResourceUtils.getColor(R.color.live_square_filter_normal_text_color))
        text.text = item.name
        helper.addOnClickListener(R.id.tv_live_square_filter)
    }

    interface OnFilterSelectListener {
        fun onFilterSelect(filter: LiveSquareFilterModel): Boolean
    }
}
