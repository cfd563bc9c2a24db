/*
 * Shows a refreshable list of PK targets with an invite button on each row. Loading and
 * pull-to-refresh both go through loadData, which shows the loading state and asks the list view
 * model for targets. The list observer fills the adapter and shows the empty state or hides the
 * state view. The error observer shows the error state. Both observers stop the refresh spinner.
 * Tapping a row's button sends a PK invite for that user.
 */
package cn.galbelor.live.room.scene.pk.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galbelor.live.R
import cn.galbelor.live.common.app.BaseFragmentWithViewBinding
import cn.galbelor.live.common.state.LiveStateView
import cn.galbelor.live.databinding.LayoutRefreshableRecyclerViewBinding
import cn.galbelor.live.net.data.LiveRoomUserInfo
import cn.galbelor.live.room.scene.fans_call.adapter.FansCallOperationAdapter
import cn.galbelor.live.room.scene.pk.dialog.PKStartDialog
import cn.galbelor.live.room.scene.pk.view_model.FetchPKTargetListViewModel
import cn.galbelor.live.room.scene.pk.view_model.LivePkViewModel
import cn.galbelor.live.room.widget.ListProfileOperationView
import cn.galbelor.live.utils.ResourceUtils

/**
 * Target list loading goes through viewModel, while invites are sent through pkViewModel. Both are
 * its PKStartDialog's, and which list it shows is kept in its arguments, so the fragment manager
 * can build the page again when the activity is recreated.
 */
class InvitePKFragment() : BaseFragmentWithViewBinding<LayoutRefreshableRecyclerViewBinding>() {

    /**
     * Passing true selects the friends target list. A fragment built with the no-arg constructor
     * has no arguments, so requireArguments in viewModel would throw.
     */
    constructor(friends: Boolean) : this() {
        arguments = Bundle().apply { putBoolean("friends", friends) }
    }

    /**
     * Lazy, so the first use must come once the fragment is attached under a PKStartDialog;
     * another parent fails the cast and no parent makes requireParentFragment throw.
     */
    val viewModel: FetchPKTargetListViewModel by lazy {
        (requireParentFragment() as PKStartDialog).targetListViewModel(requireArguments().getBoolean("friends"))
    }
    val pkViewModel: LivePkViewModel by lazy { (requireParentFragment() as PKStartDialog).pkViewModel }

    private var stateView : LiveStateView? = null

    private var adapter: FansCallOperationAdapter<LiveRoomUserInfo> = object : FansCallOperationAdapter<LiveRoomUserInfo>(){
        override fun bindData(
            profileOperationView: ListProfileOperationView,
            item: LiveRoomUserInfo
        ) {
            profileOperationView.profileView.profile = item
            // Every row gets the same invite label on its green button.
            profileOperationView.greenBtnText = ResourceUtils.getString(R.string.live_pk_start_invite);
        }

    }

    override fun buildViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LayoutRefreshableRecyclerViewBinding {
        return LayoutRefreshableRecyclerViewBinding.inflate(inflater, container,false)
    }

    override fun bindObservers() {
        super.bindObservers()
        viewModel.pkTargetList.observe(viewLifecycleOwner, Observer {
            // A mutable copy is handed to the adapter before the state view is switched.
            adapter.setNewData(it?.toMutableList())

            if(it.isEmpty()){
                // empty-data state id
                stateView?.showEmptyByResId(39169)
            }else {
                stateView?.dismiss()
            }
            // The spinner is cleared on success here and on failure below, so a pull-to-refresh
            // ends in both outcomes.
            viewBinding.layoutRefresh.isRefreshing = false
        })

        viewModel.pkTargetList.error.observeEvent(viewLifecycleOwner, Observer<Throwable> {
            // error state id
            stateView?.showEmptyByResId(39170)
            viewBinding.layoutRefresh.isRefreshing = false
        })
    }

    override fun loadData() {
        super.loadData()
        stateView?.showLoading()
        viewModel.loadPKTargetList()
    }

    override fun setupView() {
        super.setupView()
        // The whole list comes from one loadPKTargetList call with no page argument, so there is
        // nothing more to load.
        adapter.loadMoreModule.isEnableLoadMore = false
        viewBinding.viewRecycler.layoutManager = LinearLayoutManager(context)
        viewBinding.viewRecycler.adapter = adapter;
        viewBinding.layoutRefresh.setOnRefreshListener {
            loadData()
        }

        // The state view is created here, so stateView calls made before setupView do nothing.
        stateView = LiveStateView(requireContext())
        stateView?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            ResourceUtils.dp2px(180f)
        )
        // This convertor handles the empty-data id; the error id 39170 falls through to the
        // default mapping.
        stateView?.resConvertor = EmptyStateResConvertor()
        // The state view is the adapter's empty view, so it appears in place of the rows.
        adapter.setEmptyView(stateView!!)

        adapter.onOperationClickListener = object : FansCallOperationAdapter.OnOperationClickListener{
            override fun onOperationClick(position: Int, item: Any) {
                // The listener hands over the item as Any, so only LiveRoomUserInfo items start an
                // invite.
                if(item is LiveRoomUserInfo){
                    pkViewModel.applyPK(item)
                }
            }

        }
    }
}
