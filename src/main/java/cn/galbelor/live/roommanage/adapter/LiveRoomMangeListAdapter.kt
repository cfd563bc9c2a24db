/*
 * Binds the room-manager list, where type 0 is a section title, type 1 a current manager and type
 * 2 a non-manager user who can be promoted. Both user types share one layout, and the item type
 * decides which badge and which action button are visible. Buttons get their backgrounds once in
 * onCreateViewHolder. convert routes each item to bindViewHolder with the matching user object,
 * and the helpers run in a fixed order because the level icon's margin depends on visibilities set
 * earlier. The fragment supplies the visitor avatar.
 */
package cn.galbelor.live.roommanage.adapter

import cn.galbelor.live.utils.addOnClickListener
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.galbelor.live.R
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import cn.galbelor.live.roommanage.fragment.LiveRoomManageFragment
import cn.galbelor.live.ui.widgets.LiveMedalViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import util.StringUtils
import common.live.core.bridge.ApiClient
import app.shared.live.roommanage.model.RoomManagerItem
import app.live.core.utils.ImageBinder
import cn.galbelor.live.utils.ResourceUtils
import cn.galbelor.live.utils.ViewUtils
import com.bumptech.glide.request.RequestOptions

class LiveRoomMangeListAdapter(
    val fragment: LiveRoomManageFragment?
) :
    BaseMultiItemQuickAdapter<RoomManagerItem, BaseViewHolder>(null) {

    /**
     * Types 1 and 2 inflate the same layout and differ only in what the bind helpers show or hide.
     */
    init {
        addItemType(0, R.layout.item_live_room_manage_title)
        addItemType(1, R.layout.item_live_room_manage)
        addItemType(2, R.layout.item_live_room_manage)
    }

    /**
     * handleLevel must run after handleManagerBadge and handleMedal, because it reads the
     * visibility those two set to choose its left margin.
     */
    private fun bindViewHolder(helper: BaseViewHolder?, data: LiveUserSimpleInfo?, itemType: Int?){
        handleNoble(data, helper)
        handleAvatar(data, helper)
        handleAvatarFrame(helper, data)
        handleName(helper, data)
        handleManagerBadge(helper, itemType)
        handleMedal(helper, data)
        handleLevel(helper, data)
        handleManagerButton(helper, itemType)
    }

    /**
     * The background is cleared for non-nobles so a recycled row doesn't keep a noble background.
     */
    private fun handleNoble(data: LiveUserSimpleInfo?, helper: BaseViewHolder?) {
        if (data?.isNoble() == true) {
            helper?.itemView?.setBackgroundResource(R.mipmap.bg_live_noble_audience_item)
        } else {
            helper?.itemView?.background = null
        }
    }

    private fun handleAvatar(data: LiveUserSimpleInfo?, helper: BaseViewHolder?) {
        // A user with mid 0 is treated as a visitor and gets the fragment's visitor avatar; a null
        // user falls to the else branch.
        if (data != null && data.mid == 0L) {
            //游客
            helper?.getView<ImageView>(R.id.iv_live_room_manage_avatar)?.let {
                ImageBinder.load(it, fragment?.visitorAvatar)
            }
        } else {
            helper?.getView<ImageView>(R.id.iv_live_room_manage_avatar)?.let {
                ImageBinder.loadWithOptions(
                    it,
                    data?.avatar,
                    RequestOptions().placeholder(R.mipmap.default_image_avatar)
                        .error(R.mipmap.default_image_avatar).circleCrop()
                )
            }
        }
    }

    /**
     * Shows a frame view when srAvatarModel is present and otherwise hides it as INVISIBLE,
     * keeping its space.
     */
    private fun handleAvatarFrame(helper: BaseViewHolder?, data: LiveUserSimpleInfo?) {

        var frameImageView: ImageView? = null
        helper?.let {
            frameImageView = it.getView(R.id.iv_frame)
        }
        if (data?.srAvatarModel != null) {
            frameImageView?.let {
                ViewUtils.setVisible(it, true)
            }
            // 7.5dp padding applies only when a border URL is present; otherwise it is reset to 0
            // for recycled rows.
            var padding = 0
            if (StringUtils.isNotEmpty(data?.srAvatarModel?.borderUrl)) {
                padding = ResourceUtils.dpToPx(7.5f)
            }
            frameImageView?.setPadding(
                padding, padding, padding, padding
            )
            frameImageView?.let {
                ImageBinder.load(
                    it, data.srAvatarModel?.avatar
                )
            }
        } else {
            frameImageView?.let {
                it.visibility = View.INVISIBLE
            }
        }
    }

    private fun handleName(helper: BaseViewHolder?, data: LiveUserSimpleInfo?) {
        helper?.setText(R.id.tv_live_room_manage_name, data?.name ?: "")
    }

    /**
     * The badge is visible only for type 1 (managers); any other or null type makes it GONE.
     */
    private fun handleManagerBadge(helper: BaseViewHolder?, itemType: Int?){
        helper?.setGone(R.id.iv_manager_badge, itemType.takeIf { it == 1 } == null)
    }

    private fun handleMedal(helper: BaseViewHolder?, data: LiveUserSimpleInfo?) {
        // Any exception while showing medals is caught and printed, so the rest of the row still
        // binds.
        try {
            val mediaInGrop = helper?.getView<LiveMedalViewGroup>(R.id.ll_medal_container)

            val epauletList = data?.live_epaulet_list
            if (!epauletList.isNullOrEmpty()) {
                mediaInGrop?.apply {
                    ViewUtils.setVisible(this, true)
                    setSizeRatio(ResourceUtils.dpToPx(16f), false)
                    showMedals(epauletList)
                }
            } else {
                mediaInGrop?.apply {
                    ViewUtils.setVisible(this, false)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The left margin is 4dp when the manager badge or the medal group is not GONE, and 0 when
     * both are GONE.
     */
    private fun handleLevel(helper: BaseViewHolder?, data: LiveUserSimpleInfo?) {
        val ivLevel = helper?.getView<ImageView>(R.id.iv_level)
        (ivLevel?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            val managerBadgeView = helper?.getView<View>(R.id.iv_manager_badge)
            val medalView =
                helper?.getView<View>(R.id.ll_medal_container)
            // A null badge view also counts as present, because the takeIf result is null either
            // way.
            val containEliteManager =
                managerBadgeView?.takeIf { managerBadgeView != null && it.visibility == View.GONE } == null
            val containMedal = medalView?.takeIf { medalView != null && it.visibility == View.GONE } == null
            // No gap before the level icon only when both the badge and the medals are gone
            var leftMargin = 0
            if (containEliteManager || containMedal) {
                leftMargin = ResourceUtils.dpToPx(4f)
            }
            it.leftMargin = leftMargin
            ivLevel?.layoutParams = it
        }
        // Level 0 hides the icon. A null level goes to the else branch and is checked as 0.
        if (data?.userLevel?.takeIf { data != null } == 0) {
            ivLevel?.let {
                ViewUtils.setVisible(it, false)
            }
        } else {
            // The icon is shown only if ApiClient reports one for this level, and hidden
            // otherwise.
            if (ApiClient.hasLevelIcon(data?.userLevel.takeIf { data != null } ?: 0)) {
                ivLevel?.let {
                    ViewUtils.setVisible(it, true)
                }

                ivLevel?.let {
                    // The icon map is keyed by the level as a string, e.g. level 12 looks up "12".
                    ImageBinder.load(it,
                        ApiClient.getLevelIconMap().get("${data?.userLevel?.takeIf { data != null }}" + ""))
                }

            } else {
                ivLevel?.let {
                    ViewUtils.setVisible(it, false)
                }
            }
        }

    }

    /**
     * The cancel button appears only for managers (type 1) and the set-manager button only for
     * type 2. Both ids are registered for clicks on every bind.
     */
    private fun handleManagerButton(helper: BaseViewHolder?, itemType: Int?) {
        helper?.setGone(
            R.id.iv_live_room_manage_cancel,
            itemType.takeIf { it == 1 } == null
        )

        helper?.setGone(
            R.id.iv_live_room_manage_set_manager,
            itemType.takeIf { it == 2 } == null
        )


        helper?.addOnClickListener(R.id.iv_live_room_manage_cancel, R.id.iv_live_room_manage_set_manager)
    }

    /**
     * Type 1 binds managerUser and type 2 binds normalUser; other types bind nothing.
     */
    override fun convert(helper: BaseViewHolder, item: RoomManagerItem) {
        when (item?.itemType.takeIf { item != null }) {
            0 -> {
                helper?.setText(R.id.tv_live_room_manage_title, item?.title)
            }
            1 -> {
                bindViewHolder(helper, item?.managerUser, item?.itemType)
            }

            2 -> {
                bindViewHolder(helper, item?.normalUser, item?.itemType)
            }
        }


    }

    /**
     * The button backgrounds are fixed per view type, so they are built once per holder here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)

        // Manager rows get a transparent cancel button with a 1dp outline and 3dp corners.
        if (viewType == 1) {
            val cancelTextView =
                holder.getView<View>(R.id.iv_live_room_manage_cancel)
            cancelTextView?.background = DrawableCreator.Builder()
                .setSolidColor(0)
                .setStrokeWidth(ResourceUtils.dpToPx(1f).toFloat())
                .setStrokeColor(Color.parseColor("#BABCBF"))
                .setCornersRadius(ResourceUtils.dpToPx(3f).toFloat())
                .build()
        }

        // Type 2 rows get a horizontal two-color gradient with 3dp corners on the set-manager
        // button.
        if (viewType == 2) {
            val setManagerTv =
                holder.getView<View>(R.id.iv_live_room_manage_set_manager)
            setManagerTv?.background = DrawableCreator.Builder().setGradientAngle(0)
                .setGradientColor(Color.parseColor("#54F15C"), Color.parseColor("#00EA89"))
                .setCornersRadius(ResourceUtils.dpToPx(3f).toFloat())
                .build()
        }
        return holder
    }
}
