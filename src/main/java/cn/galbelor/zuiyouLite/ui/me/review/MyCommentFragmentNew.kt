/*
 * Shows a member's comments in a RecyclerView with load-more paging. refresh asks
 * MyCommentListModel for the first page and rebuilds the whole list: an optional title row, then
 * an optional VIP banner row, then one row per comment. appendCommentList adds later pages at the
 * end. MyCommentDispatcher maps each item's type number to a holder class, and an adapter observer
 * switches the empty view. EventBus events on the main thread remove deleted comments, reload
 * after a new comment, and redraw the banner after a VIP card change, while FlowPlayerController
 * follows the fragment's resume, pause, scroll and destroy calls.
 */
package cn.galbelor.zuiyouLite.ui.me.review


import org.greenrobot.eventbus.EventBus
import adapters.AdapterFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melbezo.android.adapter.FlowAdapter
import cn.melbezo.android.adapter.FlowHolder
import cn.galbelor.zuiyouLite.common.NotificationPermissionDialog
import cn.galbelor.zuiyouLite.common.instance.AppStorage
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager
import cn.galbelor.zuiyouLite.databinding.FragmentCommentListBinding
import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.json.comment.CommentVipDataInfo
import cn.galbelor.zuiyouLite.ui.detail.player.FlowPlayerController
import cn.galbelor.zuiyouLite.widget.dialog.GreenProgressHub
import cn.galbelor.zuiyouLite.widget.headscroll.BaseScrollableFragment
import org.greenrobot.eventbus.Subscribe
import java.util.LinkedList
import app.collections.CollectionUtils
import app.messages.CommentDeletedEvent
import app.messages.NewCommentEvent
import app.messages.CommentVipCardInsertedEvent
import org.greenrobot.eventbus.ThreadMode
import app.player3.VideoPlayer

/**
 * @Description 评论列表
 */
class MyCommentFragmentNew : BaseScrollableFragment {
    companion object {
        private const val KEY_MEMBER_ID = "member_id"

        /**
         * The id goes both into the field and into the arguments, so a fragment rebuilt by the
         * system through the no-arg constructor gets it back in onCreate.
         */
        fun create(memberId: Long): MyCommentFragmentNew {
            return MyCommentFragmentNew(memberId).apply {
                arguments = Bundle().apply { putLong(KEY_MEMBER_ID, memberId) }
            }
        }

        @JvmStatic
        fun getInstance(memberId: Long): MyCommentFragmentNew {
            return create(memberId)
        }
    }

    private var binding: FragmentCommentListBinding? = null

    private val helper: FlowPlayerController = FlowPlayerController()

    /**
     * True only when the host is MyCommentActivity and the config enables comment cards; set in
     * initRecyclerView, it gates the banner row and is copied into every comment item.
     */
    private var isNeedShowCard = false

    var memberId: Long = -1L

    // Picks the holder class for each item type
    class MyCommentDispatcher : FlowAdapter.Dispatcher<MyCommentDataSource>() {
        /**
         * Type 1 is the title, 2 a comment and 3 the VIP banner; any other number, for example 0,
         * falls through to NoneMyCommentsHolderNew.
         */
        override fun dispatch(data: MyCommentDataSource): Class<out FlowHolder<*>?> {
            return when (data.type) {
                1 -> MyCommentTitleHolderNew::class.java
                2 -> MyCommentViewHolderNew::class.java
                3 -> MyCommentVipBannerHolderNew::class.java
                else -> NoneMyCommentsHolderNew::class.java
            }
        }
    }

    constructor() : super() {}
    constructor(memberId: Long) : super() {
        this.memberId = memberId
    }

    /**
     * The adapter is built through a delegate with every holder class the dispatcher can return.
     */
    private val flowAdapter: FlowAdapter by AdapterFactory.create(
        this, MyCommentViewHolderNew::class.java,
        MyCommentTitleHolderNew::class.java,
        MyCommentVipBannerHolderNew::class.java,
        NoneMyCommentsHolderNew::class.java
    )

