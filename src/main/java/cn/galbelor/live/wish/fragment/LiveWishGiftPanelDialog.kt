/*
 * Bottom-sheet panel that shows a live room's wish gifts in a fixed three-slot grid and the top
 * three ranked users, and lets the anchor edit the gift list. show() stores view-model arguments
 * taken from the playing room, initView applies them to a view model scoped to this dialog, and
 * initData loads the selected gifts, whose response fills both the grid and the rank views. In
 * edit mode, deletions and gift-add events change the adapter's data in place and then hand the
 * adapter a fresh copy; the save button sends the grid to the view model. isGiftsChanged decides
 * whether a back press or a touch on the window asks for confirmation before dismissing.
 * Long-connection events reload the list.
 */
package cn.galbelor.live.wish.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cn.galbelor.live.R
import cn.galbelor.live.common.app.BaseLiveBottomSheetDialog
import cn.galbelor.live.databinding.DialogLiveWishGiftBinding
import cn.galbelor.live.ui.view_model.LiveBottomPlayViewModel
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg
import cn.galbelor.live.wish.adapters.LiveWishGiftPanelAdapter
import cn.galbelor.live.wish.model.response.LiveWishGiftConfig
import cn.galbelor.live.wish.model.response.LiveWishGiftLongConnectionAction
import cn.galbelor.live.wish.model.response.LiveWishGiftResponse
import cn.galbelor.live.wish.model.response.LiveWishGiftUser
import cn.galbelor.live.wish.model.response.WishGift
import cn.galbelor.live.wish.viewmodel.LiveWishGiftViewModel
import cn.galbelor.live.wish.views.LiveGiftCommonDialog
import cn.galbelor.live.wish.views.LiveWishGiftRankView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.noober.background.drawable.DrawableCreator
import cn.galbelor.live.utils.LogUtils
import cn.galbelor.live.utils.ResourceUtils
import cn.galbelor.live.utils.setOnClick
import cn.galbelor.live.utils.setVisible
import app.live.core.wish.event.LiveWishGiftAddEvent
import app.live.core.wish.data.mapper.toPanelItems
import app.live.core.wish.data.mapper.toRankUsers
import app.live.core.wish.helper.WishGiftHelper

/**
 * 愿望礼物面板
 *
 * 主播是可编辑：展示排行榜，可修改愿望礼物，可添加愿望礼物
 * 观众只能查看排行榜
 *
 */
class LiveWishGiftPanelDialog : BaseLiveBottomSheetDialog<DialogLiveWishGiftBinding>() {

    /**
     * Set by show() before the dialog is displayed; initView copies it into the view model, and it
     * applies nothing while null.
     */
    var mediator: LiveWishGiftViewModel.ViewModelArgs? = null

    /**
     * Created in initGiftsRecyclerView; every use below is null-safe, so those calls do nothing
     * while it is unset.
     */
    var mAdapter: LiveWishGiftPanelAdapter? = null

    var viewModel: LiveWishGiftViewModel? = null

    //愿望列表是否被修改过
    var isGiftsChanged: Boolean? = false

    override fun getViewBiding(): DialogLiveWishGiftBinding =
        DialogLiveWishGiftBinding.inflate(layoutInflater)

    override fun initView() {

        // The arguments are applied right away so that isAnchor and liveRoom are available to the
        // layout steps below and to getWishGifts.
        viewModel = ViewModelProvider(this).get(LiveWishGiftViewModel::class.java)
            .apply { mediator?.applyTo(this) }

        initBackground()
        initRankView()
        //当前是主播，调整排行榜标题的上边距
        changeAnchorLayout()
        //主播显示编辑
        binding?.viewLiveWishGiftEdit?.setVisible(viewModel?.isAnchor == true)

        initGiftsRecyclerView()
        initTitle()
    }

    private fun initRankView() {
        // Indices 0, 1 and 2 match the rank positions that refreshRankView later passes to
        // setData.
        binding?.viewLiveWishGiftRankFirst?.initRankView(0, R.drawable.ic_live_wish_gift_rank_first)
        binding?.viewLiveWishGiftRankSecond?.initRankView(
            1,
            R.drawable.ic_live_wish_gift_rank_second
        )
        binding?.viewLiveWishGiftRankThird?.initRankView(2, R.drawable.ic_live_wish_gift_rank_third)
    }

    private fun initTitle() {
        binding?.tvLiveWishGiftTitle?.text = if (viewModel?.isAnchor == true) {
            ResourceUtils.getString(R.string.live_wish_gift_title_anchor)
        } else {
            ResourceUtils.getString(R.string.live_wish_gift_title_audience)
        }
    }

    private fun initBackground() {
        // Solid black background with two corners rounded by 10dp and the other two left square.
        binding?.root?.background = DrawableCreator.Builder()
            .setSolidColor(Color.BLACK)
            .setCornersRadius(0f, 0f, ResourceUtils.dp(10f).toFloat(), ResourceUtils.dp(10f).toFloat())
            .build()
    }

