/*
 * Binds LiveSquareItem rows into cells of the recommendation grid. When the item view carries no
 * tag under VIEW_TAG_SETUP, convert first resizes the cell and restyles its title, heat and
 * room-label text sizes and margins. It then fills in the heat, cover, corner badges, game icon
 * and labels from the item. showImageView is the shared helper for optional images: it loads the
 * image when a URL is present, or clears and hides the view otherwise. An item with subType 1
 * shows its location info as the title and hides the heat group.
 */
package cn.galbelor.live.ui.views.recommend.adapter

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import cn.galbelor.live.R
import cn.galbelor.live.net.data.LiveSquareItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.request.RequestOptions
import app.live.core.utils.ImageBinder
import cn.galbelor.live.utils.ResourceUtils
import cn.galbelor.live.utils.setVisible
import base.common.live.utils.NumberFormatUtils

class RecommendLiveAdapter : BaseQuickAdapter<LiveSquareItem, BaseViewHolder>(R.layout.view_live_square_item) {

    companion object {
        /**
         * Tag key checked on each item view to decide whether the layout adjustments in convert
         * still need applying.
         */
        private const val VIEW_TAG_SETUP = 33
    }

    private var layoutSize = 0

    /**
     * An image view with an empty or null URL is cleared before hiding, so a recycled holder does
     * not keep a previous item's image.
     */
    private fun showImageView(imgUrl: String?, helper: BaseViewHolder, @IdRes imgViewId: Int) {
        val sdv = helper.getView<ImageView>(imgViewId)
        if (!imgUrl.isNullOrEmpty()) {
            sdv?.setVisible(true)
            sdv?.let {
                ImageBinder.loadImage(it, imgUrl)
            }
        } else {
            sdv?.setImageDrawable(null)
            sdv?.setVisible(false)
        }
    }

    override fun convert(helper: BaseViewHolder, item: LiveSquareItem) {
        if (helper == null || item == null) {
            return
        }
        // A MATCH_PARENT width fills the grid cell, and WRAP_CONTENT lets the content set the
        // height.
        if (helper.itemView.getTag(VIEW_TAG_SETUP) == null) {
            helper.itemView.layoutParams?.let {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            val padding8 = ResourceUtils.dp(8f)
            val title = helper.getView<TextView>(R.id.label_title)
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            (title.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = padding8
                leftMargin = padding8
            }

            val heat = helper.getView<TextView>(R.id.label_live_heat)
            heat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            (heat.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = padding8
                rightMargin = padding8
            }

            val roomLabel = helper.getView<TextView>(R.id.room_label_text)
            roomLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            (roomLabel.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = padding8
                leftMargin = padding8
                height = ResourceUtils.dp(20f)
            }
        }

        // A heat value of zero or below is shown as the literal "0". For example, heat -5 gives
        // "0", while positive values go through NumberFormatUtils.
        helper.setText(R.id.label_live_heat, if (item.heat > 0) NumberFormatUtils.format(item.heat) else "0")

        val sdvLiveRoomCover = helper.getView<ImageView>(R.id.image_live_room_cover)
        sdvLiveRoomCover?.let {
            // The default picture serves both as the placeholder while loading and as the fallback
            // on failure.
            ImageBinder.loadImageWithOptions(
                it,
                item.coverUrl,
                RequestOptions()
                    .placeholder(R.mipmap.pic_live_default)
                    .error(R.mipmap.pic_live_default)
            )
        }

        // A badge URL is passed on only when the corner exists, is switched on and has a non-empty
        // URL. For example, on=true with img_url "" gives null, and the badge is hidden.
        val leftUrl = if (item.leftCorner?.on == true && item.leftCorner?.img_url?.isNotEmpty() == true) {
            item.leftCorner?.img_url
        } else {
            null
        }
        showImageView(leftUrl, helper, R.id.sdv_left_corner)

        val rightUrl = if (item.rightCorner?.on == true && item.rightCorner?.img_url?.isNotEmpty() == true) {
            item.rightCorner?.img_url
        } else {
            null
        }
        showImageView(rightUrl, helper, R.id.sdv_right_corner)

        showImageView(item.gameInfo?.icon, helper, R.id.sdv_game_icon)
        // The extra room info block is hidden for every item in this grid.
        helper.setVisible(R.id.extra_room_info, false)
        helper.setText(R.id.room_label_text, item.title)

        // For subType 1, the title shows locationInfo and the heat group is hidden. Any other
        // subType shows the user's name and the heat.
        if (item.subType == 1) {
            helper.setVisible(R.id.group_live_heat, false)
            helper.setText(R.id.label_title, item.locationInfo)
        } else {
            helper.setVisible(R.id.group_live_heat, true)
            helper.setText(R.id.label_title, item.user.name)
        }
    }
}
