/*
 * Shows a live room's managers followed by a paged audience list, and lets the user appoint or
 * remove managers. Each load first asks the view model for the room's managers, then for
 * audiences, passing the member ids kept from the previous page. handleAudienceList splits the
 * returned ids into the next page's request and decides whether more pages exist, then the adapter
 * is replaced on refresh or appended to on load-more. Fields such as nextList, canLoadMore and
 * needRefreshTotal carry paging state between responses. initView must run before loading and
 * before initListener, because it creates the adapter both rely on.
 */
package cn.galbelor.live.roommanage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galbelor.live.R
import cn.galbelor.live.databinding.FragmentLiveRoomManageBinding
import cn.galbelor.live.net.data.LiveAllAudiencesModel
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import cn.galbelor.live.roommanage.adapter.LiveRoomMangeListAdapter
import cn.galbelor.live.roommanage.api.param.RoomManagerOperationParam
import cn.galbelor.live.roommanage.api.param.RoomManagersParam
import cn.galbelor.live.roommanage.api.result.LiveRoomManagesModel
import cn.galbelor.live.roommanage.model.RefreshType
import cn.galbelor.live.roommanage.viewmodel.LiveRoomManageViewModel
import cn.galbelor.live.wish.views.LiveGiftCommonDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import cn.galbelor.live.manage.event.MuteListRefreshEvent
import app.shared.live.roommanage.model.RoomManagerItem
import cn.galbelor.live.manage.data.mapper.MuteUsersMapper
import common.kit.live.event.room.RoomManageClickEvent
import cn.galbelor.live.utils.LogUtils
import cn.galbelor.live.utils.ResourceUtils
import cn.galbelor.live.utils.ViewUtils
import org.greenrobot.eventbus.EventBus

class LiveRoomManageFragment(val viewModel: LiveRoomManageViewModel? = null) : Fragment() {

    /**
     * Total audience count from the first handled response; used only to gate the visitor entry.
     */
    private var total: Long = 0L
    /**
     * Member ids from the latest response; after a split of 20 or more, it holds only the ids
     * beyond the first page.
     */
    private var midList: List<Long>? = null
    /**
     * Ids sent with the next audience request; null means the first page, so REFRESH resets it and
     * an exhausted list leaves it null.
     */
    private var nextList: List<Long>? = null
    private var binding: FragmentLiveRoomManageBinding? = null
    /**
     * True while the ids suggest another page; the visitor entry is appended only once this is
     * false.
     */
    private var canLoadMore:Boolean = false
    private var roomMangeListAdapter: LiveRoomMangeListAdapter? = null
    private var list: List<RoomManagerItem>? = null
    /**
     * Cleared after the first response, so total, visitor count and avatar are never updated by
     * later refreshes.
     */
    private var needRefreshTotal = true
    private var visitorCount: Long = 0L
    var visitorAvatar: String? = null
    /**
     * Rebuilt from scratch for every response, so it holds just the current page's entries before
     * they are mapped into the adapter.
     */
    private var audiencesList = arrayListOf<LiveUserSimpleInfo>()


    /**
     * Reads the adapter's current data, so it must run after setNewData or addData has applied the
     * page.
     */
    private fun checkEmptyViewShow() {
        if (roomMangeListAdapter?.data?.isEmpty() == true) {
            binding?.emptyView?.show()
        } else {
            binding?.emptyView?.hide()
        }
    }

    /**
     * Each call fetches the managers again and registers a new observer on the returned LiveData,
     * then loads audiences with that result or null if the value is not a LiveRoomManagesModel.
     */
    private fun getData(refreshType: RefreshType) {
        val roomManagers =
            viewModel?.getRoomManagers(RoomManagersParam(viewModel?.liveRoom?.sid))
        roomManagers?.observe(viewLifecycleOwner) {
            if (it is LiveRoomManagesModel) {
                getAudienceList(refreshType, it)
            } else {
                getAudienceList(refreshType, null)
            }
        }
    }

