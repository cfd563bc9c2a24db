/*
 * Shows a mutable list of string pairs as rows of the item_live_wish_gift_play layout through
 * BaseQuickAdapter, one row per pair.
 */
package cn.galbelor.live.ui.adapter

import android.widget.ImageView

import cn.galbelor.live.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.live.core.utils.ImageBinder

class LiveBottomPlayAdapter(list:MutableList<Pair<String,String?>>) :
    BaseQuickAdapter<Pair<String,String?>, BaseViewHolder>(R.layout.item_live_wish_gift_play, list) {
    public override fun convert(helper: BaseViewHolder, item: Pair<String, String?>) {
        // The nullable second value becomes the row's label text.
        helper?.setText(R.id.tv_live_wish_gift_play_item, item?.second)
        // The first value goes to ImageBinder to load into the row's image.
        helper?.getView<ImageView>(R.id.iv_live_wish_gift_play_item)
            ?.let { ImageBinder.loadImage(it, item?.first) }
    }
}