    /**
     * Shows either the normal or the editable view group, never both, swaps the description text,
     * and hides the edit button while editing; the adapter is told the new state too, and
     * ItemClickListener and handleDialogDismiss read its isEditMode.
     */
    private fun changeEditState(isEditable: Boolean) {
        binding?.groupLiveWishGiftNormal?.let { it.setVisible(!isEditable) }
        binding?.groupLiveWishGiftEditable?.let { it.setVisible(isEditable) }

        binding?.tvLiveWishGiftTitleDescription?.text = ResourceUtils.getString(
            if (isEditable) R.string.live_wish_gift_title_description_edit_mode else R.string.live_wish_gift_title_description)

        binding?.viewLiveWishGiftEdit?.let { it.setVisible(!isEditable) }

        mAdapter?.changeEditState(isEditable)
    }

    //主播时调整排行榜标题的上边距
    private fun changeAnchorLayout() {
        if (viewModel?.isAnchor == true) {
            var layoutParams =
                binding?.tvLiveWishGiftRankTitle?.layoutParams as? ViewGroup.MarginLayoutParams
            // setMargins also sets the left, right and bottom margins to zero, so only a 210dp top
            // margin remains.
            layoutParams?.setMargins(0, ResourceUtils.dp(210f), 0, 0)
            binding?.tvLiveWishGiftRankTitle?.layoutParams = layoutParams
        }
    }

    private fun initGiftsRecyclerView() {
        binding?.rvLiveWishGift?.let {
            // The span count equals WISH_GIFT_LIST_MAX_COUNT, so all three slots sit in one row.
            it.layoutManager = GridLayoutManager(it.context, WISH_GIFT_LIST_MAX_COUNT)
            mAdapter = LiveWishGiftPanelAdapter(viewModel)
            it.adapter = mAdapter
        }
    }

    override fun initData() {
        getWishGifts()
    }

    private fun getWishGifts() {
        val viewModel = viewModel ?: return
        // Observes the result with this dialog as lifecycle owner; a null result is skipped,
        // responses of any other type are ignored, and each call registers a fresh observer,
        // including calls from long-connection events.
        viewModel.getSelectedWishGifts(viewModel.liveRoom?.roomId)
            ?.observe(this, { response: Any? ->
                if (response is LiveWishGiftResponse) {
                    refreshWishGiftsList(response)
                    refreshRankView(response)
                }
            })
    }

    private fun refreshWishGiftsList(response: LiveWishGiftResponse) {
        val items = response.toPanelItems()
        // A mutable copy is handed to the adapter so that deleteGift and handleWishGiftAdd can
        // later change its data in place.
        mAdapter?.setNewData(items?.toMutableList())
    }

    private fun refreshRankView(response: LiveWishGiftResponse) {
        val rankUsers = response.toRankUsers()
        LogUtils.i("LiveWishGift", "refreshRankView users:${rankUsers}")
        binding?.viewLiveWishGiftRankFirst?.setData(rankUsers, 0)
        binding?.viewLiveWishGiftRankSecond?.setData(rankUsers, 1)
        binding?.viewLiveWishGiftRankThird?.setData(rankUsers, 2)
    }

    //按名次填充排行榜头像、分数和用户
    private fun LiveWishGiftRankView.setData(users: List<LiveWishGiftUser?>?, rank: Int) {
        // rank is zero-based. When users is null or has no entry at that index, the view is
        // cleared to an empty avatar, an empty score and user id 0. Example: with two users, rank
        // 2 gives the cleared state. A null entry at a valid index still takes this branch and
        // yields empty strings and a null id.
        if (users != null && users.size > rank) {
            val avatarUrls = users[rank]?.avatarUrls
            val score = users[rank]?.score
            setAvatar(if (avatarUrls == null) "" else WishGiftHelper.getAvatarUrl(avatarUrls))
            setScore(if (score == null) "" else WishGiftHelper.formatScore(score))
            setData(users[rank]?.mId, "")
            return
        }
        setAvatar("")
        setScore("")
        setData(0L, "")
    }

