/*
 * Binds a list mixing section title rows (type 0) with muted-user rows (type 1), each user row
 * showing an avatar, an optional avatar frame, a name, and the mute time with the user's cocoId.
 * onCreateViewHolder styles and click-registers the cancel button once per user-row holder.
 * convert then fills in each item's fields through the private helpers, so nothing item-specific
 * is decided at holder creation.
 */
package cn.galbelor.live.roommanage.adapter

import cn.galbelor.live.utils.addOnClickListener
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.galbelor.live.R
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import util.StringUtils
import app.shared.live.roommanage.model.MutedUserItem
import app.live.core.utils.ImageBinder
import cn.galbelor.live.utils.ResourceUtils
import cn.galbelor.live.utils.ViewUtils
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import java.util.Date

class LiveMuteListAdapter :
    BaseMultiItemQuickAdapter<MutedUserItem, BaseViewHolder>(null) {

    /**
     * Type 0 uses the shared title layout and type 1 the muted-user row; items of any other type
     * have no layout registered here.
     */
    init {
        addItemType(0, R.layout.item_live_room_manage_title)
        addItemType(1, R.layout.item_live_mute)
    }

    /**
     * The default avatar drawable serves as both placeholder and error image, and the result is
     * circle-cropped.
     */
    private fun handleAvatar(data: LiveUserSimpleInfo?, helper: BaseViewHolder?) {
        helper?.getView<ImageView>(R.id.iv_live_mute_avatar)?.let {
            ImageBinder.loadWithOptions(
                it, data?.avatar, RequestOptions().placeholder(R.mipmap.default_image_avatar)
                    .error(R.mipmap.default_image_avatar).circleCrop()
            )
        }
    }

    /**
     * Shows the frame view only when the user has an srAvatarModel, then loads that model's avatar
     * into it.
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

            // Padding is reset to 0 when there is no border, so a recycled row that had a border
            // doesn't keep the 7.5dp inset.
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
            // INVISIBLE rather than GONE keeps the frame's space, so the avatar and text don't
            // shift between rows with and without a frame.
            frameImageView?.let {
                it.visibility = View.INVISIBLE
            }
        }
    }

    private fun handleName(helper: BaseViewHolder?, data: LiveUserSimpleInfo?) {
        helper?.setText(R.id.tv_live_mute_name, data?.name ?: "")
    }

    /**
     * Formats the stored mute timestamp as minutes precision and appends the user's cocoId in
     * parentheses.
     */
    private fun handleTime(helper: BaseViewHolder?, item: MutedUserItem?) {

        val sf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val date = Date()
        // The timestamp is treated as seconds and scaled to milliseconds, e.g. 1,000 becomes
        // 1,000,000 ms; a missing briefInfo or timestamp falls back to 0, the epoch.
        date.time = (item?.briefInfo?.mutedTimeStamp
            ?.takeIf { item?.briefInfo != null } ?: 0) * 1000
        val formatTime = sf.format(date)
        helper?.setText(R.id.tv_live_mute_time, "$formatTime (${item?.userInfo?.cocoId})")
    }

    /**
     * Only types 0 and 1 bind anything; a row of any other type is left as inflated.
     */
    override fun convert(helper: BaseViewHolder, item: MutedUserItem) {
        when (item?.itemType.takeIf { item != null }) {
            0 -> {
                helper?.setText(R.id.tv_live_room_manage_title, item?.title)
            }
            1 -> {
                handleAvatar(item?.user, helper)
                handleAvatarFrame(helper, item?.user)
                handleName(helper, item?.user)
                handleTime(helper, item)
            }
        }
    }

    /**
     * Work that doesn't depend on the item is done here, once per holder, rather than on every
     * bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        if (viewType == 1) {
            val muteCancelTv = holder.getView<View>(R.id.iv_live_mute_cancel)
            // The cancel button gets a horizontal two-color gradient with 3dp rounded corners.
            muteCancelTv?.background = DrawableCreator.Builder().setGradientAngle(0)
                .setGradientColor(Color.parseColor("#54F15C"), Color.parseColor("#00EA89"))
                .setCornersRadius(ResourceUtils.dpToPx(3f).toFloat())
                .build()
            // Registering the cancel view here lets the screen that owns the adapter react to a
            // tap on a specific row's cancel button.
            holder.addOnClickListener(R.id.iv_live_mute_cancel)
        }
        return holder
    }
}
