/*
 * Shows a member's liked comments in a RecyclerView with video autoplay and load-more paging.
 * onViewCreated wires the adapter, its empty-state observer, the scroll-driven player helper and
 * the refresh layout, then refresh loads the list with the model's lastId cleared.
 * appendCommentList fetches later pages when the footer is pulled. Each adapter item is a
 * MyCommentDataSource whose type picks its holder through HolderTypeResolver, and type 3 marks a
 * tab header that does not count as content. EventBus events reload the list on a new comment and
 * remove items on a deleted one.
 */
package cn.galbelor.zuiyouLite.ui.me.likereview


import org.greenrobot.eventbus.EventBus
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.messages.CommentDeletedEvent
import app.messages.NewCommentEvent
import app.player3.VideoPlayer
import cn.melbezo.android.adapter.FlowAdapter
import cn.melbezo.android.adapter.FlowHolder
import cn.galbelor.zuiyouLite.common.NotificationPermissionDialog
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager
import cn.galbelor.zuiyouLite.databinding.FragmentCommentListBinding
import cn.galbelor.zuiyouLite.ui.detail.player.FlowPlayerController
import cn.galbelor.zuiyouLite.ui.me.review.MyCommentActivity
import cn.galbelor.zuiyouLite.ui.me.review.MyCommentDataSource
import cn.galbelor.zuiyouLite.ui.me.review.MyCommentTitleHolderNew
import cn.galbelor.zuiyouLite.ui.me.review.MyLikedTabTitleHolderNew
import cn.galbelor.zuiyouLite.ui.me.review.NoneMyCommentsHolderNew
import cn.galbelor.zuiyouLite.ui.me.review.CommentItemBean
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity
import cn.galbelor.zuiyouLite.widget.dialog.GreenProgressHub
import cn.galbelor.zuiyouLite.widget.headscroll.BaseScrollableFragment

import java.util.LinkedList

import org.greenrobot.eventbus.Subscribe

import app.collections.CollectionUtils

import org.greenrobot.eventbus.ThreadMode

import adapters.AdapterFactory

class MyLikeCommentFragmentNew constructor(var memberId: Long = -1) : BaseScrollableFragment() {

    companion object {
        private const val KEY_MEMBER_ID = "member_id"

        /**
         * @param memberId 支持传入用户id用户获取不同用户的数据
         */
        @JvmStatic
        fun getInstance(memberId: Long): MyLikeCommentFragmentNew {
            return MyLikeCommentFragmentNew(memberId).apply {
                arguments = Bundle().apply { putLong(KEY_MEMBER_ID, memberId) }
            }
        }
    }

    private var binding: FragmentCommentListBinding? = null
    private var helper = FlowPlayerController()
    /**
     * Lazily built adapter registered with the four holder classes that HolderTypeResolver can
     * return.
     */
    private val flowAdapter: FlowAdapter by AdapterFactory.lazyAdapter(
        this,
        MyLikeCommentViewHolderNew::class.java,
        MyCommentTitleHolderNew::class.java,
        NoneMyCommentsHolderNew::class.java,
        MyLikedTabTitleHolderNew::class.java
    )
    /**
     * Whether comment items show as cards. It is set in initRecyclerView and copied into every
     * item built afterwards, so it must be set before the first load.
     */
    private var isNeedShowCard = false
    private val model = MyLikeCommentListModel()

