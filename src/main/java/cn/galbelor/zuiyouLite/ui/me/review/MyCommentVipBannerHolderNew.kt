/*
 * Holder for the type 3 VIP banner row. With pass cards it shows a horizontal nested list holding
 * one MyCommentVipBannerSubHolderNew per CommentVipData; with none it shows the jump containers
 * instead. The nested adapter and its dispatcher are wired once in init, while the layout manager
 * and edge spacing are added on the first bind only, so rebinding reuses them. The question and
 * follow buttons both open the item's vipH5Link in WebActivity.
 */
package cn.galbelor.zuiyouLite.ui.me.review

import adapters.AdapterFactory
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melbezo.android.adapter.FlowAdapter
import cn.melbezo.android.adapter.FlowHolder
import cn.galbelor.base.BaseApplication
import cn.galbelor.zuiyouLite.databinding.LayoutCommentVipBannerBinding
import cn.galbelor.zuiyouLite.json.comment.CommentVipData
import cn.galbelor.zuiyouLite.ui.webview.WebActivity
import app.collections.CollectionUtils
import sg.selsavik.R
import util.DensityUtil
import app.web.params.WebRequest

class MyCommentVipBannerHolderNew(view: View) : BaseMyCommentHolderNew(view) {

    private val binding = run { LayoutCommentVipBannerBinding.bind(view) }

    class VipBannerDispatcher : FlowAdapter.Dispatcher<CommentVipData>() {
        override fun dispatch(data: CommentVipData): Class<out FlowHolder<*>?> {
            return MyCommentVipBannerSubHolderNew::class.java
        }
    }

    /**
     * Nested adapter that knows only the sub-holder class the dispatcher returns.
     */
    val myCommentVipBannerAdapter: FlowAdapter by
        AdapterFactory.createSingle(this, MyCommentVipBannerSubHolderNew::class.java)
    val commentVipBannerDispatcher: FlowAdapter.Dispatcher<CommentVipData> = VipBannerDispatcher()
    val adapterDataObserver: RecyclerView.AdapterDataObserver =
        object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
            }
        }

    /**
     * Wired at construction so the dispatcher is in place before setData passes any cards.
     */
    init {
        myCommentVipBannerAdapter.registerAdapterDataObserver(adapterDataObserver)
        myCommentVipBannerAdapter.addDispatcher(
            CommentVipData::class.java,
            commentVipBannerDispatcher
        )
    }

    fun setData(myCommentDataSource: MyCommentDataSource?, vipBannerData: List<CommentVipData?>?) {
        if (binding == null) return
        // The two branches swap visibility: cards show the banner and its bottom part, while no
        // cards show both jump containers.
        if (CollectionUtils.isNotEmpty(vipBannerData)) {
            binding.commentVipBanner.setVisibility(View.VISIBLE)
            binding.commentVipBannerBottom.setVisibility(View.VISIBLE)
            binding.commentVipJumpContainerBottom.setVisibility(View.GONE)
            binding.commentVipJumpContainer.setVisibility(View.GONE)
            // A missing layout manager marks the first bind; without this check each rebind would
            // stack another item decoration.
            if (binding.commentVipBanner.getLayoutManager() == null) {
                binding.commentVipBanner.setLayoutManager(
                    LinearLayoutManager(
                        itemView.getContext(),
                        RecyclerView.HORIZONTAL, false
                    )
                )
                DensityUtil.setup(binding.commentVipBanner)
                binding.commentVipBanner.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        val resources = BaseApplication.getAppContext().getResources()
                        val position = parent.getChildLayoutPosition(view)
                        // Only the outer edges get divide_space_7: with three cards, card 0 gets
                        // left spacing and card 2 right; a single card gets both.
                        if (position == state.getItemCount() - 1) {
                            outRect.right = resources.getDimension(R.dimen.divide_space_7).toInt()
                        }
                        if (position == 0) {
                            outRect.left = resources.getDimension(R.dimen.divide_space_7).toInt()
                        }
                    }
                })
            }
            // The adapter is set again on every bind, and itemsReset swaps in this row's cards.
            binding.commentVipBanner.setAdapter(myCommentVipBannerAdapter)
            myCommentVipBannerAdapter.itemsReset(vipBannerData)
        } else {
            binding.commentVipBanner.setVisibility(View.GONE)
            binding.commentVipJumpContainer.setVisibility(View.VISIBLE)
            binding.commentVipBannerBottom.setVisibility(View.GONE)
            binding.commentVipJumpContainerBottom.setVisibility(View.VISIBLE)
        }

        // Listeners are reset on each bind so they open the link of the data now bound.
        binding.commentVipQuestion.setOnClickListener(View.OnClickListener {
            openVipWeb(
                myCommentDataSource
            )
        })
        binding.followButtonFollow.setOnClickListener(View.OnClickListener {
            openVipWeb(
                myCommentDataSource
            )
        })
    }

    private fun openVipWeb(myCommentDataSource: MyCommentDataSource?) {
        if (myCommentDataSource == null) {
            return
        }
        // Nothing opens when the item has no link; the request is made with an empty first
        // argument.
        if (!TextUtils.isEmpty(myCommentDataSource.vipH5Link)) {
            WebActivity.open(
                itemView.getContext(),
                WebRequest.createRequest("", myCommentDataSource.vipH5Link)
            )
        }
    }

    override fun onBindData(data: MyCommentDataSource) {
        super.onBindData(data)
        // The banner list is taken from the bound item itself.
        setData(data, data.vipBannerData)
    }
}
