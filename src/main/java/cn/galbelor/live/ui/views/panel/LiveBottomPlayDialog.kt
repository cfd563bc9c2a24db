/*
 * Shows a bottom sheet that lists room play entries in a four-column grid. show() gets a
 * LiveBottomPlayViewModel scoped to the host activity and copies the room, the wallet and action
 * view models, from and isAnchor into it before showing the sheet. Tapping the first entry closes
 * the sheet and passes that same view model to LiveWishGiftPanelDialog, which then sees the state
 * stored here. The entry list is filled in the initializer, so it is ready when initView binds it.
 */
package cn.galbelor.live.ui.views.panel

import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import common.live.core.room.LiveRoom
import cn.galbelor.live.utils.ResourceUtils
import app.live.core.util.image.source.ResourceUri
import cn.galbelor.live.R
import cn.galbelor.live.common.app.BaseLiveBottomSheetDialog
import cn.galbelor.live.databinding.DialogLiveBottomPlayBinding
import cn.galbelor.live.ui.adapter.LiveBottomPlayAdapter
import cn.galbelor.live.ui.view_model.LiveBottomPlayViewModel
import cn.galbelor.live.ui.view_model.LiveUserWalletViewModel
import cn.galbelor.live.ui.view_model.UserRoomActionViewModel
import cn.galbelor.live.wish.fragment.LiveWishGiftPanelDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.noober.background.drawable.DrawableCreator

/**
 * @Name: LiveBottomPlayDialog
 * @Description:直播更多点击的弹窗
 */
class LiveBottomPlayDialog : BaseLiveBottomSheetDialog<DialogLiveBottomPlayBinding>() {
    /**
     * Scoped to the activity, so other fragments of that activity get the same instance. It stays
     * null when show() gets no activity.
     */
    var viewModel: LiveBottomPlayViewModel? = null

    companion object {
        @JvmStatic
        fun show(
            activity: FragmentActivity?,
            liveRoom: LiveRoom?,
            liveUserWalletViewModel: LiveUserWalletViewModel?,
            userRoomActionViewModel: UserRoomActionViewModel?,
            from: String?,
            isAnchor: Boolean?,
        ) {
            val dialog = LiveBottomPlayDialog()
            activity?.let {
                dialog.viewModel = ViewModelProvider(it).get(LiveBottomPlayViewModel::class.java)
            }
            dialog.activity = activity
            // This block runs only when a view model was obtained. With a null activity, these
            // arguments are dropped.
            dialog.viewModel?.run {
                this.liveRoom = liveRoom
                this.liveUserWalletViewModel = liveUserWalletViewModel
                this.userRoomActionViewModel = userRoomActionViewModel
                this.from = from
                this.isAnchor = isAnchor
            }
            showImp(dialog, false)
        }
    }

    private fun initBackground() {
        // Uses a white fill and rounds two corners by 10dp, leaving the other two square.
        binding?.root?.background = DrawableCreator.Builder()
            .setSolidColor(Color.WHITE)
            .setCornersRadius(
                0f,
                0f,
                ResourceUtils.dpToPx(10f).toFloat(),
                ResourceUtils.dpToPx(10f).toFloat(),
            )
            .build()
    }

    override fun getViewBiding(): DialogLiveBottomPlayBinding {
        return DialogLiveBottomPlayBinding.inflate(layoutInflater)
    }

    override fun initView() {
        initBackground()
        binding?.rvLiveWishGiftPlay?.run {
            this.itemAnimator = null
            this.setHasFixedSize(true)
            this.layoutManager = GridLayoutManager(context, 4)
            val adapter = LiveBottomPlayAdapter(data)
            // Only position 0, the wish gift entry added in init, reacts to a tap. The sheet is
            // dismissed before the wish panel opens.
            adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
                if (position == 0) {
                    dismiss()
                    LiveWishGiftPanelDialog.show(activity, viewModel)
                }
            }
            this.adapter = adapter
        }
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    /**
     * Each pair holds an icon resource URI string and a label that may be null.
     */
    val data = mutableListOf<Pair<String, String?>>()

    init {
        data.add(
                ResourceUri.fromResId(R.drawable.ic_live_play_wish_gift).toString() to
                        ResourceUtils.getString(R.string.live_bottom_play_wish_gift)
        )
    }
}
