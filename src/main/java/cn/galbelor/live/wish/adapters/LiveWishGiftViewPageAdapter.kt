/*
 * Pages the wish gift list. The page count and each page's slice of gifts come from the view
 * model's giftList, through LiveGiftPageCalculator and GiftGroupMerger. Each page is a fresh
 * four-column grid whose cells LiveGiftPageViewAdapter binds, using the dialog.
 */
package cn.galbelor.live.wish.adapters

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.PagerAdapter

import cn.galbelor.live.gift.utils.LiveGiftPageCalculator
import cn.galbelor.live.gift.views.LiveGiftPageView
import cn.galbelor.live.wish.fragment.LiveWishGiftListDialog
import cn.galbelor.live.wish.viewmodel.LiveWishGiftViewModel

import app.live.core.gift.helper.GiftGroupMerger

/**
 * The pages of the wish gift list: each page is a grid of four columns over the view model's
 * gift groups.
 */
class LiveWishGiftViewPageAdapter(
    private val dialog: LiveWishGiftListDialog?,
    private val viewModel: LiveWishGiftViewModel?
) : PagerAdapter() {

    override fun getCount(): Int = LiveGiftPageCalculator.getPageCount(viewModel?.giftList)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pageView = LiveGiftPageView(container.context)
        pageView.layoutManager = GridLayoutManager(container.context, 4)
        pageView.overScrollMode = View.OVER_SCROLL_NEVER
        // With no item animator, item changes are applied without animation.
        pageView.itemAnimator = null
        pageView.setItemDecoration()
        pageView.adapter = LiveGiftPageViewAdapter(
            dialog, pageView, position, GiftGroupMerger.getPageGifts(position, viewModel?.giftList)
        )
        container.addView(pageView)
        return pageView
    }

    /**
     * The page view itself is the key object that instantiateItem returns, so it is what gets
     * removed here and matched in isViewFromObject.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    /**
     * POSITION_NONE makes notifyDataSetChanged rebuild every page from the current list.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
