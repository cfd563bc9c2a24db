package cn.galbelor.live.controller.long_connection.actions

import cn.galbelor.live.net.data.LiveNoviceTaskModel
import k.m.d.t.SerializedName

/**
 * 直播间有新消息 action
 */
class LiveBadgeCountAction(
        @SerializedName("novice_task") val noviceTask: LiveNoviceTaskModel
) : UserAction()
