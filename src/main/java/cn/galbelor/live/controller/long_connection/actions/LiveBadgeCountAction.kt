package cn.galbelor.live.controller.long_connection.actions

import cn.galbelor.live.net.data.LiveNoviceTaskModel
import com.google.gson.annotations.SerializedName

/**
 * 直播间有新消息 action
 */
class LiveBadgeCountAction(
        @SerializedName("novice_task") val noviceTask: LiveNoviceTaskModel
) : UserAction()
