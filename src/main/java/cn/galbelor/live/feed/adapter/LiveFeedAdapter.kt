/*
 * Multi-item adapter that creates every row as a LiveFeedCommonPageView tied to the hosting
 * fragment and its optional view model. Binding ignores the item's data and only passes the
 * holder's adapter position to the page view.
 */
package cn.galbelor.live.feed.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.galbelor.live.feed.view.LiveFeedCommonPageView
import cn.galbelor.live.feed.viewmodel.LiveFeedViewModel
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.live.core.feed.model.LiveSquareTabItem

class LiveFeedAdapter(
    val fragment: Fragment,
    val fragmentViewModel: LiveFeedViewModel?
) :
    BaseMultiItemQuickAdapter<LiveSquareTabItem, BaseViewHolder>(null) {

    override fun convert(helper: BaseViewHolder, item: LiveSquareTabItem) {
        if (helper is LiveFeedCommonPageView) {
            // The position is read at bind time, so the page view learns which tab slot it fills.
            helper.setLiveViewType(helper.adapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The viewType is ignored, so every item type shares this same page view.
        val view = LiveFeedCommonPageView(parent, fragment, fragmentViewModel)
        return view
    }
}
