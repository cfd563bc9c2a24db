/*
 * Lists fan call applications in a paged RecyclerView with pull-to-refresh, load-more, a seat
 * header view and a LiveStateView empty view. Instead of overriding onViewCreated, it fills the
 * base class hooks: setupView wires the list, bindObservers maps paging state codes to the
 * spinner, footer and empty view, and loadData binds the dataSet and starts the first refresh. The
 * class is open and exposes isHost and applyAdapter, so callers or subclasses can change how rows
 * bind. The fragment itself sets no click listener.
 */
package cn.galbelor.live.room.scene.fans_call.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.galbelor.live.R
import cn.galbelor.live.common.app.BaseFragmentWithViewBinding
import cn.galbelor.live.common.state.LiveStateView
import cn.galbelor.live.databinding.FragmentFansCallBinding
import cn.galbelor.live.room.scene.fans_call.adapter.FansCallOperationAdapter
import cn.galbelor.live.room.scene.fans_call.model.FansCallModel
import cn.galbelor.live.room.scene.fans_call.vm.ApplicationListViewModel
import cn.galbelor.live.room.scene.fans_call.widget.FansCallSeatHeaderView
import cn.galbelor.live.room.widget.ListProfileOperationView

import lib.live.common.core.state.ext.clearState
import lib.live.common.core.state.ext.showEmptyState
import cn.galbelor.live.utils.ResourceUtils

/**
 * 申请连麦列表界面
 *
 * Its list model is its dialog's, so the fragment manager can build the page again when the
 * activity is recreated.
 */
open class LiveApplyCallFragment : BaseFragmentWithViewBinding<FragmentFansCallBinding>() {

    /**
     * Lazy and scoped to the parent fragment, so it resolves only after attach and is shared with
     * anything else that asks that parent for ApplicationListViewModel.
     */
    val applicationListViewModel: ApplicationListViewModel by lazy {
        ViewModelProvider(requireParentFragment())[ApplicationListViewModel::class.java]
    }

    /**
     * Read on each bind, not at creation, so rows bound after a change pick up the host button
     * text and delete icon. While it is false, bindData sets only the profile.
     */
    var isHost = false

    /**
     * Assigned in setupView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var headerView: FansCallSeatHeaderView

    private var stateView: LiveStateView? = null

    var applyAdapter: FansCallOperationAdapter<FansCallModel> = object : FansCallOperationAdapter<FansCallModel>() {
        override fun bindData(
            profileOperationView: ListProfileOperationView,
            item: FansCallModel
        ) {
            profileOperationView.profileView.profile = item.fans
            if (isHost) {
                profileOperationView.greenBtnText = ResourceUtils.getString(R.string.live_host_agree_fans_call)
                profileOperationView.btnOneImgRes = R.mipmap.ic_host_delete_fans_application
            }
        }
    }

    /**
     * 绑定模型数据的观察者
     */
    override fun bindObservers() {
        super.bindObservers()

        // 观察申请列表分页状态
        applicationListViewModel.pagingState.observe(viewLifecycleOwner) {
            when (it.state) {
                // 加载中
                1 -> {
                    // An empty list clears the state view; a non-empty one shows the pull spinner
                    // during the reload.
                    if (applicationListViewModel.dataSet.isEmpty()) {
                        stateView?.clearState()
                    } else {
                        viewBinding.srlFansCall.isRefreshing = true
                    }
                }
                // 刷新成功
                2 -> {
                    viewBinding.srlFansCall.isRefreshing = false
                    // 空数据状态
                    stateView?.showEmptyState(39169)
                    applyAdapter.notifyDataSetChanged()
                }
                // 刷新失败
                3 -> {
                    viewBinding.srlFansCall.isRefreshing = false
                    // Unlike the recommend list, a failed refresh with no rows still falls back to
                    // the empty-data state here.
                    if (applicationListViewModel.dataSet.isEmpty()) {
                        stateView?.showEmptyState(39169)
                    }
                }
                // 加载更多中
                4 -> {
                    applyAdapter.loadMoreModule.loadMoreToLoading()
                }
                // 加载更多成功
                5 -> {
                    applyAdapter.loadMoreModule.loadMoreComplete()
                    applyAdapter.notifyDataSetChanged()
                }
                // 加载更多失败
                6 -> {
                    applyAdapter.loadMoreModule.loadMoreFail()
                }
            }
            // Set after every code, loading ones included, so the footer follows hasMore from the
            // latest state.
            applyAdapter.loadMoreModule.isEnableLoadMore = it.hasMore
        }
    }

    /**
     * 加载数据
     */
    override fun loadData() {
        super.loadData()

        // The dataSet is handed to the adapter once, and later pages reach the list only through
        // notifyDataSetChanged in the observer.
        applyAdapter.setNewData(applicationListViewModel.dataSet)
        applicationListViewModel.refresh()
    }

    /**
     * 刷新
     */
    fun refresh() {
        applicationListViewModel.refresh()
    }

    /**
     * 视图初始化
     */
    override fun setupView() {
        super.setupView()

        viewBinding.rvFansCall.layoutManager = LinearLayoutManager(context)
        viewBinding.rvFansCall.adapter = applyAdapter

        viewBinding.srlFansCall.setOnRefreshListener {
            applicationListViewModel.refresh()
        }
        applyAdapter.loadMoreModule.setOnLoadMoreListener {
            applicationListViewModel.loadMore()
        }

        stateView = LiveStateView(requireContext()).apply {
            // Fixed at 180dp, for example 540px at density 3.
            val height = ResourceUtils.dp2px(180f)
            this.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                height
            )
        }
        stateView?.resConvertor = LiveApplyStateResConvertor()
        applyAdapter.setEmptyView(stateView!!)
        applyAdapter.headerWithEmptyEnable = true

        // 设置头布局
        headerView = FansCallSeatHeaderView(requireContext())
        // Clearing first means repeated setupView calls on the same adapter field do not stack
        // headers.
        applyAdapter.removeAllHeaderView()
        applyAdapter.addHeaderView(headerView)
    }

    override fun buildViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentFansCallBinding {
        return FragmentFansCallBinding.inflate(inflater, parent, false)
    }
}
