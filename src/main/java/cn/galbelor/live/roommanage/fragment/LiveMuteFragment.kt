/*
 * Shows a paged list of muted users for the view model's live room and lets the user lift a mute.
 * onViewCreated builds the RecyclerView and load-more layout, requests the first page, then wires
 * the row listeners. Each load-more pull advances a shared offset, while a successful unmute
 * reloads from offset zero. Results arrive as LiveData observed on the view lifecycle, and the
 * adapter's full contents decide whether the empty view shows.
 */
package cn.galbelor.live.roommanage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.live.manage.data.mapper.MuteUsersMapper
import app.shared.live.roommanage.model.MutedUserItem
import cn.galbelor.live.utils.LogUtils
import cn.galbelor.live.utils.ViewUtils
import cn.galbelor.live.R
import cn.galbelor.live.databinding.FragmentLiveMuteBinding
import cn.galbelor.live.roommanage.adapter.LiveMuteListAdapter
import cn.galbelor.live.roommanage.api.param.MuteOperationParam
import cn.galbelor.live.roommanage.api.param.MuteUsersParam
import cn.galbelor.live.roommanage.api.result.LiveMuteUsersModel
import cn.galbelor.live.roommanage.model.RefreshType
import cn.galbelor.live.roommanage.viewmodel.LiveRoomManageViewModel

class LiveMuteFragment : Fragment {

    companion object {
        const val DATA_TYPE = "type"
        const val COUNT_PER_PAGE = 20
    }

    /**
     * When null, every getMuteUsers and setMuteUser call is skipped through safe calls, so the
     * list never loads.
     */
    val viewModel: LiveRoomManageViewModel?
    private var binding: FragmentLiveMuteBinding? = null
    private var muteListAdapter: LiveMuteListAdapter? = null
    /**
     * Offset of the last requested page. It is 0 after a refresh and grows by COUNT_PER_PAGE on
     * each load-more.
     */
    private var loadMoreStart = 0L

    constructor(viewModel: LiveRoomManageViewModel?) : super() {
        this.viewModel = viewModel
    }

    /**
     * The framework recreates fragments through a public no-arg constructor, and a fragment built
     * this way gets a null viewModel.
     */
    constructor() : this(null)

    private fun getData(refreshType: RefreshType) {
        // The offset advances before the request, whether or not the request succeeds. Example:
        // refresh gives 0, then two load-mores give 20 and 40.
        loadMoreStart = if (refreshType == RefreshType.REFRESH) 0 else loadMoreStart + COUNT_PER_PAGE
        // Each call registers a new observer on the returned LiveData. The observer is tied to the
        // view lifecycle, so it stops when the view is destroyed.
        viewModel?.getMuteUsers(MuteUsersParam(viewModel?.liveRoom?.sid, loadMoreStart, COUNT_PER_PAGE.toLong()))
            ?.observe(viewLifecycleOwner, Observer {
                // Any other value, null included, is treated as a failed load.
                if (it is LiveMuteUsersModel) {
                    binding?.loading?.let { loading -> ViewUtils.setVisible(loading, false) }
                    LogUtils.log("LiveRoomManage", "getMuteUsers :" + it.totalSize)
                    // A full page means more entries may still follow
                    if (!it.mutedUsersBriefInfo.isNullOrEmpty() && it.mutedUsersBriefInfo!!.size >= COUNT_PER_PAGE) {
                        binding?.refreshLayout?.finishLoadMore()
                    } else {
                        binding?.refreshLayout?.finishLoadMoreWithNoMoreData()
                    }
                    // A refresh replaces the whole list, and a load-more appends the mapped page
                    // to it.
                    if (refreshType == RefreshType.REFRESH) {
                        muteListAdapter?.setNewData(MuteUsersMapper.mapForRefresh(it))
                    } else {
                        muteListAdapter?.addData(MuteUsersMapper.mapForLoadMore(it))
                    }
                    // Visibility follows the adapter's accumulated data, not just this page.
                    setEmptyViewVisible(muteListAdapter?.data?.isEmpty() == true)
                } else {
                    // A failure blocks further load-more. Rows already shown stay; the list is
                    // cleared and the empty view shown only when nothing was loaded.
                    binding?.refreshLayout?.finishLoadMoreWithNoMoreData()
                    binding?.loading?.let { loading -> ViewUtils.setVisible(loading, false) }
                    if (muteListAdapter?.data?.isEmpty() == true) {
                        muteListAdapter?.setNewData(null)
                        setEmptyViewVisible(true)
                    }
                }
            })
    }

    /**
     * Both null and false hide the empty view.
     */
    private fun setEmptyViewVisible(visible: Boolean?) {
        if (visible == true) {
            binding?.emptyView?.show()
        } else {
            binding?.emptyView?.hide()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLiveMuteBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.log("LiveRoomManage", " sid:${viewModel?.liveRoom?.sid} , mid:${viewModel?.liveRoom?.mid}")
        initView()
        // initView must run first so the adapter exists; otherwise setNewData and addData are
        // silently skipped.
        getData(RefreshType.REFRESH)
        initListener()
    }

    private fun initListener() {
        muteListAdapter?.setOnItemClickListener(ItemClickListener.instance)
        muteListAdapter?.setOnItemChildClickListener { adapter, view, position ->
            LogUtils.log("LiveRoomManage", "setOnItemChildClickListener ,position:$position")
            val size = adapter?.data?.size ?: 0
            if (size <= position) return@setOnItemChildClickListener
            when (view.id) {
                R.id.iv_live_mute_cancel -> {
                    if ((adapter?.data?.size ?: 0) > position) {
                        val item = adapter?.data?.get(position) as? MutedUserItem
                        // Sends operation value 2 with the room sid and the row's user mid. When
                        // the result is true, the list reloads from the first page.
                        viewModel?.setMuteUser(MuteOperationParam(viewModel?.liveRoom?.sid, item?.userInfo?.mid, 2L))
                            ?.observe(viewLifecycleOwner, Observer {
                                if (it == true) {
                                    getData(RefreshType.REFRESH)
                                }
                            })
                    }
                }
            }
        }
    }

    private fun initView() {
        // The adapter is created only when the RecyclerView binding exists.
        binding?.rvLiveRoomManage?.let { rvLiveRoomManage ->
            rvLiveRoomManage.layoutManager = LinearLayoutManager(rvLiveRoomManage.context, RecyclerView.VERTICAL, false)
            muteListAdapter = LiveMuteListAdapter()
            rvLiveRoomManage.adapter = muteListAdapter
        }
        binding?.refreshLayout?.let { refreshLayout ->
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setEnableLoadMore(true)
            refreshLayout.setOnLoadMoreListener {
                getData(RefreshType.LOAD_MORE)
            }
        }
    }
}
