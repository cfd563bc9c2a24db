/*
 * Inflates the hot search layout into this LinearLayout. It then fills the layout's RecyclerView
 * with SearchHotAdapter rows in a two-column grid that does not scroll.
 */
package cn.galbelor.zuiyouLite.ui.discovery.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import cn.galbelor.zuiyouLite.data.SearchHotInfoList
import cn.galbelor.zuiyouLite.databinding.ItemSearchpageSearchHotBinding
import cn.galbelor.zuiyouLite.ui.discovery.SearchHotGridLayoutManager
import cn.galbelor.zuiyouLite.ui.discovery.adapter.SearchHotAdapter

class HotSearchListView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    var layoutManager:SearchHotGridLayoutManager? = null
    var binding:ItemSearchpageSearchHotBinding? = null
    init {
        binding = ItemSearchpageSearchHotBinding.inflate(LayoutInflater.from(context),this,true)
    }

    /**
     * Null data or an empty list leaves the view unchanged. The grid layout manager and adapter
     * are attached only on the first call with a non-empty list. Later calls find layoutManager
     * already set and skip the attach step.
     */
    fun setData(data: SearchHotInfoList?) {
        if (data != null && data.list?.isNotEmpty() == true) {
            val adapter = SearchHotAdapter(data.list)
            if (layoutManager == null) {
                layoutManager =
                    SearchHotGridLayoutManager(context, 2)
                // 禁止滚动
                layoutManager?.setScrollEnabled(false)
                binding?.rvSearchHot?.layoutManager = layoutManager
                binding?.rvSearchHot?.adapter = adapter
                adapter.notifyDataSetChanged()
            }
        }
    }
}
