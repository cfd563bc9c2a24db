/*
 * Inflates a layout holding a RecyclerView and shows the hot search list in it as rows of
 * SearchHotHolderNew. The rows come from a single FlowAdapter created together with this view.
 */
package cn.galbelor.zuiyouLite.ui.discovery.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import cn.melbezo.android.adapter.FlowAdapter
import cn.galbelor.zuiyouLite.data.SearchHotInfoListNew
import cn.galbelor.zuiyouLite.databinding.LayoutSearchHotViewBinding
import cn.galbelor.zuiyouLite.ui.discovery.SearchHotNewLinearLayoutManager
import cn.galbelor.zuiyouLite.ui.discovery.holder.SearchHotHolderNew

class HotSearchListViewNew : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    var binding:LayoutSearchHotViewBinding? = null
    val adapter = FlowAdapter.Builder().add(SearchHotHolderNew::class.java).build()
    init {
        binding = LayoutSearchHotViewBinding.inflate(LayoutInflater.from(context),this,true)
    }

    /**
     * Each call with a non-empty list installs a fresh layout manager that does not scroll. It
     * then reattaches the same adapter, replaces its items and refreshes every row. Null or empty
     * data keeps the current rows. The rows use their positions for rank colours and the last-row
     * divider, so the full refresh redraws both for the new list.
     */
    fun setData(data: SearchHotInfoListNew?) {
        if (data != null && data.list?.isNotEmpty() == true) {
            val layoutManager =
                SearchHotNewLinearLayoutManager(context)
            // 禁止滚动
            layoutManager.setScrollEnabled(false)
            binding?.hotRecycle?.layoutManager = layoutManager
            binding?.hotRecycle?.adapter = adapter
            adapter.itemsReset(data.list)
            adapter.notifyDataSetChanged()
        }
    }
}