    /**
     * Example: 45 ids give nextList as the first 20, midList as the other 25 and canLoadMore true;
     * 7 ids make all 7 the next request; null or empty ids end paging.
     */
    private fun handleAudienceList(result: LiveAllAudiencesModel, nextListSize: Int) {
        audiencesList = arrayListOf()
        midList = result.mids
        if (midList != null) {
            if ((midList?.size ?: 0) >= COUNT_PER_PAGE) {
                nextList = midList?.subList(0, COUNT_PER_PAGE)
                // Finishes the load-more spinner while keeping load-more enabled.
                binding?.refreshLayout?.finishLoadMore()
                midList = midList?.subList(COUNT_PER_PAGE, midList?.size ?: 0)
                canLoadMore = true
            } else {
                if (midList?.isEmpty() == true) {
                    nextList = null
                    binding?.refreshLayout?.finishLoadMoreWithNoMoreData()
                    canLoadMore = false
                } else {
                    nextList = midList
                    binding?.refreshLayout?.finishLoadMore()
                    canLoadMore = true
                }
            }
        } else {
            nextList = null
            binding?.refreshLayout?.finishLoadMoreWithNoMoreData()
            canLoadMore = false
        }
        //更新访客人数
        if (needRefreshTotal) {
            needRefreshTotal = false
            total = result.total
            visitorCount = result.visitor_count
            // A missing avatar object stores an empty string rather than null.
            visitorAvatar = if (result.visitor_avatar_url != null) result.visitor_avatar_url.avatarUrl else ""
        }
        //只在第一页加载贵族榜
        if (nextListSize == 0) {
            //加载贵族榜
            if (!result.nobility_list.isNullOrEmpty()) {
                audiencesList.addAll(result.nobility_list)
            }
        }
        // 加载用户列表
        if (!result.list.isNullOrEmpty()) {
            audiencesList.addAll(result.list)
        }
        //没有更多数据时在末尾添加访客条目
        if (1 <= visitorCount && total >= visitorCount && !canLoadMore) {
            val live = LiveUserSimpleInfo()
            live.name = getString(R.string.live_audiences_visitor, visitorCount.toString())
            audiencesList.add(live)
        }
    }

    /**
     * Operation 2 removes a manager and takes the mid from managerInfo; other operations, such as
     * 1 for appointing, take it from audienceInfo. A null item or mid is still sent as is.
     */
    private fun setRoomManger(adapter: BaseQuickAdapter<*, *>?, position: Int, operation: Int){
        val item = adapter?.data?.get(position)
        val roomManager = item as? RoomManagerItem
        val mid =
            if (operation == 2) roomManager?.managerInfo?.mid else roomManager?.audienceInfo?.mid
        val result = viewModel?.setRoomManager(
            RoomManagerOperationParam(
                viewModel?.liveRoom?.sid, mid, operation
            )
        )
        result?.observe(viewLifecycleOwner) {
            if (it == true) {
                // A successful change reloads from the first page so both managers and audiences
                // are rebuilt.
                getData(RefreshType.REFRESH)
            }
        }
    }

    private fun initListener() {
        roomMangeListAdapter?.setOnItemClickListener { adapter, _, position ->
            if ((adapter?.data?.size ?: 0) <= position) {
                return@setOnItemClickListener
            }

            val item = adapter?.data?.get(position)
            val roomManager = item as? RoomManagerItem
            // type 为 1 时取管理员信息，否则取观众信息
            val mid =
                if (roomManager != null && roomManager.type == 1) roomManager.managerInfo?.mid else roomManager?.audienceInfo?.mid
            // Both events are posted only when a mid was found, so clicks on entries without one,
            // such as the visitor entry, do nothing.
            if (mid != null) {
                EventBus.getDefault().post(RoomManageClickEvent(mid, "click_room_manage"))
                EventBus.getDefault().post(MuteListRefreshEvent())
            }
        }
        roomMangeListAdapter?.setOnItemChildClickListener { adapter, view, position ->
            LogUtils.log("LiveRoomManage", "setOnItemChildClickListener ,position:$position")
            if ((adapter?.data?.size ?: 0 <= position)) {
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.iv_live_room_manage_set_manager -> {
                    setRoomManger(adapter, position, 1)
                }
                R.id.iv_live_room_manage_cancel -> {
                    // Removal needs confirmation; the negative-button listener is the one that
                    // runs operation 2.
                    val builder = LiveGiftCommonDialog.Builder()
                    builder.setDescription(ResourceUtils.getString(R.string.live_room_manage_cancel_title))
                    builder.setNegativeText(ResourceUtils.getString(R.string.live_room_manage_cancel))
                    builder.setPositiveText(ResourceUtils.getString(R.string.live_room_manage_confirm))
                    builder.setNegativeListener {
                        setRoomManger(adapter, position, 2)
                    }
                    builder.setCancelable(false)
                    // position is captured now, so the removal acts on whatever item sits there
                    // when the button is pressed.
                    builder.build().show(parentFragmentManager, "")
                }
            }
        }
    }

