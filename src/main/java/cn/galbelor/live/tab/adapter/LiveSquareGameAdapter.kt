/*
 * Binds each game entry to a Fresco image view. It shows a placeholder drawable until the image at
 * the item's URL loads. The image is registered for child clicks, so taps reach whatever
 * child-click listener the host sets on this adapter.
 */
package cn.galbelor.live.tab.adapter

import cn.galbelor.live.utils.addOnClickListener
import cn.galbelor.live.R
import cn.galbelor.live.tab.model.LiveSquareGameModel.GameModel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

import com.facebook.drawee.backends.pipeline.Fresco

class LiveSquareGameAdapter : BaseQuickAdapter<GameModel, BaseViewHolder>(R.layout.item_live_square_single_game) {

    override fun convert(helper: BaseViewHolder, item: GameModel) {
        val gameIcon: SimpleDraweeView = helper.getView(R.id.game_entrance_image)
        val hierarchy = gameIcon.hierarchy

        hierarchy.setPlaceholderImage(R.drawable.live_img_place_holder)
        gameIcon.controller = Fresco.newDraweeControllerBuilder().setUri(item.img).build()
        helper.addOnClickListener(R.id.game_entrance_image)
    }
}
