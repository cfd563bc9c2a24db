/*
 * Shows the host a paged list of recommended users, each row with an invite button, inside the
 * fans-call dialog. onViewCreated wires up the RecyclerView, pull-to-refresh, load-more and a
 * LiveStateView empty view, then subscribes to the list model's paging state and starts the first
 * refresh. Paging state codes drive the refresh spinner, the load-more footer and the empty view.
 * New or cancelled applications on the dialog's call model also trigger a refresh. Tapping
 * operation 0 of a row asks the call model to invite that user.
 */
package cn.galbelor.live.room.scene.fans_call.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.galbelor.live.R
import cn.galbelor.live.common.app.BaseFragmentWithViewBinding
import cn.galbelor.live.common.state.LiveStateView
import cn.galbelor.live.databinding.FragmentFansCallBinding
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import cn.galbelor.live.room.scene.fans_call.adapter.FansCallOperationAdapter
import cn.galbelor.live.room.scene.fans_call.dialog.HostFansCallDialog
import cn.galbelor.live.room.scene.fans_call.vm.HostFansCallViewModel
import cn.galbelor.live.room.scene.fans_call.vm.RecommendListViewModel
import cn.galbelor.live.room.widget.ListProfileOperationView

import util.DensityUtils
import lib.live.common.core.state.ext.clearState
import lib.live.common.core.state.ext.showEmptyState
import cn.galbelor.live.utils.ResourceUtils

/**
 * Both view models are its HostFansCallDialog's, so the fragment manager can build the page again
 * when the activity is recreated. Observers are bound to viewLifecycleOwner, so they are dropped
 * when the view is destroyed.
 */
class HostRecommendFragment : BaseFragmentWithViewBinding<FragmentFansCallBinding>() {

    /**
     * The model is taken by a cast, not through ViewModelProvider, so the fragment must be a child
     * of HostFansCallDialog or the first read throws ClassCastException. Because it is lazy, it is
     * only resolved on that first read, after attach.
     */
    val hostFansCallViewModel: HostFansCallViewModel by lazy { (requireParentFragment() as HostFansCallDialog).hostFansCallViewModel }
    /**
     * Scoped to the parent fragment's ViewModelStore, so every child asking the same parent for
     * RecommendListViewModel gets the same instance.
     */
    val recommendListViewModel: RecommendListViewModel by lazy { ViewModelProvider(requireParentFragment())[RecommendListViewModel::class.java] }

    /**
     * Null until initView creates it; the paging observer reaches it only through safe calls.
     */
    private var stateView: LiveStateView? = null

    // 推荐连麦适配器
    private val hostRecommendListAdapter = object :
        FansCallOperationAdapter<LiveUserSimpleInfo>() {
        override fun bindData(
            profileOperationView: ListProfileOperationView,
            item: LiveUserSimpleInfo
        ) {
            profileOperationView.profileView.profile = item
            profileOperationView.greenBtnText = ResourceUtils.getString(R.string.live_host_invite_fans_call)
        }
    }

    private fun initHeaderView() {
        val headerTextView = TextView(requireActivity())
        headerTextView.setTextSize(11f)
        headerTextView.setTextColor(ResourceUtils.getColor(R.color.stroke_report_edit))
        headerTextView.gravity = Gravity.CENTER
        headerTextView.setPadding(ResourceUtils.dp2px(26f), ResourceUtils.dp2px(6f), ResourceUtils.dp2px(26f), 0)
        headerTextView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        headerTextView.setText(R.string.live_host_fans_recommend_header)
        // The adapter is a fragment field and outlives the view, so clearing first stops a second
        // onViewCreated from stacking a second header.
        hostRecommendListAdapter.removeAllHeaderView()
        hostRecommendListAdapter.addHeaderView(headerTextView)
    }

    /**
     * 初始数据
     */
    fun initData() {
        // The view model's dataSet is handed to the adapter only here. Later paging results reach
        // the screen only through notifyDataSetChanged in the observer.
        hostRecommendListAdapter.setNewData(recommendListViewModel.dataSet)
        recommendListViewModel.refresh()
    }

    /**
     * 监听器
     */
    fun initListener() {
        // 观察推荐分页状态
        recommendListViewModel.pagingState.observe(viewLifecycleOwner) {
            // Codes 1 to 6 are the paging states named in the branch comments. Any other code
            // changes nothing except the load-more flag set after this block.
            when (it.state) {
                // 加载中
                1 -> {
                    // With no rows yet, the state view is cleared instead of showing the pull
                    // spinner. With rows already on screen, the spinner marks the reload.
                    if (recommendListViewModel.dataSet.isEmpty()) {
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
                    // 39169 above is the code HostStateResConvertor turns into the empty-data
                    // image and text; this redraw then shows the refreshed dataSet.
                    hostRecommendListAdapter.notifyDataSetChanged()
                }
                // 刷新失败
                3 -> {
                    viewBinding.srlFansCall.isRefreshing = false
                }
                // 加载更多中
                4 -> {
                    hostRecommendListAdapter.loadMoreModule.loadMoreToLoading()
                }
                // 加载更多成功
                5 -> {
                    hostRecommendListAdapter.loadMoreModule.loadMoreComplete()
                    hostRecommendListAdapter.notifyDataSetChanged()
                }
                // 加载更多失败
                6 -> {
                    hostRecommendListAdapter.loadMoreModule.loadMoreFail()
                }
            }

            // 是否可加载更多
            hostRecommendListAdapter.loadMoreModule.isEnableLoadMore = it.hasMore
        }

        // 观察新申请，刷新列表
        hostFansCallViewModel.newApplication.observe(viewLifecycleOwner) {
            refresh()
        }

        // 观察取消申请，刷新列表
        hostFansCallViewModel.cancelApplication.observeEvent(viewLifecycleOwner) {
            refresh()
        }
    }

    /**
     * 视图初始化
     */
    fun initView() {
        viewBinding.rvFansCall.layoutManager = LinearLayoutManager(context)
        viewBinding.rvFansCall.adapter = hostRecommendListAdapter

        viewBinding.srlFansCall.setOnRefreshListener {
            recommendListViewModel.refresh()
        }

        hostRecommendListAdapter.loadMoreModule.setOnLoadMoreListener {
            recommendListViewModel.loadMore()
        }

        stateView = LiveStateView(requireContext()).apply {
            // Half the screen height less 46dp: on a 2000px screen at density 3 this is 1000 - 138
            // = 862px.
            val height = (DensityUtils.getScreenHeight() / 2) - ResourceUtils.dp2px(46f)
            this.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                height
            )
        }
        stateView?.resConvertor = HostStateResConvertor()
        hostRecommendListAdapter.setEmptyView(stateView!!)
        hostRecommendListAdapter.headerWithEmptyEnable = true

        hostRecommendListAdapter.onOperationClickListener = object :
            FansCallOperationAdapter.OnOperationClickListener {
            override fun onOperationClick(position: Int, item: Any) {
                // Items of any other type, and any position other than 0, are ignored.
                if (item is LiveUserSimpleInfo) {
                    when (position) {
                        0 -> hostFansCallViewModel.inviteFansCall(item)
                        else -> {}
                    }
                }
            }
        }
        initHeaderView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first because it attaches the adapter and creates the state view that
        // the observers and the first refresh in initData use.
        initView()
        initListener()
        initData()
    }

    /**
     * 刷新
     */
    fun refresh() {
        recommendListViewModel.refresh()
    }

    override fun buildViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentFansCallBinding {
        return FragmentFansCallBinding.inflate(inflater, parent, false)
    }
}