    /**
     * Reacts only to whole-set change notifications (onChanged). The finer item callbacks are not
     * overridden, so the load callbacks also call checkEmpty.
     */
    private val adapterDataObserver = object :
        RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            if (flowAdapter.isEmpty()) {
                binding?.empty?.show()
            } else {
                binding?.empty?.hide()
            }
        }
    }

    private fun appendCommentList() {
        model.appendLikedCommentList(memberId, object :
            MyLikeCommentListModel.LikedCommentCallback {
            override fun onFailed() {
                binding?.refresh?.finishLoadMore()
                checkEmpty()
            }

            // Each new comment becomes a type-2 item appended after the current ones. Paging ends
            // with no more data when the page is empty or hasMore is false; an empty page with
            // hasMore true also ends it.
            override fun onLoaded(composeCommentList: List<CommentItemBean>?, hasMore: Boolean) {
                binding?.run {
                    val data: LinkedList<MyCommentDataSource> = LinkedList()
                    for (item in composeCommentList!!) {
                        data.add(MyCommentDataSource(2, item, null, null, isNeedShowCard))
                    }
                    flowAdapter.itemsAppend(data)
                    if (!composeCommentList.isNullOrEmpty() && hasMore) {
                        refresh.finishLoadMore()
                    } else {
                        refresh.finishLoadMoreWithNoMoreData()
                    }
                }
                checkEmpty()
            }
        })
    }

    private fun checkEmpty() {
        // An empty list counts as empty, and so does a list holding only the type-3 tab header.
        // With a null binding the show call through the safe call does nothing.
        if (flowAdapter.getItemCount() > 0 && binding != null) {
            if (flowAdapter.getItemCount() == 1 && 3 == (flowAdapter.getList()[0]  as MyCommentDataSource).type) {
                binding?.empty?.show()
            } else {
                binding?.empty?.hide()
            }
        } else {
            binding?.empty?.show()
        }
    }

    private fun initFunView() {
        binding?.run {
            refresh.setEnableFooterFollowWhenNoMoreData(true)
            refresh.setEnableHeaderTranslationContent(false)
            // Pull-to-refresh is off; this layout drives only load-more paging, and a full reload
            // goes through refresh().
            refresh.setEnableRefresh(false)
            refresh.setOnLoadMoreListener { appendCommentList() }
            refresh.setFooterMaxDragRate(1.0f)
            empty.setEmptyViewType(0)
        }
    }

    private fun initRecyclerView() {
        if (activity != null) {
            // Cards show only inside MyCommentActivity and only when the config enables them.
            isNeedShowCard = activity is MyCommentActivity && ConfigDataManager.getInstance().isCommentCardEnabled()
        }
        val layoutManager = LinearLayoutManager(this.context)
        binding?.run {
            recycler.layoutManager = layoutManager
            recycler.adapter = flowAdapter
            recycler.itemAnimator = null
        }
        binding?.recycler?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Scroll state goes to the player helper, which is set up below with the same
                // recycler, adapter and layout manager.
                helper.onScrollStateChanged(newState)
            }
        })
        binding?.recycler?.let { helper.setup(it, flowAdapter, layoutManager) }
    }

    private fun setupRecycle() {
        val resolver = HolderTypeResolver()
        // The observer is registered on every view creation and removed in onDestroyView, so it is
        // attached once per view.
        flowAdapter.registerAdapterDataObserver(adapterDataObserver)
        flowAdapter.addDispatcher(MyCommentDataSource::class.java, resolver)
        initRecyclerView()
        initFunView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteComment(event: CommentDeletedEvent?) {
        if (event == null) return
        // Removes the comment whose id equals the event's commentId.
        deleteComment(event.commentId)
    }

    override fun forceRefresh(listener: BaseScrollableFragment.RefreshCallback?) {
        refresh()
    }

    override fun getScrollableView(): View? {
        return binding?.recycler
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newComment(comment: NewCommentEvent?) {
        if (comment == null) return
        forceRefresh(null)
        if (context == null) return
        NotificationPermissionDialog.getInstance().showCommentPermissionDialog(requireContext())
    }

    fun onCommentStateChange(commentId: Long?, adapterPosition: Int) {
        // Negative or past-the-end positions are ignored instead of being passed to
        // notifyItemChanged.
        if (adapterPosition < 0 || adapterPosition >= flowAdapter.getItemCount()) return
        flowAdapter.notifyItemChanged(adapterPosition)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system recreates the fragment through the no-arg constructor; the member comes
        // back from the arguments getInstance set.
        memberId = arguments?.getLong(KEY_MEMBER_ID, memberId) ?: memberId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registration is checked first because this runs each time the view is recreated. The
        // fragment, and its registration until onDestroy, outlives each view.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        binding = FragmentCommentListBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        helper.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view. The callbacks use binding?., so results arriving
        // after this point change no views through it.
        binding = null
        flowAdapter.unregisterAdapterDataObserver(adapterDataObserver)
    }

    override fun onPause() {
        super.onPause()
        helper.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resuming plays the first visible video again; onPause pauses it.
        helper.playFirstVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupRecycle must run first so the adapter, observer and isNeedShowCard are ready before
        // refresh fills the list.
        setupRecycle()
        refresh()
    }

    override fun refresh(listener: BaseScrollableFragment.RefreshCallback?) {
        refresh()
    }

    fun resetData(data: List<CommentItemBean>?) {
        // Rebuilds the whole list: an optional type-3 tab header first, then one type-2 item per
        // comment.
        val items: LinkedList<MyCommentDataSource> = LinkedList()

        //user center顶部加tab
        if (activity is MemberProfileActivity && ConfigDataManager.getInstance().isShowProfileLikeComment()) {
            items.add(MyCommentDataSource(3))
        }
        // With no comments, the adapter is reset only on the profile screen, leaving it with just
        // the header or nothing.
        if (CollectionUtils.isEmpty(data)) {
            if (activity is MemberProfileActivity) {
                flowAdapter.itemsReset(items)
            }
            return
        }
        if (data != null) {
            for (item in data) {
                items.add(MyCommentDataSource(2, item, null, null, isNeedShowCard))
            }
        }
        flowAdapter.itemsReset(items)
    }


    fun refresh() {
        // Shows a progress hub until either callback dismisses it. It also clears the model's
        // lastId before the load, unlike appendCommentList, which leaves it as it is.
        GreenProgressHub.show(activity)
        VideoPlayer.getController().complete()
        model.lastId = null
        model.loadLikedCommentList(memberId, object :
            MyLikeCommentListModel.LikedCommentCallback {
            override fun onFailed() {
                resetData(null)
                GreenProgressHub.dismiss(activity)
                checkEmpty()
            }

            override fun onLoaded(composeCommentList: List<CommentItemBean>?, hasMore: Boolean) {
                GreenProgressHub.dismiss(activity)
                resetData(composeCommentList)
                binding?.run {
                    // With more pages, load-more is enabled and its no-more flag is cleared,
                    // undoing an earlier finishLoadMoreWithNoMoreData.
                    if (hasMore) {
                        refresh.setEnableLoadMore(true)
                        refresh.resetNoMoreData()
                    } else {
                        refresh.finishLoadMoreWithNoMoreData()
                    }
                }
                checkEmpty()
            }
        })
    }

    class HolderTypeResolver : FlowAdapter.Dispatcher<MyCommentDataSource>() {

        /**
         * Type 2 is a liked comment, 3 the tab header and 1 a title; any other type falls to the
         * no-comments holder.
         */
        override fun dispatch(itemData: MyCommentDataSource): Class<out FlowHolder<*>> {
            return when (itemData.type) {
                2 -> MyLikeCommentViewHolderNew::class.java
                3 -> MyLikedTabTitleHolderNew::class.java
                1 -> MyCommentTitleHolderNew::class.java
                else -> NoneMyCommentsHolderNew::class.java
            }
        }
    }

    fun deleteComment(commentID: Long): Int {
        if (flowAdapter.isEmpty()) return 0
        val list = flowAdapter.getList()
        val size = list.size
        // Walks from the end so a removal does not shift the indices still to visit, and every
        // matching type-2 item is removed, not just the first. Returns the item count left; for
        // example, 3 items with one match leave 2.
        for (index in size - 1 downTo 0) {
            val info = list[index] as MyCommentDataSource
            if (info.type == 2 && info.commentData != null && info.commentData!!.reviewComment.commentId == commentID) {
                flowAdapter.itemRemoved(index)
            }
        }
        return flowAdapter.getItemCount()
    }
}