    private fun initView() {
        binding?.rvLiveRoomManage?.apply {
            val manager = LinearLayoutManager(context)
            layoutManager = manager
            // The adapter is created here, so initListener and getData only work after this runs.
            roomMangeListAdapter = LiveRoomMangeListAdapter(this@LiveRoomManageFragment)
            adapter = roomMangeListAdapter
        }
        binding?.refreshLayout?.apply {
            // Pull-to-refresh is off; reloading from the first page happens only on creation and
            // after a manager change.
            setEnableRefresh(false)
            setEnableLoadMore(true)
            setOnLoadMoreListener(object : OnLoadMoreListener{
                override fun onLoadMore(it: RefreshLayout) {
                    // 加载更多
                    getData(RefreshType.LOAD_MORE)
                }
            })
        }
    }

    /**
     * 加载观众
     *
     * @param refreshType       刷新类型
     * @param roomManagesModel  房管列表
     */
    fun getAudienceList(refreshType: RefreshType, roomManagesModel: LiveRoomManagesModel?) {
        // Resetting nextList makes the request start from the first page and lets nobility entries
        // be shown again.
        if (refreshType == RefreshType.REFRESH) {
            nextList = null//刷新回到第一页
        }
        // Captured before the request, because handleAudienceList overwrites nextList with the
        // next page's ids.
        val nextListSize: Int = nextList?.size ?: 0// 用于判断是否展示贵族榜
        val sid = viewModel?.liveRoom?.sid ?: 0L
        val mid = viewModel?.liveRoom?.mid ?: 0L
        // This local shadows the field of the same name, so the mapping below uses
        // this@LiveRoomManageFragment to reach the filled field.
        val audiencesList = viewModel?.getAudienceList(sid, mid, nextList)
        audiencesList?.observe(viewLifecycleOwner) { result ->
            if (result is LiveAllAudiencesModel) {
                binding?.loading?.let { ViewUtils.setVisible(it, false) }
                handleAudienceList(result = result, nextListSize)
                if (refreshType == RefreshType.REFRESH) {
                    roomMangeListAdapter?.run {
                        // Only a refresh merges the managers with the audiences and replaces all
                        // adapter data.
                        list = MuteUsersMapper.mapManagers(roomManagesModel, audiencesList = this@LiveRoomManageFragment.audiencesList)
                        setNewData(list?.toMutableList())
                    }
                } else {//加载更多
                    roomMangeListAdapter?.run {
                        // Load-more maps audiences only and appends them; the managers result
                        // fetched by getData is ignored here.
                        list = MuteUsersMapper.mapAudiences(audiencesList = this@LiveRoomManageFragment.audiencesList)
                        addData(list.orEmpty())
                    }
                }
                checkEmptyViewShow()
            } else {
                // Any non-model result ends paging; the empty view is shown only if nothing was
                // loaded before, so an earlier list stays visible.
                val isEmpty = roomMangeListAdapter?.data?.isEmpty() == true
                binding?.refreshLayout?.finishLoadMoreWithNoMoreData()
                binding?.loading?.let { ViewUtils.setVisible(it, false) }
                if (isEmpty) {
                    roomMangeListAdapter?.setNewData(null)
                    binding?.emptyView?.show()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLiveRoomManageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.log("LiveRoomManage", "sid:${viewModel?.liveRoom?.sid} , mid:${viewModel?.liveRoom?.mid}")
        initView()
        // Loading starts before initListener runs; the listeners are attached to the adapter
        // before any result can be delivered.
        getData(RefreshType.REFRESH)
        initListener()
    }

    companion object {
        const val DATA_TYPE = "type"
        /**
         * Page size used by handleAudienceList to split the returned ids.
         */
        const val COUNT_PER_PAGE = 20
    }
}