    private val model = MyCommentListModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system recreates the fragment through the no-arg constructor; the member comes
        // back from the arguments create set.
        memberId = arguments?.getLong(KEY_MEMBER_ID, memberId) ?: memberId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onCreateView can run again for the same fragment after its view is destroyed, while
        // unregistering happens only in onDestroy, so the check keeps the fragment from
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Inflated with the fragment's own layoutInflater and without the container; the binding
        // is dropped again in onDestroyView.
        binding = FragmentCommentListBinding.inflate(layoutInflater)
        return binding?.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycle()
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // The player controller is released only when the fragment itself is destroyed, not when
        // its view is.
        helper.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // setupRecycle registers this observer on every new view, so removing it here keeps one
        // registration per view.
        flowAdapter.unregisterAdapterDataObserver(adapterDataObserver)
    }

    override fun onResume() {
        super.onResume()
        helper.playFirstVisible()
    }

    override fun onPause() {
        super.onPause()
        helper.pause()
    }

    private fun setupRecycle() {
        val d = MyCommentDispatcher()
        // The observer is attached before any data is loaded, so the first itemsReset already
        // switches the empty view.
        flowAdapter.registerAdapterDataObserver(adapterDataObserver)
        flowAdapter.addDispatcher(MyCommentDataSource::class.java, d)
        initRecyclerView()
        initFunView()
    }

    private fun initRecyclerView() {
        if (activity != null) {
            // Must be decided before refresh builds items, because resetData and appendCommentList
            // read it for each row; with no activity it keeps its previous value.
            isNeedShowCard =
                (activity is MyCommentActivity) && ConfigDataManager.getInstance().isCommentCardEnabled()
        }
        val layoutManager = LinearLayoutManager(context)
        binding?.apply {
            recycler.setLayoutManager(layoutManager)
            recycler.setAdapter(flowAdapter)
            // No item animator, so removals and resets redraw at once.
            recycler.setItemAnimator(null)
        }
        binding?.recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                helper.onScrollStateChanged(newState)
            }
        })
        // The player controller gets the same list, adapter and layout manager so it can find
        // visible video rows.
        binding?.recycler?.let { helper.setup(it, flowAdapter, layoutManager) }
    }

    private fun initFunView() {
        binding?.apply {
            refresh.setEnableFooterFollowWhenNoMoreData(true)
            refresh.setEnableHeaderTranslationContent(false)
            // Pull-to-refresh is off; new data comes only from refresh calls, events and the
            // load-more footer.
            refresh.setEnableRefresh(false)
            refresh.setOnLoadMoreListener { appendCommentList() }
            refresh.setFooterMaxDragRate(1f)
            empty.setEmptyViewType(0)
        }
    }

    override fun getScrollableView(): View? {
        return binding?.recycler
    }

    /**
     * The callback is ignored; both entry points just rerun the first-page load.
     */
    override fun refresh(listener: BaseScrollableFragment.RefreshCallback?) {
        refresh()
    }

    override fun forceRefresh(listener: BaseScrollableFragment.RefreshCallback?) {
        refresh()
    }

    private fun refresh() {
        // The progress hub is dismissed in both onEmpty and onLoaded, and the current video is
        // completed before the list is replaced.
        GreenProgressHub.show(activity)
        VideoPlayer.getController().complete()
        model.loadCommentList(
            memberId,
            object : MyCommentListModel.CommentListCallback {
                // An empty first page only hides the progress; the existing rows and the footer
                // state stay as they were.
                override fun onEmpty() {
                    GreenProgressHub.dismiss(activity)
                }

                override fun onLoaded(
                    vipDataInfo: CommentVipDataInfo?,
                    datas: List<CommentItemBean>?,
                    hasMore: Boolean
                ) {
                    GreenProgressHub.dismiss(activity)
                    resetData(vipDataInfo, datas)
                    binding?.also {
                        // With more pages the footer is re-enabled and its no-more flag cleared,
                        // since an earlier load may have set it.
                        if (hasMore) {
                            it.refresh.setEnableLoadMore(true)
                            it.refresh.resetNoMoreData()
                        } else {
                            it.refresh.finishLoadMoreWithNoMoreData()
                        }
                    }
                }
            })
    }

    fun resetData(vipDataInfo: CommentVipDataInfo?, data: List<CommentItemBean>?) {
        // When CollectionUtils reports the page empty, nothing changes: old rows remain and
        // VipCardManager is not updated.
        if (CollectionUtils.isEmpty(data)) {
            return
        }
        val newDataList = LinkedList<MyCommentDataSource?>()

        //设置title
        val keyPre = "key_show_review"
        // The title row appears only when the stored "key_show_review" flag is false (it defaults
        // to true) and the list belongs to the logged-in user.
        val shouldAvoidClash: Boolean = AppStorage.getShowReviewPrefs().getBoolean(keyPre, true)
        if (!shouldAvoidClash && memberId == Account.INSTANCE.getUserId()) {
            newDataList.add(MyCommentDataSource(1))
        }
        //设置VipBanner
        if (vipDataInfo != null && isNeedShowCard) {
            newDataList.add(
                MyCommentDataSource(
                    3,
                    null,
                    vipDataInfo.passCardList,
                    vipDataInfo.h5Url
                )
            )
        }
        // Cards are handed to VipCardManager whether or not the banner row is shown, and null is
        // passed when there is no VIP data.
        VipCardManager.setCards(vipDataInfo?.passCardList)
        //设置评论列表
        if (data != null) {
            for (item in data) {
                val info =
                    MyCommentDataSource(
                        2,
                        item,
                        null,
                        null,
                        isNeedShowCard
                    )

                newDataList.add(info)
            }
        }
        // Replaces the whole adapter list, so the title and banner rows are rebuilt on each
        // first-page load.
        flowAdapter.itemsReset(newDataList)
    }

    private fun appendCommentList() {
        model.appendCommentList(
            memberId,
            object : MyCommentListModel.CommentListCallback {
                override fun onEmpty() {
                    // An empty load-more only stops the footer animation and leaves paging
                    // enabled.
                    binding?.refresh?.finishLoadMore()
                }

                override fun onLoaded(
                    vipData: CommentVipDataInfo?,
                    datas: List<CommentItemBean>?,
                    hasMore: Boolean
                ) {
                    binding?.also {
                        // Appended pages hold only comment rows; title and banner come from
                        // resetData alone.
                        val appendList = LinkedList<MyCommentDataSource?>()
                        for (item in datas!!) {
                            val info = MyCommentDataSource(
                                2,
                                item,
                                null,
                                null,
                                isNeedShowCard
                            )
                            appendList.add(info)
                        }
                        flowAdapter.itemsAppend(appendList)
                        // An empty page counts as the end even if hasMore is true.
                        if (datas.isEmpty() || !hasMore) {
                            it.refresh.finishLoadMoreWithNoMoreData()
                        } else {
                            it.refresh.finishLoadMore()
                        }
                    }
                }
            })
    }

    private val adapterDataObserver: RecyclerView.AdapterDataObserver =
        object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                // Only full-change notifications reach this check, which shows the empty view when
                // the adapter holds no items.
                if (flowAdapter.isEmpty) {
                    binding?.empty?.show()
                } else {
                    binding?.empty?.hide()
                }
            }
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteComment(event: CommentDeletedEvent?) {
        if (event == null) return
        // commentId is the id of the comment to remove.
        deleteComment(event.commentId)
    }


    //用作删除
    fun deleteComment(deletedId: Long): Int {
        if (flowAdapter.isEmpty) {
            return 0
        }
        val source = flowAdapter.list
        val total = source.size
        // Walks from the end so that removing index i does not shift the indices still to be
        // visited; every match is removed. Example: [title, c5, c7, c5] deleting 5 removes index
        // 3, then index 1, and returns 2.
        for (i in total - 1 downTo 0) {
            val item = source[i] as MyCommentDataSource
            val commentItem = item.run {
                // Only type 2 rows hold comment data; title and banner rows are skipped.
                if (type != 2) {
                    null
                } else {
                    commentData
                }
            }
            if (commentItem != null) {
                if (commentItem.reviewComment.commentId == deletedId) {
                    flowAdapter.itemRemoved(i)
                }
            }
        }
        // The count returned includes title and banner rows, not just comments.
        return flowAdapter.itemCount
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newComment(comment: NewCommentEvent?) {
        if (comment == null) {
            return
        }
        // A new comment reloads the first page, then the notification permission dialog is offered
        // only while the fragment still has a context.
        forceRefresh(null)
        if (context == null) {
            return
        }
        NotificationPermissionDialog.getInstance()
            .showCommentPermissionDialog(this@MyCommentFragmentNew.requireContext())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentVipInsert(event: CommentVipCardInsertedEvent?) {
        if (event == null) return
        // The event carries the comment id and the adapter position.
        onCommentStateChange(event.commentId, event.adapterPosition)
    }

    /**
     * The first type 3 row is redrawn so the banner reflects the changed cards; then the given row
     * is redrawn only if its position is inside the list, so position 5 in a four-item list is
     * skipped.
     */
    fun onCommentStateChange(commentId: Long?, adapterPosition: Int) {
        if (!flowAdapter.isEmpty()) {
            val all = flowAdapter.list
            var i = 0
            val size = all.size
            while (i < size) {
                val item = all[i] as MyCommentDataSource
                if (item.type == 3) {
                    flowAdapter.itemChanged(item)
                    break
                }
                i++
            }
        }
        if (adapterPosition >= 0 && adapterPosition < flowAdapter.itemCount) {
            flowAdapter.notifyItemChanged(adapterPosition)
        }
    }
}
