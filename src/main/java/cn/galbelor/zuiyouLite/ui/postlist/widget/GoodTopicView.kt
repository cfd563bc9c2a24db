/*
 * Inflates a topic card layout into a LinearLayout and fills it from a TopicInfoBean: the cover
 * image, the name with a "#" prefix, the formatted post count and the fan count. Tapping the card
 * opens the topic detail screen and then posts a TopicClickEvent on the default EventBus.
 */
package cn.galbelor.zuiyouLite.ui.postlist.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean
import cn.galbelor.zuiyouLite.databinding.LayoutPostDetailGoodTopicBinding
import cn.galbelor.zuiyouLite.ui.topic.TopicDetailActivity
import event.TopicClickEvent
import app.image3.ImageSources
import org.greenrobot.eventbus.EventBus
import app.resource.StringResources
import sg.selsavik.R
import util.CountFormatter

class GoodTopicView @JvmOverloads constructor(
    context: Context
) : LinearLayout(context) {

    lateinit var binding: LayoutPostDetailGoodTopicBinding

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_post_detail_good_topic, this)
        binding = LayoutPostDetailGoodTopicBinding.bind(inflate)
    }

    fun setData(topic: TopicInfoBean) {
        binding.cover.setWebImage(ImageSources.createTopicCoverSource(topic.topicCoverID, false))
        binding.name.text = "#${topic.topicName}"
        // The listener captures this topic, so each later setData call replaces the earlier
        // target. The 0L and "search" arguments are fixed for every card.
        binding.root.setOnClickListener {
            TopicDetailActivity.openTopicDetail(context, topic, topic.topicID, 0L, "search")
            EventBus.getDefault().post(TopicClickEvent())
        }
        // postCount is widened to Long before formatting, while fansCount is passed to the
        // formatter as it is.
        binding.postsCount.text = "${CountFormatter.format(topic.postCount.toLong())} ${StringResources.getString(R.string.posts)}"
        binding.fansCount.text = "${CountFormatter.format(topic.fansCount)} ${topic.fansName}"
    }
}
