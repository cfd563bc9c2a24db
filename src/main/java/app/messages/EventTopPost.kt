/*
 * Event carrying a post together with an integer type.
 */
package app.messages

import cn.galbelor.zuiyouLite.data.post.PostDataBean

data class EventTopPost(
    val post: PostDataBean,
    val type: Int,
)