    /**
     * The touch listener below returns false without calling performClick, hence the suppression.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        binding?.viewLiveWishGiftEdit?.setOnClick {
            //可编辑状态
            changeEditState(true)
        }

        binding?.btnLiveWishGiftSave?.setOnClick {
            // Edit mode is left before the grid is sent; the response only refreshes the ranking,
            // so the grid keeps showing the local edits.
            changeEditState(false)
            updateWishGifts()
        }

        // Item listeners are attached only if the adapter already exists at this point.
        mAdapter?.let {

            it.setOnItemClickListener(
                ItemClickListener(
                    it, this)
            )

            it.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    //删除 礼物
                    R.id.tv_live_wish_gift_panel_item_delete -> {
                        handleGiftDelete(adapter, position)
                    }
                    //举办礼物
                    R.id.tv_live_wish_gift_panel_submit -> {
                        // position indexes the adapter's data; the panel is dismissed right after
                        // the submit call.
                        submitGift((adapter as? LiveWishGiftPanelAdapter)?.data?.get(position))
                        dismiss()
                    }
                }
            }
        }

        // Every ACTION_DOWN on the window's decor view runs the dismiss logic; returning false
        // leaves the event to normal handling.
        dialog?.window?.decorView?.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                //处理dialog消失事件
                handleDialogDismiss()
            }
            false
        }
    }

    private fun submitGift(entity: LiveWishGiftPanelAdapter.PanelItemEntity?) {
        // Sends the slot's gift with a count of 1; a null entity passes a null gift.
        WishGiftHelper.submit(
            activity,
            entity?.gift,
            viewModel?.isAnchor,
            1,
            viewModel?.liveUserWalletViewModel,
            viewModel?.userRoomActionViewModel,
            viewModel?.liveRoom
        )
    }

    /**
     * Builds one config of configId, id and expectedValue for each entry that has a gift, keeping
     * grid order. Example: a grid of [gift A, gift B, slot with no gift] sends two configs.
     */
    private fun updateWishGifts() {
        val viewModel = viewModel ?: return
        //目前是修改礼物列表
        val wishGifts: MutableList<LiveWishGiftConfig> = ArrayList()
        mAdapter?.data?.forEach {
            if (it != null) {
                val gift = it.gift
                if (gift != null) {
                    val item = LiveWishGiftConfig(
                        gift.configId,
                        gift.id,
                        gift.expectedValue
                    )
                    wishGifts.add(item)
                }
            }
        }

        LogUtils.i("LiveWishGift","submit :${wishGifts.toTypedArray().contentToString()}")

        viewModel.updateWishGifts(viewModel.liveRoom?.roomId, wishGifts)
            ?.observe(this, { response: Any? ->
                if (response is LiveWishGiftResponse) {
                    refreshRankView(response)
                }
            })
    }

    private fun deleteGift(position: Int) {
        // The entry is removed from the adapter's own list. The list is then padded with type 1
        // entries back up to WISH_GIFT_LIST_MAX_COUNT. Example: three entries with index 0 deleted
        // leave two, so leftCount is 1 and one empty slot is added at the end; the remaining gifts
        // shift left.
        mAdapter?.data?.removeAt(position)
        val count = mAdapter?.data?.size ?: 0
        if (count < WISH_GIFT_LIST_MAX_COUNT) {
            //添加一个空的
            val leftCount = WISH_GIFT_LIST_MAX_COUNT - (mAdapter?.data?.size ?: 0)
            for (i in 0 until leftCount) {
                // 1：空位
                mAdapter?.data?.add(LiveWishGiftPanelAdapter.PanelItemEntity(1))
            }
        }

        // Giving the adapter a copy of its own data makes it rebind every cell after the in-place
        // edits.
        mAdapter?.setNewData(mAdapter?.data?.toMutableList())

        //标记已经被修改过了，防止误点返回导致数据更改
        onGiftsChanged()
    }

    private fun handleGiftDelete(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val item = (adapter as? LiveWishGiftPanelAdapter)?.data?.get(position)
        // A null item, a null gift or an actualValue of 0 counts as no value and is deleted
        // without asking.
        val hasValue = (item?.gift?.actualValue ?: 0L) > 0L

        //有价值，则提示
        if (hasValue) {
            val builder = LiveGiftCommonDialog.Builder()
                .apply {
                    setDescription(
                        ResourceUtils.getString(R.string.live_wish_gift_panel_delete_gift_content))
                    setNegativeText(
                        ResourceUtils.getString(R.string.live_wish_gift_panel_edit_exit_cancel))
                    setPositiveText(
                        ResourceUtils.getString(R.string.live_wish_gift_panel_delete_gift_confirm))
                    // Deletion runs only from this negative listener, so nothing is removed until
                    // that button is pressed.
                    this.setNegativeListener {
                        deleteGift(position)
                    }

                    setCancelable(false)
                }
            val dialog = builder.build().apply {
                isCancelable = false
                // With a null activity no confirmation dialog is shown, and the gift stays in
                // place.
                this@LiveWishGiftPanelDialog.activity?.supportFragmentManager?.let { show(it, "") }
            }
        } else {
            deleteGift(position)
        }
    }

