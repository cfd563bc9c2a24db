/*
 * Renders LiveVideoConfigModel entries in the item_publish_video_config layout, where one text
 * view shows the name and selection state and has a click listener attached.
 */
package cn.galbelor.live.video.quality.adapter

import cn.galbelor.live.utils.addOnClickListener
import android.widget.TextView

import cn.galbelor.live.R
import cn.galbelor.live.video.quality.model.LiveVideoConfigModel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PublishVideoConfigAdapter
    : BaseQuickAdapter<LiveVideoConfigModel, BaseViewHolder>(R.layout.item_publish_video_config) {

    override fun convert(helper: BaseViewHolder, item: LiveVideoConfigModel) {
        val tv_video_quality = helper.getView<TextView>(R.id.tv_video_quality)
        tv_video_quality.text = item.name
        // isSelected is set on every bind, not only when true, so a recycled row never keeps an
        // earlier item's selection.
        tv_video_quality.isSelected = item.selected
        helper.addOnClickListener(R.id.tv_video_quality)

    }
}
