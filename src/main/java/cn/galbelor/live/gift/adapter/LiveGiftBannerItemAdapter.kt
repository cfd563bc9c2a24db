/*
 * Supplies the pages of a gift banner carousel. Each page is built in code as an image view with 4
 * dp rounded corners that fills the page and stretches its image, then loaded from the banner's
 * image field through ImageBinder.
 */
package cn.galbelor.live.gift.adapter

import android.view.ViewGroup
import android.widget.ImageView

import cn.galbelor.live.gift.model.LiveGiftBanner

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.youth.banner.adapter.BannerAdapter

import app.live.core.utils.ImageBinder
import cn.galbelor.live.utils.ResourceUtils

class LiveGiftBannerItemAdapter(list: List<LiveGiftBanner?>) :
    BannerAdapter<LiveGiftBanner, BaseViewHolder?>(list) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val imageView = ShapeableImageView(parent.context)
        // Copies the view's current shape model and overrides only the corner size, converted from
        // dp to pixels.
        imageView.shapeAppearanceModel = imageView.shapeAppearanceModel.toBuilder()
            .setAllCornerSizes(
                ResourceUtils.dp2px(4f).toFloat()
            ).build()
        val viewHolder =
            BaseViewHolder(imageView)
        val layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.layoutParams = layoutParams
        return viewHolder
    }

    override fun onBindView(holder: BaseViewHolder?, data: LiveGiftBanner?, position: Int, size: Int) {
        // The cast relies on onCreateHolder having made the item view an ImageView.
        ImageBinder.load(holder?.itemView as ImageView, data?.image)
    }
}
