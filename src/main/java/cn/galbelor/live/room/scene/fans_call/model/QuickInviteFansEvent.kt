package cn.galbelor.live.room.scene.fans_call.model

import androidx.annotation.Keep
import cn.galbelor.live.net.data.LiveUserSimpleInfo

/**
 * 连麦粉丝榜快速邀请粉丝
 */
@Keep
data class QuickInviteFansEvent(val profile: LiveUserSimpleInfo)