    /**
     * 处理dialog消失
     * @return consumed 是否消费了事件
     */
    private fun handleDialogDismiss(): Boolean {
        // Returns true only when the confirmation dialog is shown. Every other branch dismisses
        // the panel and returns false: not in edit mode (including a null adapter), or in edit
        // mode with isGiftsChanged false. A null isGiftsChanged also leads to the prompt.
        if (mAdapter?.isEditMode == true) {
            //没有修改过礼物列表
            if (isGiftsChanged == false) {
                dismiss()
            } else {
                val builder = LiveGiftCommonDialog.Builder()
                    .apply {
                        setTitle(
                            ResourceUtils.getString(R.string.live_wish_gift_panel_edit_exit_title))
                        setDescription(
                            ResourceUtils.getString(R.string.live_wish_gift_panel_edit_exit_content))
                        setNegativeText(
                            ResourceUtils.getString(R.string.live_wish_gift_panel_edit_exit_cancel))
                        setPositiveText(
                            ResourceUtils.getString(R.string.live_wish_gift_panel_edit_exit_confirm))
                        this.setNegativeListener {
                            // Dismissing here drops the unsaved edits, because the grid is sent
                            // only from the save button.
                            dismiss()
                        }
                        setCancelable(false)
                    }
                val dialog = builder.build().apply {
                    isCancelable = false
                    this@LiveWishGiftPanelDialog.activity?.supportFragmentManager?.let { show(it, "") }
                }
                return true
            }
        } else {
            dismiss()
        }
        return false
    }

    /**
     * Marks the list as edited and enables the save button.
     */
    fun onGiftsChanged() {
        isGiftsChanged = true
        binding?.btnLiveWishGiftSave?.isEnabled = true
    }

    private fun handleWishGiftAdd(event: LiveWishGiftAddEvent) {
        LogUtils.i("LiveWishGift", "onEventMainThread ,gift name :${event.gift?.name} , gift expected value: ${event.expectedValue}")
        // Replaces the first empty slot (type 1) with the new gift. Example: [A, empty, empty]
        // puts the new gift at index 1. When there is no empty slot, indexOfFirst gives -1 and the
        // event is dropped; with a null adapter the index falls back to 0 and the calls below do
        // nothing.
        val insertIndex = mAdapter?.data?.indexOfFirst {
            //移除空的，加上一条数据
            it.type == 1
        } ?: 0
        if (insertIndex < 0) return
        mAdapter?.data?.removeAt(insertIndex)

        mAdapter?.data?.add(
            insertIndex, LiveWishGiftPanelAdapter.PanelItemEntity(
                // 0：愿望礼物
                0,
                WishGift().apply {
                    expectedValue = event.expectedValue
                    id = event.gift?.id
                    name = event.gift?.name
                    icon_urls = event.gift?.icon_urls
                    iconUrl = event.gift?.iconUrl
                    // Null gift fields fall back to coin 0, coinType 0 and discountCoin -1.
                    coin = event.gift?.coin ?: 0L
                    coinType = event.gift?.coinType ?: 0
                    coinDesc = event.gift?.coinDesc ?: null
                    discountCoin = event.gift?.discountCoin ?: -1L
                },
            )
        )

        mAdapter?.setNewData(mAdapter?.data?.toMutableList())
    }

    override fun onEventMainThread(event: Any?) {
        super.onEventMainThread(event)
        // onGiftsChanged runs even when handleWishGiftAdd dropped the event because no slot was
        // free.
        if (event is LiveWishGiftAddEvent) {
            handleWishGiftAdd(event)
            onGiftsChanged()
        } else if(event is LiveWishGiftLongConnectionAction) {
            //收到长链事件后，刷新列表
            getWishGifts()
        }
    }

    override fun onKeyEvent(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        //监听android物理按键返回键，保留 KEYCODE_BACK
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            val consumed = handleDialogDismiss()
            //处理dialog消失事件
            if (consumed) {
                return true
            }
        }
        return super.onKeyEvent(dialog, keyCode, event)
    }

    companion object {

        @JvmStatic
        fun show(activity: FragmentActivity?, mediatorContext: LiveBottomPlayViewModel?) {
            // A null mediatorContext leaves every argument null. The arguments must be set here,
            // because initView reads mediator.
            LiveWishGiftPanelDialog().apply {
                this.activity = activity
                this.mediator = LiveWishGiftViewModel.ViewModelArgs().also {
                    it.setLiveRoom(mediatorContext?.liveRoom)
                    it.setLiveUserWalletViewModel2(mediatorContext?.liveUserWalletViewModel)
                    it.setUserRoomActionViewModel2(mediatorContext?.userRoomActionViewModel)
                    it.setFrom2(mediatorContext?.from)
                    it.setIsAnchor(mediatorContext?.isAnchor)
                }
            }.also {
                // Shown anchored to the bottom of the screen.
                LiveBottomEnterDlg.showImp(it, Gravity.BOTTOM, false)
            }
        }

        //愿望礼物 最大支持的礼物数量
        const val WISH_GIFT_LIST_MAX_COUNT = 3
    }
}
