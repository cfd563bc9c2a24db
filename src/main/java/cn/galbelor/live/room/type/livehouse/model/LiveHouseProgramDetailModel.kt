package cn.galbelor.live.room.type.livehouse.model

import androidx.annotation.Keep
import cn.galbelor.live.net.data.LiveUserModel

/**
 * A live house's programme: its owner and the anchors' slots.
 */
@Keep
class LiveHouseProgramDetailModel {
    var owner_info: LiveUserModel? = null
    var data: List<LiveHouseProgramModel>? = null
}
