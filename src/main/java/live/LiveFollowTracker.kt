package live

import analytics2.StatLogger
import cn.galbelor.base.BaseApplication

/**
 * Records a follow made from a live author's avatar on a feed post: the room, the followed member,
 * the viewer, and the post and topic it was shown on.
 */
object LiveFollowTracker {

    fun trackFollow(roomId: Long, memberId: Long, userId: Long, postId: Long, topicId: Long) {
        val data = HashMap<String, Any>()
        data["room_id"] = roomId
        data["mid"] = memberId
        data["uid"] = userId
        data["pid"] = postId
        data["tid"] = topicId
        StatLogger.statWithContext(BaseApplication.getAppContext(), "follow", "live", "post", data)
    }
}
