/*
 * Feed entry of type 3 with an optional topic list, null by default.
 */
package feeditems

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean

class TopicListItem(
    val topicList: List<TopicInfoBean>? = null
) : FeedItem() {
    companion object {
        const val VIEW_TYPE = 3
    }

    override val type: Int
        get() = VIEW_TYPE
}
